/*
 * Abstract base for offers, where each subclass supplies the id, title, store, company, logo and
 * validity dates, and this class turns those dates into display text and "today" checks. Both
 * formatters compare the dates against one timestamp, taken when the object is built, so the same
 * offer gives the same text no matter when it is asked. They pick a localized string resource by
 * which dates are present and how they fall relative to that timestamp.
 */
package com.brivitro.android.entity;

import android.content.res.Resources;
import android.os.Parcelable;

import com.brivitro.android.R;
import com.brivitro.android.misc.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public abstract class Offer implements Parcelable, Trackable {
  /**
   * Set once when the object is created, not on each call, so an offer that expires while it is
   * held still reads as valid until it is recreated.
   */
  private final Date now = new Date();

  abstract public long getId();
  abstract public void setId(long id);

  abstract public String getTitle();

  abstract public Store getStore();
  abstract public Company getCompany();
  abstract public void setCompany(Company company);
  abstract public Date getValidFrom();
  abstract public Date getValidTo();
  abstract public Image getLogo();
  abstract public Float getPerformance();

  public String getValidityFormatted(Resources resources)
  {
    Date from = this.getValidFrom();
    Date to = this.getValidTo();

    StringBuilder validity = new StringBuilder();
    // The pattern comes from resources, but the locale is always Locale.GERMANY.
    DateFormat dateFormat = new SimpleDateFormat(resources.getString(R.string.date_format), Locale.GERMANY);

    if (from != null && to != null) {
      // The end date is checked first, so an offer whose from and to both lie in the past shows
      // "invalid" rather than "valid until".
      if (to.before(now)) {
        validity.append(resources.getString(R.string.invalid));
      } else if (from.before(now)) {
        validity.append(resources.getString(R.string.valid_until, dateFormat.format(to)));
      } else {
        validity.append(resources.getString(R.string.valid_after, dateFormat.format(from)));
      }
    } else if (from != null) {
      if (from.before(now)) {
        validity.append(resources.getString(R.string.currently_valid));
      } else {
        validity.append(resources.getString(R.string.valid_after, dateFormat.format(from)));
      }
    } else if (to != null) {
      if (to.before(now)) {
        validity.append(resources.getString(R.string.invalid));
      } else {
        validity.append(resources.getString(R.string.valid_until, dateFormat.format(to)));
      }
    } else {
      validity.append(resources.getString(R.string.currently_valid));
    }

    return validity.toString();
  }

  public String getFormattedDatesRange(Resources resources)
  {
      Date from = this.getValidFrom();
      Date to = this.getValidTo();
      String result = null;
      // Uses the shorter day and month pattern, unlike the full date format used above.
      DateFormat dateFormat = new SimpleDateFormat(resources.getString(R.string.date_format_dd_mm), Locale.GERMANY);
      if (from == null && to == null) {
          result = resources.getString(R.string.currently_valid);
      } else if (from == null) {
          if (to.before(now)) {
              result = resources.getString(R.string.invalid);
          } else{
              result = resources.getString(R.string.valid_until, dateFormat.format(to));
          }
      } else if(to == null ){
          // When only a start date is present, this always shows "valid after", even if that start
          // is already past, because it is not compared with now.
          result = resources.getString(R.string.valid_after, dateFormat.format(from));
      } else {
          // Both dates are cut to midnight in the device's time zone, so 09:00 and 18:00 on the
          // same day compare equal and show "valid on" one date.
          ZonedDateTime fromDate = DateTimeUtils.toInstant(from).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
          ZonedDateTime toDate = DateTimeUtils.toInstant(to).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
          if (fromDate.equals(toDate)) {
              result = resources.getString(R.string.valid_on, dateFormat.format(from));
          } else {
              // With both dates present, there is no expiry check, so a past range still prints as
              // "from - to".
              result = dateFormat.format(from) + " - " + dateFormat.format(to);
          }
      }
      return result;
  }


  public boolean isStartingToday()
  {
    // The null check comes first so that Utils.isToday is never given a null date.
    return (getValidFrom() != null) && Utils.isToday(getValidFrom());
  }

  public boolean isEndingToday()
  {
    return (getValidTo() != null) && Utils.isToday(getValidTo());
  }

  public boolean isStartingAfterToday()
  {
    return (getValidFrom() != null) && Utils.isAfterToday(getValidFrom());
  }

  @Deprecated
  public CompanyLink getCompanyLink() {
    Company company = getCompany();
    // Needs a non-null company, since reading its id on null throws NullPointerException.
    return new CompanyLink(company.id, company.href);
  }

  @Override
  public String toString() {
    return getTitle();
  }
}
