/*
 * Shows a store's info tab: route, website and share actions, a description built from store
 * features plus HTML text, the weekly opening hours with a status header for today, and the
 * address. The constructor inflates and binds the layout and tints the action icons. setStore then
 * wires every click listener and fills the content, so no action works until it has run. Share
 * clicks go through a subject into a debounced share-URL fetch, and that subscription lives in a
 * composite that is cleared when the view leaves the window. Opening hours come back through a
 * callback that takes a nullable hour list and a nullable error message, and renders whichever is
 * present.
 */
package com.brivitro.android.storemap;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TabStopSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.ExpandableHeadedTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nightwhistler.htmlspanner.HtmlSpanner;

@SuppressLint("ViewConstructor")
class StorecardInfosTabView extends NestedScrollView {
    /**
     * Display order runs Monday first. The values are Calendar day-of-week constants, where SUNDAY
     * is 1 and SATURDAY is 7, so this order is not their numeric order.
     */
    private static final int[] WEEKDAYS =
            new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar
                    .THURSDAY,
                    Calendar.FRIDAY
                    , Calendar.SATURDAY, Calendar.SUNDAY};
    /**
     * Column where slot times start, in dp. Each weekday label is followed by a tab, and a tab
     * stop at this width lines the times up.
     */
    private static final int OPENING_HOURS_WEEKDAY_WIDTH_DP = 90;
    /**
     * Matches H:MM or HH:MM anywhere in a string, because callers use find(). For example "08:30"
     * gives groups "08" and "30", and "9:05 Uhr" gives "9" and "05".
     */
    private static final Pattern HOUR_PATTERN = Pattern.compile("([0-2]?\\d):([0-5]\\d)");
    /**
     * Every share click is pushed here. A PublishSubject drops clicks that arrive while nothing is
     * subscribed, so listenToShareClicks must run before the click listener is set.
     */
    private final Subject<Object> shareClicks = PublishSubject.create();
    /**
     * Holds the share subscription. clear() on detach disposes it but keeps the composite usable
     * for a later setStore.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Mixpanel mixpanel;
    private final TrackingManager trackingManager;
    private final Toaster toaster;
    private final UrlService urlService;
    @BindColor(R.color.ci_primary)
    int ciPrimary;
    @BindView(R.id.action_route)
    ViewGroup route;
    @BindView(R.id.action_website)
    ViewGroup website;
    @BindView(R.id.action_share)
    ViewGroup share;
    @BindView(R.id.store_description)
    ExpandableHeadedTextView description;
    @BindView(R.id.store_opening_hours)
    ExpandableHeadedTextView openingHours;
    @BindView(R.id.store_location)
    TextView location;
    private Disposable shareClicksDisposable;
    /**
     * Pixel form of OPENING_HOURS_WEEKDAY_WIDTH_DP, computed once per view.
     */
    private final int openingHoursWeekdayWidth;

    public StorecardInfosTabView(Context context, Mixpanel mixpanel, TrackingManager
            trackingManager, Toaster toaster, Toggles toggles, UrlService urlService) {
        super(context, null);
        this.mixpanel = mixpanel;
        this.trackingManager = trackingManager;
        this.toaster = toaster;
        this.urlService = urlService;
        // For example, 90 dp at density 2.0 gives 180 px. The int cast truncates any fraction.
        openingHoursWeekdayWidth = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, OPENING_HOURS_WEEKDAY_WIDTH_DP, getResources().getDisplayMetrics());

        // The layout must be inflated into this view before binding, because ButterKnife looks the
        // bound views up among its children.
        inflate(context, R.layout.storecard_infos_tab_view, this);

        ButterKnife.bind(this);

        ((TextView) route.getChildAt(0)).getCompoundDrawables()[1].setTint(ciPrimary);
        ((TextView) website.getChildAt(0)).getCompoundDrawables()[1].setTint(ciPrimary);
        ((TextView) share.getChildAt(0)).getCompoundDrawables()[1].setTint(ciPrimary);
        // The action labels above tint their top drawable (index 1), while the address tints its
        // start drawable, index 0 in relative order.
        location.getCompoundDrawablesRelative()[0].setTint(ciPrimary);

        share.setVisibility(toggles.hasSharing() ? View.VISIBLE : View.GONE);
        // With sharing off, the website label's gravity is moved to start. The cast requires the
        // website container to be a FrameLayout.
        if (!toggles.hasSharing()) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) website.getChildAt(0).getLayoutParams();
            layoutParams.gravity = GravityCompat.START;
            // The changed params are set back so the view requests a new layout with the new
            // gravity.
            website.getChildAt(0).setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing the share subscription here stops a fetch that is still running from opening a
        // chooser after the view is gone.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Can be called again for another store: every listener is replaced, and listenToShareClicks
     * drops the old store's subscription. Subscribing comes before wiring the share click so no
     * click is lost.
     */
    public void setStore(Store store) {
        listenToShareClicks(store);
        // The clicked view is forwarded only as an event; the value itself is ignored downstream.
        share.setOnClickListener(__ -> shareClicks.onNext(__));
        route.setOnClickListener(__ -> showRoute(store));
        // Only a null homepage hides the website action; an empty string still shows it.
        if (store.getHomepage() != null) {
            website.setVisibility(View.VISIBLE);
            website.setOnClickListener(__ -> openWebsite(store));
        } else {
            website.setVisibility(View.GONE);
        }
        Spanned storeDescription = buildStoreDescription(store);
        // isEmpty covers null and zero length. Collapsing before setting the text resets any
        // expansion left from the previous store.
        if (!TextUtils.isEmpty(storeDescription)) {
            description.setVisibility(View.VISIBLE);
            description.collapse();
            description.setText(storeDescription);
        } else {
            description.setVisibility(GONE);
        }
        // Passes renderOpeningHours to the store as the callback that builds the hours section.
        store.renderHoursFormat(this::renderOpeningHours);

        // One address line per text line.
        location.setText(store.getFormattedAddress().getAddressLinesConcat("\n"));
        location.setOnClickListener(__ -> showOnMap(store));
    }

    /**
     * Builds one line per time slot. The weekday label comes first, then a tab, then the slot, so
     * later slots of the same day start with only a tab and line up under the first. Today's lines
     * are bold. For today the header becomes "will open", "now open" or "closed". For example,
     * with slots 08:00-12:00 and 14:00-18:00 at 13:00, the first slot sets "closed" and the second
     * then sets "will open" at 14:00.
     */
    private void renderOpeningHours(@Nullable List<Store.Hour> hours, @Nullable final String
            errorMessage) {
        // The header stays null when there are no hours at all, or when none of today's opening
        // times match HOUR_PATTERN.
        String header = null;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // hourTime is reused to render weekday names and to hold slot times. now is taken once, so
        // every comparison uses the same instant.
        Calendar hourTime = new GregorianCalendar();
        Calendar now = new GregorianCalendar();

        if (hours != null && !hours.isEmpty()) {
            for (final int weekday : WEEKDAYS) {
                // The weekday format receives this Calendar as its argument, so its date/time
                // conversions render the day that is set here.
                hourTime.set(Calendar.DAY_OF_WEEK, weekday);
                boolean isToday = now.get(Calendar.DAY_OF_WEEK) == weekday;
                stringBuilder.append(getResources().getString(R.string
                        .hour_weekday_format, hourTime), isToday ? new StyleSpan(Typeface.BOLD) : null,
                        Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                // Despite its name, this flag is kept for every weekday: it records whether any
                // slot line was written for that day.
                boolean noHoursToday = true;
                for (final Store.Hour hour : hours) {
                    // Resets hourTime to today's date before slot times are set on it, so opening
                    // and closing times are compared with now on the same day.
                    hourTime.setTimeInMillis(now.getTimeInMillis());

                    // For example, a store weekday of 1 gives 1 % 7 + 1 = 2, which is
                    // Calendar.MONDAY. Both 0 and 7 give 1, Calendar.SUNDAY. Several entries for
                    // the same day all add their slots, and the isOpen and isFuture flags below
                    // start over for each entry.
                    if (hour.getWeekday() % 7 + 1 != weekday) {
                        // Map the store weekday onto Calendar's day-of-week numbering.
                        continue;
                    }

                    // Slots are evaluated in list order. isOpen stops a later future slot from
                    // replacing "now open". isFuture stops a later slot from replacing "will
                    // open" with "closed" or with a later opening time.
                    boolean isOpen = false;
                    boolean isFuture = false;
                    for (final Store.Hour.Time time : hour.getTimes()) {
                        Matcher matcher;
                        // Status is worked out only for today; other days just get their time
                        // text.
                        if (isToday) {
                            matcher = HOUR_PATTERN.matcher(time.getFrom());
                            // A slot whose start time doesn't match still gets its line, but it
                            // changes no status.
                            if (matcher.find()) {
                                // Seconds and milliseconds stay as they are in now. So at 08:30:15
                                // a slot starting 08:30 becomes 08:30:15, now.before is false, and
                                // the slot counts as started.
                                hourTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
                                hourTime.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
                                // The opening time is still ahead of now.
                                if (now.before(hourTime)) {
                                    // Future opening time.
                                    if (!isOpen && !isFuture) {
                                        header = getResources().getString(R.string
                                                .hour_will_open, time.getFrom());
                                        isFuture = true;
                                    }
                                } else {
                                    matcher = HOUR_PATTERN.matcher(time.getTo());
                                    if (matcher.find()) {
                                        int closingHour = Integer.parseInt(matcher.group(1));
                                        // Only the hours are compared. A closing hour earlier than
                                        // the opening hour means the slot runs past midnight: for
                                        // 22:00-02:00 the closing time moves to 02:00 the next
                                        // day, so at 23:00 the store counts as open.
                                        if (closingHour < hourTime.get(Calendar.HOUR_OF_DAY)) {
                                            hourTime.add(Calendar.DATE, 1);
                                        }
                                        hourTime.set(Calendar.HOUR_OF_DAY, closingHour);
                                        hourTime.set(Calendar.MINUTE, Integer.parseInt(matcher
                                                .group(2)));
                                        if (now.after(hourTime)) {
                                            // Already closed today.
                                            if (!isFuture) {
                                                header = getResources().getString(R.string
                                                        .hour_closed_sentence);
                                            }
                                        } else {
                                            // Reached when now is not after the closing time, so
                                            // the exact closing minute still counts as open.
                                            isOpen = true;
                                            header = getResources().getString(R.string
                                                    .hour_now_open, time.getFrom(), time.getTo());
                                        }
                                    }
                                }
                            }
                        }

                        // The tab moves the slot text to the tab stop. Only the first slot of a
                        // day shares its line with the weekday label.
                        stringBuilder.append('\t');
                        stringBuilder.append(getResources().getString(R.string
                                .hour_time_format, time.getFrom(), time.getTo()), isToday ? new StyleSpan(Typeface.BOLD) : null, Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append('\n');
                        noHoursToday = false;
                    }
                }
                // Days with no matching entry, or with entries that have no times, get a single
                // "closed" line. For today the header becomes the closed sentence.
                if (noHoursToday) {
                    if (isToday) {
                        header = getResources().getString(R.string.hour_closed_sentence);
                    }
                    stringBuilder.append('\t');
                    stringBuilder.append(getResources().getString(R.string.hour_closed), isToday ? new StyleSpan(Typeface.BOLD) : null, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append('\n');
                }
            }
        }

        // The tab stop covers only the hours text. Because it is EXCLUSIVE_EXCLUSIVE, the error
        // message appended next does not extend it.
        stringBuilder.setSpan(new TabStopSpan.Standard(openingHoursWeekdayWidth), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The error goes on its own line after the hours when there are hours, or stands alone
        // when there are none.
        if (errorMessage != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append('\n');
            }
            stringBuilder.append(errorMessage);
        }

        // The section is hidden only when there is neither hours text nor an error. The header may
        // be null.
        if (stringBuilder.length() > 0) {
            openingHours.setVisibility(View.VISIBLE);
            openingHours.collapse();
            openingHours.setCollapsedHeader(header);
            openingHours.setText(stringBuilder);
        } else {
            openingHours.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the store share url on the io scheduler for each (debounced) share click and
     * opens a share chooser with it on the main thread.
     *
     * @param store the store to share
     */
    private void listenToShareClicks(Store store) {
        // Without this, calling setStore again would leave the previous store's subscription
        // sharing alongside the new one.
        if (shareClicksDisposable != null) {
            shareClicksDisposable.dispose();
        }

        // The URL is fetched on the io scheduler and the result moves to the main thread before
        // intents are built. retry() with no argument subscribes to the clicks again after every
        // error, without limit.
        shareClicksDisposable = shareClicks
                // Debounce repeated clicks
                .lift(DebounceMapSingle.debounceMapSingle(__ -> urlService.getStoreShareUrl(store.getId())
                                .subscribeOn(Schedulers.io())
                )).observeOn(AndroidSchedulers.mainThread())
                // A failed fetch is reported, then the clicks are subscribed to again.
                .doOnError(e -> {
                    toaster.informUserOfRequestError(e);
                    Utils.logThrowable(e, "Failed to fetch store share URL");
                })
                .retry()
                .subscribe(
                        uri -> {
                            // A URL with no query gains
                            // "?utm_source=…&utm_medium=mail&utm_campaign=store". A URL that
                            // already has a query keeps it and gains these parameters after "&".
                            mixpanel.trackUserEvent("storedetailpage.share.click");
                            uri = Uri.parse(uri).buildUpon()
                                    .appendQueryParameter("utm_source", "mj_mj_android")
                                    .appendQueryParameter("utm_medium", "mail")
                                    .appendQueryParameter("utm_campaign", "store")
                                    .build().toString();

                            // Plain-text send. The subject is formatted from the title and city,
                            // the body from the title, street, number, zip, city and tagged URL.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_SUBJECT,
                                    getContext().getString(R.string.msg_store_share_subject,
                                            store.getTitle(), store.getAddress().getCity()));
                            i.putExtra(Intent.EXTRA_TEXT,
                                    getContext().getString(R.string.msg_store_share_text, store
                                                    .getTitle(),
                                            store.getAddress().getStreet(),
                                            store.getAddress().getStreetNumber(),
                                            store.getAddress().getZipCode(),
                                            store.getAddress().getCity(),
                                            uri
                                    ));
                            // The chooser makes the user pick a target every time, instead of
                            // using a saved default.
                            getContext().startActivity(Intent.createChooser(i, getContext()
                                    .getString(R.string.share_title_store)));
                        },
                        e -> {
                            // Failed fetches are handled before retry above, so share clicks
                            // keep working after an error.
                            toaster.informUserOfRequestError(e);
                            Utils.logThrowable(e, "Failed to fetch store share URL");
                        }
                );
        // Added to the composite so that onDetachedFromWindow disposes it.
        disposables.add(shareClicksDisposable);
    }


    /**
     * The tracked inquiry uses a navigation URI built from the title and the comma-joined address,
     * while the launched intent uses a separate route URI built from the coordinates.
     */
    private void showRoute(final Store store) {
        mixpanel.trackUserEvent("storedetailpage.route.click", "sourceelement", "route");
        trackingManager.trackInquiry(store, store.getTitle(), Uri.parse(getContext().getString(R
                .string.uri_navigation, store.getTitle(), store.getFormattedAddress()
                .getAddressLinesConcat(","))));

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // Locale.ENGLISH keeps a '.' as the decimal separator, so a latitude is formatted as 48.1
        // and not 48,1 in locales that use a comma.
        mapIntent.setData(Uri.parse(String.format(Locale.ENGLISH, getContext().getString(R.string
                .uri_maps_route), store.getLatitude(), store.getLongitude())));
        getContext().startActivity(mapIntent);
    }

    private void showOnMap(final Store store) {
        // Same tracking as showRoute, but with the sourceelement "location".
        mixpanel.trackUserEvent("storedetailpage.route.click", "sourceelement", "location");
        trackingManager.trackInquiry(store, store.getTitle(), Uri.parse(getContext().getString(R
                .string.uri_navigation, store.getTitle(), store.getFormattedAddress()
                .getAddressLinesConcat(","))));

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // The title is URI-encoded, so for example spaces become %20, before it goes into the
        // location URI after the coordinates.
        mapIntent.setData(Uri.parse(String.format(Locale.ENGLISH, getContext().getString(R.string
                .uri_maps_location), store.getLatitude(), store.getLongitude(), Uri.encode(store.getTitle()))));
        getContext().startActivity(mapIntent);
    }

    /**
     * Only reachable when the homepage is non-null, because setStore hides the action otherwise.
     * The lead is tracked before the launch, and a missing browser is only logged.
     */
    private void openWebsite(final Store store) {
        Uri uri = Uri.parse(store.getHomepage());
        trackingManager.trackLead(store, store.getTitle(), uri);
        mixpanel.trackUserEvent("storedetailpage.website.click");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Utils.logThrowable(e, "No activity to open store homepage");
        }
    }

    /**
     * The features come in a fixed order, followed by the HTML description. The result is empty
     * when nothing is present, and setStore then hides the description view.
     */
    private Spanned buildStoreDescription(final Store store) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        addDescriptionFeature(stringBuilder, R.string.payment, store.getPayment());
        addDescriptionFeature(stringBuilder, R.string.parking, store.getParking());
        addDescriptionFeature(stringBuilder, R.string.barrier_free, store.getBarrierFree());
        addDescriptionFeature(stringBuilder, R.string.bonus_card, store.getBonusCard());
        addDescriptionFeature(stringBuilder, R.string.section, store.getSection());
        addDescriptionFeature(stringBuilder, R.string.service, store.getService());
        addDescriptionFeature(stringBuilder, R.string.toilet, store.getToilet());

        if (store.getDescription() != null) {
            HtmlSpanner spanner = new HtmlSpanner(getContext());
            Spanned descriptionSpanned = spanner.fromHtml(store.getDescription());
            stringBuilder.append(descriptionSpanned);
        }

        return stringBuilder;
    }

    /**
     * Only a true value is shown, with the localized "yes" as its text; false adds nothing.
     */
    private void addDescriptionFeature(SpannableStringBuilder stringBuilder, int description,
                                       boolean available) {

        if (available) {
            addDescriptionFeature(stringBuilder, description, getContext().getString(R.string
                    .yes));
        }
    }

    /**
     * A null or empty value is skipped. Otherwise it appends a medium-weight label line, the
     * value, and a blank line: payment "Card" gives "Payment\nCard\n\n".
     */
    private void addDescriptionFeature(SpannableStringBuilder stringBuilder, int description,
                                       String value) {

        if (TextUtils.isEmpty(value)) {
            return;
        }

        stringBuilder.append(getContext().getString(description), new TypefaceSpan("sans-serif-medium"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append('\n');
        stringBuilder.append(value);
        stringBuilder.append("\n\n");
    }
}
