/*
 * Fetches the companies of one industry and sorts those with offers first. It pairs them with the
 * industry, which is fetched by id when none was passed in. onStartLoading re-delivers any cached
 * result, then starts the request on an io thread and delivers on the main thread. A failure
 * delivers null, and a success is cached in industryCompanies. onStopLoading and onCancelLoad
 * dispose the running subscription.
 */
package com.brivitro.android.company;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.CompanyResult;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

@AutoFactory
public class CompaniesLoader extends Loader<CompaniesLoader.IndustryCompanies> {
	private final CompanyService companyService;
	private final IndustryService industryService;

	private final long industryId;

	private final Industry industry;
	private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;

	/**
	 * Last successful result, kept so a restarted loader can hand it out at once.
	 */
	private CompaniesLoader.IndustryCompanies industryCompanies;
	private final LocationManager locationManager;

	private Disposable disposable;

	public CompaniesLoader(long defaultIndustryId, Industry industry, Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, @Provided Context context,
						   @Provided CompanyService companyService,
						   @Provided IndustryService industryService,
						   @Provided LocationManager locationManager) {
		super(context);
		// The Industry object's id wins over defaultIndustryId. Example: an industry with id 7 and
		// a default of 0 gives 7.
		this.industryId = industry != null ? industry.getId() : defaultIndustryId;
		this.industry = industry;
		this.loadStatus = loadStatus;

		this.companyService = companyService;
		this.locationManager = locationManager;

		this.industryService = industryService;
	}

	@Override
	protected void onStartLoading() {

		// Deliver an already loaded result right away, e.g. when the view is re-created
		if (industryCompanies != null) {
			// Delivery of the cached result does not end the method. A new request is still made,
			// so a second delivery follows.
			deliverResult(industryCompanies);
		}

		String geo = ApiUtils.getGeo(locationManager.getLastLocation());

		Single<CompanyResult> companyResultObservable;
		// When ApiUtils.getGeo gives null, the request is sent without a location. Both branches
		// use the same limit.
		if (geo != null) {
			companyResultObservable = companyService.getCompaniesByIndustry(industryId, geo, ApiUtils.getLimit(0, 1000));
		} else {
			companyResultObservable = companyService.getCompaniesByIndustry(industryId, ApiUtils.getLimit(0, 1000));
		}

		disposable = companyResultObservable.compose(ApiUtils.withLoadTracking(loadStatus))
			.flatMap(companyResult -> {
				// With an Industry already at hand, no second request is made. Otherwise the
				// industry is fetched by id only after the company request succeeds, and a failure
				// of either call reaches the error handler.
				if (industry != null) {
					return Single.just(new IndustryCompanies(industry, sortCompanies(companyResult.getCompanies())));
				} else {
					return industryService.getIndustryById(industryId)
							.map(fetchedIndustry ->
									new IndustryCompanies(fetchedIndustry, sortCompanies(companyResult.getCompanies())));
				}
			}).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				industryCompanies -> {
					CompaniesLoader.this.industryCompanies = industryCompanies;
					deliverResult(CompaniesLoader.this.industryCompanies);
				},
				error -> deliverResult(null)
			);
	}

	@Override
	protected void onStopLoading() {
		// Relies on onStartLoading having set disposable first.
		disposable.dispose();
	}

	@Override
	protected boolean onCancelLoad() {
		disposable.dispose();

		// True reports the cancel as handled once the subscription is disposed.
		return true;
	}

	/**
	 * Sorts the given list in place and returns that same list. Companies with offers come first,
	 * and each group keeps Company.compareTo order. Example: with X lacking offers and Y having
	 * them, compare(X, Y) returns 1, so Y comes before X.
	 */
	private List<Company> sortCompanies(List<Company> companies) {
		Collections.sort(companies, (lhs, rhs) -> {
			if (lhs.has_offers && rhs.has_offers) {
				return lhs.compareTo(rhs);
			} else if (lhs.has_offers) {
				return -1;
			} else if (rhs.has_offers) {
				return 1;
			} else {
				return lhs.compareTo(rhs);
			}
		});

		return companies;
	}

	/**
	 * Result type pairing the industry, used for the title, with its sorted companies.
	 */
	public static class IndustryCompanies {
		public final Industry industry;
		public final List<Company> companies;

		public IndustryCompanies(Industry industry, List<Company> companies) {
			this.industry = industry;
			this.companies = companies;
		}
	}
}
