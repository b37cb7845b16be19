/*
 * Loads one custom-template native ad for the start screen and exposes it as an RxJava Maybe.
 * getAd reads the ad unit ID and template ID from string resources. On each subscription it builds
 * an AdLoader whose Listener turns the ad library's callbacks into a single Maybe outcome: success
 * with a wrapped Ad, empty on no fill, or an error for any other failure code.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.brivitro.android.R;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.schedulers.Schedulers;

public class AdService {
    private final Context context;

    public AdService(Context context) {
        // Keeps only the application context, not the caller's context, which may be an Activity.
        this.context = context.getApplicationContext();
    }

    Maybe<Ad> getAd(NativeCustomTemplateAd.OnCustomClickListener onCustomClickListener) {
        final String adUnitId = this.context.getString(R.string.start_screen_ad_unit_id);
        final String templateId = this.context.getString(R.string.start_screen_template_id);

        // Nothing is requested until subscription, and each subscription starts a new load. The
        // request's content URL is the portal host resource with an https scheme and a trailing
        // slash.
        return Maybe.<Ad>create(emitter -> {
            Listener listener = new Listener(emitter);
            new AdLoader.Builder(context, adUnitId)
                    .forCustomTemplateAd(templateId, listener, onCustomClickListener)
                    .withAdListener(listener)
                    .build().loadAd(new PublisherAdRequest.Builder()
                            .setContentUrl("https://" + context.getString(R.string.portal_host) + "/").build());
        }).subscribeOn(Schedulers.io());
    }

    private static class Listener extends AdListener implements NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {
        private final MaybeEmitter<Ad> emitter;

        public Listener(MaybeEmitter<Ad> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
            // Ends the Maybe with the loaded ad wrapped in Ad.
            emitter.onSuccess(new Ad(ad));
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

            // No fill is an empty result rather than an error, so the presenter neither logs a
            // failure nor shows anything.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("Unable to load ad: code " + errorCode));
            }
        }
    }
}
