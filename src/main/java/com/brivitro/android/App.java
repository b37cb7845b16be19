package com.brivitro.android;

import android.app.Service;

import com.brivitro.android.components.ApplicationComponent;
import com.brivitro.android.components.DaggerApplicationComponent;
import com.brivitro.android.http.ApiInterceptor;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.ApplicationEnvironment;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.rest.LoganSquareSetup;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mirinix.geocampaignframework.Geo;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The older version's Application. Builds the application component and the CIM backend
 * component; the latter injects this App (the dispatching injectors of activities, services,
 * receivers, fragments and content providers), see DaggerApplication.
 */
public class App extends DaggerApplication {

    /**
     * Set in the constructor: content providers and the backup agent can run before onCreate.
     */
    private static App instance;

    private ApplicationComponent component;
    private ApplicationComponent.CimBackendComponent cimBackendComponent;

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Services are injected through the service injector of the CIM backend component.
     */
    public static void injectService(Service service) {
        instance.serviceInjector().inject(service);
    }

    @Override
    public void onCreate() {
        // Both must run before anything parses JSON or subscribes: DaggerApplication.onCreate
        // already builds the graph.
        ApplicationEnvironment.setup();
        LoganSquareSetup.run();
        // Every SimpleDraweeView and Fresco.getImagePipeline() call needs the image pipeline.
        Fresco.initialize(this);

        super.onCreate();

        ApplicationComponent component = getComponent();
        registerActivityLifecycleCallbacks(component.getActivityLifecycleCallbacks());
        // Starts AppsFlyer (the provider sets the user id and calls startTracking).
        component.getAppsFlyer();
        // android-job wants its JobManager created in Application.onCreate.
        getCimBackendComponent().getJobManager();

        Geo.setup(this, component.getGeoSettingsProvider(), component.getGeoTracking(),
                getCimBackendComponent().getCampaignEventHandler());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return getCimBackendComponent();
    }

    public synchronized ApplicationComponent getComponent() {
        if (component == null) {
            component = DaggerApplicationComponent.builder()
                    .appModule(new ApplicationModule.AppModule(this))
                    .build();
        }
        return component;
    }

    public synchronized ApplicationComponent.CimBackendComponent getCimBackendComponent() {
        if (cimBackendComponent == null) {
            cimBackendComponent = getComponent().createCimBackendComponent();
        }
        return cimBackendComponent;
    }

    /**
     * Points the CIM backend at another base URL. The CIM Retrofit and services are memoised per
     * CimBackendComponent, so a new one is created and injects this App again.
     */
    public synchronized void setCimBaseUrl(String uri) {
        getAppSettings().setBaseUrl(uri);
        cimBackendComponent = getComponent().createCimBackendComponent();
        cimBackendComponent.inject(this);
    }

    public OkHttpClient getOkHttpClient() {
        return getComponent().getOkHttpClient();
    }

    public ApiInterceptor getApiInterceptor() {
        return getComponent().getApiInterceptor();
    }

    public Settings getSettings() {
        return getComponent().getSettings();
    }

    public AppSettings getAppSettings() {
        return getComponent().getAppSettings();
    }

    public Retrofit getPortalApiRetrofit() {
        return getComponent().getPortalApiRetrofit();
    }
}
