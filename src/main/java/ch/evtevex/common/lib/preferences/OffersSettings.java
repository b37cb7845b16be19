package ch.evtevex.common.lib.preferences;

import com.jakewharton.rxrelay3.PublishRelay;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Java interface, so implementors override the getters while Kotlin callers read them as
 * properties.
 */
public interface OffersSettings {

    boolean isInitialNotificationSyncDone();

    PublishRelay<List<String>> getLastSeenBrochuresObservable();

    DateTime getLastNotificationSyncTime();

    void setLastNotificationSyncTime(DateTime time);

    List<String> getLastSeenBrochures();

    void saveCurrentSeenBrochures(List<String> stringIDs);

    void saveCurrentSeenBrochure(String brochureID);

    void setInitialNotificationSyncDone();
}
