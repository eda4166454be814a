/*
 * Supplies and shows the ad on the clean-complete screen. As an Observable source it emits one Ad:
 * a link ad when the position is not configured, the application's preloaded native ad if one is
 * held, or otherwise a native ad loaded live behind a loading dialog. As a consumer, mode 1 takes
 * the emitted Ad, dismisses the dialog and shows it. Other modes dismiss the dialog and show the
 * random items.
 */
package app.wifi.callback;

import android.widget.TextView;

import com.solnelia.ads.bean.Ad;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.CleanCompleteActivity;
import com.wifimaster.speed.R;

import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import app.ads.AdHelper;
import app.ads.AdSelector;

/**
 * 清理广告加载
 */
public final class CleanAdLoader implements ObservableOnSubscribe<Ad>, Consumer<Object> {
    public final int mode;
    public final CleanCompleteActivity activity;

    public CleanAdLoader(CleanCompleteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Ad> emitter) {
        // AdResultListener in mode 0 emits an Ad only when the link ad reports result 1. The
        // return stops the native path from also running.
        if (!AdSelector.hasPosition("200512")) {
            // 没有该广告位时加载链接广告
            AdHelper.loadLinkAd(activity, activity.binding.adLayout, new AdResultListener(emitter, 0));
            return;
        }

        // 尝试使用预加载的本地广告
        if (WifiApplication.getInstance().nativeAdThird != null) {
            // 使用预加载广告
            Ad ad = new Ad(WifiApplication.getInstance().nativeAdThird);
            emitter.onNext(ad);
        } else {
            // 显示加载中对话框并实时加载
            if (activity.dialog == null) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.customView(R.layout.dialog_loading, false);
                // Swallows every key, back included, so the user can't close the dialog while the
                // ad loads.
                builder.keyListener(KeyBlockListener.INSTANCE);
                builder.backgroundColorRes(android.R.color.transparent);
                activity.dialog = builder.build();
                activity.dialog.getWindow().setDimAmount(0.4f);
                activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ((TextView) activity.dialog.findViewById(R.id.text)).setText(R.string.loading);
            }
            activity.dialog.show();
            AdHelper.loadNativeAd(activity, AdSelector.getAd("200512", 5), new CleanCompleteBannerCallback(activity, emitter));
        }
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            default -> {
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                activity.showRandomItems();
            }
            case 1 -> {
                Ad ad = (Ad) obj;
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                if (ad.type == 5) {  // Ad: native
                    AdHelper.showNativeAd(activity.binding.adLayout, ad.nativeAd, 1);
                    // Clearing the shared slot means the next subscribe loads a fresh native ad
                    // instead of emitting this one again.
                    WifiApplication.getInstance().nativeAdThird = null;
                }
            }
        }
    }
}
