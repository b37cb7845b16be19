/*
 * Lets the user replace the app's backend base URL by typing one or picking one from a short
 * history kept in shared preferences. Each choice goes to the app first and is then recorded in
 * RecentEnteredUris, which puts the newest entry at the front. After that the dialog is dismissed
 * and a toast confirms the change. The history is loaded lazily on first access, gets a fixed
 * default entry added, and is rewritten after every change.
 */
package com.brivitro.android.presenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.android.App;
import com.brivitro.android.misc.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeBackendEndpointPresenter extends Presenter<ChangeBackendEndpointPresenter.View> {
	private final RecentEnteredUris recentEnteredUris;
	private final App app;

	public interface View {
		void updateHistoryList(List<String> latestUris);
		void showSuccessfulUriChangeToast(String uri);
		void dismissDialog();
	}

	public ChangeBackendEndpointPresenter(RecentEnteredUris recentEnteredUris, App app) {
		this.recentEnteredUris = recentEnteredUris;
		this.app = app;
	}

	@Override
	public void attachView(View view) {
		super.attachView(view);

		// The first call loads and saves the stored history, so the list shown here already
		// contains the default entry.
		getView().updateHistoryList(recentEnteredUris.getRecentEndpointOverrides());
	}

	@Override
	public Bundle assembleState() {
		return new Bundle();
	}

	@Override
	public void parseState(Bundle savedState) {
	}

	public void onSelectUriFromHistory(int position) {
		// Position indexes the same cached list the view was given; picking an entry moves it to
		// the front of the history.
		String uri = recentEnteredUris.getRecentEndpointOverrides().get(position);
		overrideEndpointUri(uri);
		getView().dismissDialog();
		getView().showSuccessfulUriChangeToast(uri);
	}

	public void onEnteredUri(String uri) {
		if (uri == null) {
			return;
		}

		uri = normalizeUri(uri);

		overrideEndpointUri(uri);

		getView().dismissDialog();
		getView().showSuccessfulUriChangeToast(uri);
	}

	private void overrideEndpointUri(String uri) {
		app.setCimBaseUrl(uri);

		recentEnteredUris.addEndpointOverride(uri);
	}

	// required for not getting duplicate entries in the "recently entered base uris"
	private String normalizeUri(String uri) {
		return uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
	}

	public static class RecentEnteredUris {
		private static final int MAX_ENDPOINT_OVERRIDES_COUNT = 5;
		private List<String> uris;
		private final SharedPreferences sharedPreferences;

		public RecentEnteredUris(Settings settings) {
			sharedPreferences = settings.getSharedPreferences();
		}

		public List<String> getRecentEndpointOverrides() {
			if (uris == null) {
				// The list is assigned before addEndpointOverride runs, because that method calls
				// back here and would otherwise recurse; the call also moves the default entry to
				// the front and saves.
				uris = parse(sharedPreferences.getString("endpoint_overrides", null));
				addEndpointOverride("https://www.default-backend.example");
			}

			return uris;
		}

		public void addEndpointOverride(String uri) {
			if (uri == null) {
				return;
			}

			getRecentEndpointOverrides();

			// Example with five entries [a,b,c,d,e]: adding c gives [c,a,b,d,e], while adding f
			// drops e and gives [f,a,b,c,d].
			if (uris.size() == 0) {
				uris.add(uri);
			} else if (uris.size() < MAX_ENDPOINT_OVERRIDES_COUNT) {
				uris.remove(uri);
				uris.add(0, uri);
			} else if (uris.size() == MAX_ENDPOINT_OVERRIDES_COUNT) {
				if (uris.remove(uri)) {
					uris.add(0, uri);
				} else {
					uris.remove(MAX_ENDPOINT_OVERRIDES_COUNT - 1);
					uris.add(0, uri);
				}
			}

			saveEndpointOverrides(uris);
		}

		private List<String> parse(String serialized) {
			if (TextUtils.isEmpty(serialized)) {
				return new ArrayList<>();
			}

			// String.split drops trailing empty pieces; the ArrayList copy is needed because
			// Arrays.asList is fixed-size and the history uses add and remove.
			return new ArrayList<>(Arrays.asList(serialized.split(";")));
		}

		private void saveEndpointOverrides(List<String> uris) {
			String serialized = TextUtils.join(";", uris);
			sharedPreferences.edit().putString("endpoint_overrides", serialized).apply();
		}
	}
}
