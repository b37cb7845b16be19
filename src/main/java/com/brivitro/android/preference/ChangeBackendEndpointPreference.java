/*
 * Provides a debug preference whose dialog lets the user enter a backend base URI or pick one from
 * a history list. The dialog fragment implements the presenter's view and leaves the decisions to
 * the injected presenter. It attaches to the presenter once its views are bound and detaches when
 * they are destroyed. It forwards the typed URI on OK or a history position on tap, and the
 * presenter calls back to fill the history, show a confirmation and close the dialog.
 */
package com.brivitro.android.preference;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.brivitro.android.R;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.ChangeBackendEndpointPresenter;

import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Debug setting that switches the backend endpoint: the dialog takes a typed base URI or one of the
 * recently used ones (DebugActivity shows it through ChangeBackendEndpointPreferenceFragment).
 */
public class ChangeBackendEndpointPreference extends DialogPreference {

    /**
     * The two-argument constructor is the one used when the preference is inflated from XML. It
     * sets the dialog layout and the OK and cancel labels.
     */
    public ChangeBackendEndpointPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.change_backend_endpoint_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    /**
     * The dialog content for this preference. Its presenter and toaster fields are injected in
     * onCreate, so the fragment must not use them earlier.
     */
    public static class ChangeBackendEndpointPreferenceFragment extends PreferenceDialogFragmentCompat
            implements ChangeBackendEndpointPresenter.View {

        @Inject
        ChangeBackendEndpointPresenter presenter;

        @Inject
        Toaster toaster;

        private EditText uriInput;
        private EndpointsAdapter adapter;

        /**
         * ARG_KEY is the base class's argument for the preference key. The base class uses it to
         * find the owning preference, so a fragment built any other way has no preference to bind
         * to.
         */
        public static ChangeBackendEndpointPreferenceFragment newInstance(Preference preference) {
            ChangeBackendEndpointPreferenceFragment fragment = new ChangeBackendEndpointPreferenceFragment();
            Bundle arguments = new Bundle(1);
            arguments.putString(ARG_KEY, preference.getKey());
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * Injection runs before super.onCreate, so presenter and toaster are set before
         * onBindDialogView or any presenter callback uses them.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            AndroidSupportInjection.inject(this);
            super.onCreate(savedInstanceState);
        }

        /**
         * The adapter is created before attachView, so any updateHistoryList call triggered by
         * attaching finds a non-null adapter. A history tap passes only the row position, and the
         * presenter resolves it to a URI.
         */
        @Override
        protected void onBindDialogView(View view) {
            super.onBindDialogView(view);

            uriInput = view.findViewById(R.id.endpoint_input);
            RecyclerView history = view.findViewById(R.id.endpoint_history);
            history.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new EndpointsAdapter(position -> presenter.onSelectUriFromHistory(position));
            history.setAdapter(adapter);

            presenter.attachView(this);
        }

        /**
         * Cancel or dismissal passes false, and then nothing reaches the presenter. On OK,
         * surrounding spaces are trimmed, so input of "  " is sent as null.
         */
        @Override
        public void onDialogClosed(boolean positiveResult) {
            if (positiveResult) {
                // Nothing typed means nothing entered.
                String uri = uriInput.getText().toString().trim();
                presenter.onEnteredUri(TextUtils.isEmpty(uri) ? null : uri);
            }
        }

        /**
         * Detaches before the views are torn down, so the presenter stops calling into the adapter
         * and input field.
         */
        @Override
        public void onDestroyView() {
            presenter.detachView();
            super.onDestroyView();
        }

        /**
         * Replaces the adapter's rows with the given URIs.
         */
        @Override
        public void updateHistoryList(List<String> latestUris) {
            adapter.setRecentEndpoints(latestUris);
        }

        /**
         * Shows a long toast with the new URI formatted into the endpoint_changed string.
         */
        @Override
        public void showSuccessfulUriChangeToast(String uri) {
            toaster.showLong(getString(R.string.endpoint_changed, uri));
        }

        /**
         * A null fragment manager means the fragment is no longer attached, so there is nothing to
         * dismiss. dismissAllowingStateLoss also works after the state has been saved, where a
         * plain dismiss would throw.
         */
        @Override
        public void dismissDialog() {
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        }
    }
}
