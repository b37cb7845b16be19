/*
 * Sends the user's choice about favourite-store notifications to the backend and logs an analytics
 * event for each accepted toggle. A flag blocks further toggles until the request finishes. On
 * failure the view is reset and a long toast reports the network error.
 */
package com.brivitro.android.presenter;

import android.os.Bundle;

import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteStoresMessagingPresenter extends Presenter<FavoriteStoresMessagingPresenter.View> {
	private final CimService service;
	private final Toaster toaster;
	private final String userUuid;
	private final Mixpanel mixpanel;
	private boolean isSynchronizingWithApi;

	public interface View {
		void reset();
		void setPresenter(FavoriteStoresMessagingPresenter presenter);
	}

	public FavoriteStoresMessagingPresenter(@CimBackendScope CimService service, Toaster toaster, String userUuid, Mixpanel mixpanel) {
		this.userUuid = userUuid;
		this.toaster = toaster;
		this.service = service;
		this.mixpanel = mixpanel;
	}

	@Override
	public void attachView(View view) {
		super.attachView(view);

		// Gives the view a back-reference so its toggle can call onPreferenceChanged.
		view.setPresenter(this);
	}

	@Override
	public Bundle assembleState() {
		return null;
	}

	@Override
	public void parseState(Bundle savedState) {
	}

	public void onPreferenceChanged(boolean isEnabled) {
		// Toggles made while a request is still running are dropped: they are neither tracked nor
		// sent.
		if (isSynchronizingWithApi) return;

		mixpanel.trackUserEvent("settings.pushfavoritestores.toggle", "state", isEnabled ? "checked" : "unchecked");

		isSynchronizingWithApi = true;
		// The request runs on the IO scheduler and both callbacks on the main thread, so the flag,
		// the view and the toast are only touched there.
		service.enableStoreNotifications(isEnabled, userUuid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> isSynchronizingWithApi = false, e -> {
					getView().reset();
					toaster.showLong(R.string.notification_network_failure);
					isSynchronizingWithApi = false;
				});
	}
}
