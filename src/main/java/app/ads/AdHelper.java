/*
 * Wraps the ads SDK's native and interstitial loads in this file's callback interfaces, and fills
 * FrameLayout slots with either a native ad or a link ad. Link ads are fetched from the backend
 * into the static linkAds list, which later calls reuse without a new request. Each call then
 * picks one of those ads at random and reports through ResultCallback whether it was shown. Native
 * ads need loadNativeAd and then showNativeAd with the ad it delivered. Interstitials report both
 * their load and their close through a single callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solnelia.ads.bean.Ad;

import java.util.List;
import java.util.Random;

import app.data.AppRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads and shows the ads of the screens: native and interstitial ads from the ads SDK, link ads
 * from the backend.
 */
public final class AdHelper {
    /**
     * The backend's link ads, fetched once (null until fetched).
     */
    public static List<Ad> linkAds;

    /**
     * A native load ends in onNativeAdLoaded with the ad, or in onAdFailed when the loader's
     * listener reports an error.
     */
    public interface NativeAdCallback {
        void onNativeAdLoaded(NativeAd nativeAd);

        void onAdFailed();
    }

    public interface InterstitialCallback {
        /**
         * The loaded ad, or null when the load failed.
         */
        void onInterstitialLoaded(InterstitialAd interstitialAd);

        /**
         * Called when the shown ad's full-screen content is dismissed; loadInterstitial wires this
         * on every ad it loads.
         */
        void onAdClosed();
    }

    public interface ResultCallback {
        /**
         * 1 when a link ad is shown.
         */
        void onResult(int result);
    }

    /**
     * Sends one request per call and keeps nothing, so the callback must hold on to the delivered
     * ad until showNativeAd uses it.
     */
    public static void loadNativeAd(Activity activity, Ad ad, NativeAdCallback callback) {
        new AdLoader.Builder(activity, ad.getPos_id())
                .forNativeAd(callback::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // No error detail reaches the caller; only the failure itself is reported.
                        callback.onAdFailed();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the native ad's view into the container in place of what it held.
     */
    public static void showNativeAd(FrameLayout container, NativeAd nativeAd, int style) {
        // The headline TextView is added and registered as the headline asset before setNativeAd
        // binds the ad to the view, so the view shows the ad's headline.
        NativeAdView adView = new NativeAdView(container.getContext());
        TextView headline = new TextView(container.getContext());
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        // Clearing first keeps the slot to a single ad when it is filled again.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Every call requests a fresh ad; an interstitial is shown once, so callers load again for the
     * next showing.
     */
    public static void loadInterstitial(Context context, String unitId, InterstitialCallback callback) {
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The close listener is set before the ad is handed over, so a caller that shows
                // it at once still gets onAdClosed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdClosed();
                    }
                });
                callback.onInterstitialLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failure arrives as a null ad, so a caller that stores the result, as
                // SpeedTestAdCallback does, replaces any earlier ad with null.
                callback.onInterstitialLoaded(null);
            }
        });
    }

    /**
     * Shows a link ad in the container. With a null activity or container it only fetches the
     * link ads; callback may be null.
     */
    public static void loadLinkAd(Activity activity, FrameLayout container, ResultCallback callback) {
        // A failed or non-OK fetch leaves linkAds null, so the next call fetches again; an OK but
        // empty list is kept and reused with no new request.
        if (linkAds != null) {
            showLinkAd(activity, container, callback);
            return;
        }
        // The repository's call adapter runs each request on the subscribing thread, so
        // subscribeOn(io) keeps the network off the main thread and observeOn brings the result
        // back for view work.
        AppRepository.getInstance().apiService.getLinkAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        linkAds = response.getResult();
                    }
                    // Both outcomes end in showLinkAd, so a caller with an activity and container
                    // gets 0 or 1 even when the fetch fails.
                    showLinkAd(activity, container, callback);
                }, error -> {
                    // The error is only logged; showLinkAd then works with whatever linkAds holds.
                    Log.e("AdHelper", "link ads failed", error);
                    showLinkAd(activity, container, callback);
                });
    }

    private static void showLinkAd(Activity activity, FrameLayout container, ResultCallback callback) {
        // A fetch-only call returns here before the callback, so it never receives a result.
        if (activity == null || container == null) {
            return;
        }
        // A missing or empty list reports 0, which lets the caller fall back to something else.
        if (linkAds == null || linkAds.isEmpty()) {
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        // Uniform pick: with three link ads, each has a one-in-three chance on every call.
        Ad ad = linkAds.get(new Random().nextInt(linkAds.size()));
        TextView view = new TextView(activity);
        view.setText(ad.title);
        // The click hands the ad's url to ACTION_VIEW, so the system chooses the app that opens
        // it.
        view.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))));
        container.removeAllViews();
        container.addView(view);
        if (callback != null) {
            callback.onResult(1);
        }
    }
}
