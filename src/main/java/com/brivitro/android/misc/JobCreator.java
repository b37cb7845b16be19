/*
 * Maps android-job tags to job instances, building a new LoyaltyStoreVisitTask from the provider
 * for matching tags.
 */
package com.brivitro.android.misc;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask;

import javax.inject.Provider;

public class JobCreator implements com.evernote.android.job.JobCreator {

    private final Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider;

    public JobCreator(Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider) {
        this.loyaltyStoreVisitTaskProvider = loyaltyStoreVisitTaskProvider;
    }


    @Override
    public Job create(@NonNull String tag) {
        // This is a prefix match, so a tag carrying any suffix after that text also gets a task;
        // all other tags get null.
        if (tag.startsWith("LoyaltyStoreVisitTask")) {
            return loyaltyStoreVisitTaskProvider.get();
        } else {
            return null;
        }
    }
}
