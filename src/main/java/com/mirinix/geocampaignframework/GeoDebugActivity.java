/*
 * Shows a debug preference screen for the geo campaign framework: the definitions URL for the
 * current location, whether Google Play services is available, the stored geo conditions and an
 * action-cap switch. It also offers actions to delete stored conditions, refetch definitions and
 * clear caps per fence on the server. Repository reads, location lookups and network calls run in
 * AsyncTasks, and their results are applied to preferences in onPostExecute on the main thread. A
 * self-reposting Runnable refreshes the Play services status and the condition list every second
 * until onDestroy removes it and cancels the tracked tasks. The settings provider is read from
 * FrameworkState once, when the activity is constructed.
 */
package com.mirinix.geocampaignframework;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mirinix.geocampaignframework.internal.DefinitionsUpdater;
import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.mirinix.geocampaignframework.internal.GeoConditionsRepository;
import com.mirinix.geocampaignframework.internal.GooglePlayServicesLocator;
import com.mirinix.geocampaignframework.internal.Helper;
import com.mirinix.geocampaignframework.internal.HttpClient;
import com.mirinix.geocampaignframework.internal.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoDebugActivity extends PreferenceActivity {

    /**
     * Passed as the source argument of loadDefinitions for refetches started from this screen.
     */
    private static final String REFRESH_SOURCE_DEBUG_MENU = "debug_menu";
    /**
     * Refresh period of refreshPageRunnable, in milliseconds.
     */
    private static final int REFRESH_INTERVAL = 1000;

    private final GeoSettingsProvider settingsProvider;
    /**
     * Holds the URL and condition-query tasks whose results write into this activity's
     * preferences. Each task is added right after execute and removed in its onPostExecute, both
     * on the main thread, so onDestroy can cancel whatever is still pending.
     */
    private final List<AsyncTask<?, ?, ?>> runningTasks = new ArrayList<>(16);
    private final Handler refreshHandler = new Handler();
    /**
     * Refreshes the displayed values and then posts itself again, so it runs once a second from
     * onCreate until onDestroy removes the callback. Each run starts a new repository query.
     */
    private final Runnable refreshPageRunnable = new Runnable() {
        @Override
        public void run() {
            updateDisplayedValues();
            refreshHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    /**
     * The settings provider is taken from FrameworkState.instance() here, so that instance has to
     * be usable when the system constructs this activity.
     */
    public GeoDebugActivity() {
        this.settingsProvider = FrameworkState.instance().getSettingsProvider();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be inflated before any setup call, because each setup method looks
        // up its preference by key with findPreference.
        addPreferencesFromResource(R.layout.geo_debug_menu);
        setupDownloadUrl();
        updateDisplayedValues();
        setupDeleteButton();
        setupRefetchLink();
        setupActionCapCheckbox();
        // The first refresh is delayed by one interval because updateDisplayedValues has just run.
        refreshHandler.postDelayed(refreshPageRunnable, REFRESH_INTERVAL);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first stops the runnable from starting new tasks while the pending
        // ones are cancelled.
        refreshHandler.removeCallbacks(refreshPageRunnable);
        cancelRunningTasks();
        super.onDestroy();
    }

    private void cancelRunningTasks() {
        for (AsyncTask<?, ?, ?> task : runningTasks) {
            // cancel(false) lets a running doInBackground finish, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so no preference of the destroyed activity is
            // touched.
            task.cancel(false);
        }
    }

    /**
     * Both steps are repeated every second by refreshPageRunnable.
     */
    private void updateDisplayedValues() {
        setupGooglePlayServicesStatus();
        setupGeoConditionsSubSettings();
    }

    @SuppressWarnings("deprecation")
    private void setupActionCapCheckbox() {
        CheckBoxPreference capCheckBox = (CheckBoxPreference)findPreference("action_cap");
        // The checkbox starts from the stored setting, and the listener writes each change back.
        // Returning true lets the checkbox accept the new state.
        capCheckBox.setChecked(settingsProvider.isActionCapEnabled());
        capCheckBox.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                settingsProvider.setActionCapEnabled((Boolean) newValue);
                return true;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void setupDeleteButton() {
        Preference deleteDefinitions = findPreference("delete_definitions");
        deleteDefinitions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Deletes all stored conditions on a background thread. The condition list on
                // screen reflects this at the next one-second refresh.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        GeoConditionsRepository repository = GeoConditionsRepository.getInstance(GeoDebugActivity.this);
                        repository.deleteAll();
                        return null;
                    }
                }.execute();

                return true;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void setupRefetchLink() {
        Preference refetchDefinitions = findPreference("refetch_definitions");
        refetchDefinitions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // loadDefinitions runs on the background thread of this task, not on the
                        // main thread.
                        FrameworkState.instance().getDefinitionsUpdater().loadDefinitions(REFRESH_SOURCE_DEBUG_MENU);
                        return null;
                    }
                }.execute();
                return true;
            }
        });
    }

    @SuppressWarnings("deprecation")
    void setupDownloadUrl() {
        // The URL needs a location, so locate() runs in the background and DefinitionsUpdater
        // builds the URL from the settings and that location. If locate() returns null, the
        // summary keeps whatever it showed before.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                GooglePlayServicesLocator locator = new GooglePlayServicesLocator(GeoDebugActivity.this);
                Location location = locator.locate();

                if(location != null) {
                    return DefinitionsUpdater.getDefinitionsUrl(FrameworkState.instance().getSettingsProvider(), location).toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Removing the finished task here keeps runningTasks from growing. Cancelled tasks
                // never reach this method.
                runningTasks.remove(this);
                if(result != null) {
                    findPreference("definitions_url").setSummary(result);
                }
            }
        }.execute();
        runningTasks.add(task);
        findPreference("definitions_url").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Copies the current summary, which holds the URL once it has loaded.
                GeoDebugActivity.this.setClipboard(preference.getSummary());
                Toast.makeText(GeoDebugActivity.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    private void setClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip =  ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    void setupGooglePlayServicesStatus() {
        // Evaluated on the main thread at every refresh rather than in a task.
        findPreference("gplay_services_enabled").setSummary(Helper.isGooglePlayServicesAvailable(this) ? "Yes" : "No");
    }

    @SuppressLint("StaticFieldLeak")
    @SuppressWarnings("deprecation")
    void setupGeoConditionsSubSettings() {
        // Loads all conditions in the background, then rebuilds the sub-screen in onPostExecute:
        // the summary shows the count, removeAll drops the old entries, and one
        // GeoConditionPreference is added per condition. For example, with three stored conditions
        // the summary reads "3" and three rows are listed.
        AsyncTask<Void, Void, List<GeoCondition>> task = new AsyncTask<Void, Void, List<GeoCondition>>() {
            @Override protected List<GeoCondition> doInBackground(Void... voids) {
                GeoConditionsRepository repository = GeoConditionsRepository.getInstance(GeoDebugActivity.this);
                return repository.all();
            }

            @Override protected void onPostExecute(List<GeoCondition> conditions) {
                runningTasks.remove(this);
                PreferenceScreen conditionSettings = (PreferenceScreen)findPreference("number_geoconditions");
                conditionSettings.setSummary(String.valueOf(conditions.size()));
                conditionSettings.removeAll();

                for(GeoCondition condition : conditions) {
                    GeoConditionPreference preference = new GeoConditionPreference(GeoDebugActivity.this, condition);
                    conditionSettings.addPreference(preference);
                }
            }
        }.execute();
        runningTasks.add(task);
    }

    /**
     * Debug menu element that represents a GeoDefinition and allows clearing cap for it
     */
    private static class GeoConditionPreference extends Preference implements View.OnClickListener {
        private final static String TAG = GeoConditionPreference.class.getName();
        /**
         * Path appended to the API base URL for the clear-cap request.
         */
        private static final String PATH_GEO_API_FENCE_CLEAR = "geo/api/v1/fence_clear";

        private final GeoCondition condition;
        private final HttpClient httpClient;
        private final GeoSettingsProvider settingsProvider;

        public GeoConditionPreference(Context context, GeoCondition condition) {
            super(context);
            this.condition = condition;
            this.httpClient = new HttpClient();
            this.settingsProvider = FrameworkState.instance().getSettingsProvider();
            // The widget layout supplies the clear button that onBindView wires up.
            setWidgetLayoutResource(R.layout.button_clear_fence);
            updateFromCondition(condition);
        }

        /**
         * A null or empty UUID marks a geo-fence, shown by its coordinates and radius; otherwise
         * the condition is a beacon and its UUID becomes the summary. The %d format needs
         * getDistance to be integral. For example, 48.1, 11.5 with radius 200 shows "48.100000,
         * 11.500000 - radius: 200 m".
         */
        private void updateFromCondition(GeoCondition condition) {
            String uuid = condition.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                setTitle("Geo-fence: " + condition.getIdExtern());
                setSummary(String.format(Locale.ENGLISH, "%f, %f - radius: %d m",
                        condition.getLatitude(), condition.getLongitude(), condition.getDistance()));
            } else {
                setTitle("Beacon: " + condition.getIdExtern());
                setSummary(uuid);
            }
        }

        @Override
        protected void onBindView(View view) {
            super.onBindView(view);
            // The listener is set at every bind because the row view can be recreated. The
            // preference itself handles the click.
            Button clearButton = view.findViewById(R.id.clear_fence);
            clearButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The HTTP request runs in doInBackground, and onPostExecute reports the outcome in a
            // toast on the main thread.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return sendClearFenceRequest();
                }

                @Override
                protected void onPostExecute(Boolean cleared) {
                    String message = cleared ? "Removed any caps for this fence!" : "Failed to remove caps, check log!";
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }.execute();
        }

        private boolean sendClearFenceRequest() {
            // Posts the JSON body to the clear endpoint. A response that is not successful is
            // logged with the condition id and reported as false.
            HttpClient.Response response = httpClient.postJson(getClearFenceEndpoint().toString(), getClearFenceRequestParams().toString());
            if(response.isSuccessful()) {
                return true;
            } else {
                Logger.d(TAG, "Error clearing condition " + condition.getIdExtern() + ": " + response.getErrorMessage());
                return false;
            }
        }

        /**
         * Sends the device, app and build identifiers together with the condition id, and forwards
         * the local action-cap switch as respect_global_cap.
         */
        private JSONObject getClearFenceRequestParams() {
            JSONObject json = new JSONObject();
            try {
                json.put("uuid", settingsProvider.getUuid());
                json.put("platform", "android");
                json.put("app_key", settingsProvider.getApplicationKey());
                json.put("build_type", settingsProvider.getBuildType());
                json.put("revision", settingsProvider.getAppVersion());
                json.put("condition_id", condition.getIdExtern());
                json.put("respect_global_cap", settingsProvider.isActionCapEnabled());
                return json;
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked and the method needs no
                // throws clause.
                throw new RuntimeException(e);
            }
        }

        private Uri getClearFenceEndpoint() {
            // appendEncodedPath adds the path as given, with its slashes kept unescaped, after the
            // base URL's path.
            return Uri.parse(settingsProvider.getApiBaseUrl()).buildUpon()
                    .appendEncodedPath(PATH_GEO_API_FENCE_CLEAR)
                    .build();
        }
    }
}
