/*
 * Copies a ValueAnimator's current integer value into the rotation, in degrees, of a spinner view
 * on one of four screens. Each constructor sets kind together with the matching target type, and
 * onAnimationUpdate casts target back by that kind. The animator must produce Integer values, as
 * one built with ValueAnimator.ofInt does; a float animator would fail the cast.
 */
package app.vpn;

import android.animation.ValueAnimator;

import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.SecurityScanActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;

public final class RotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 means VpnFragment, 1 CleanActivity, 2 SecurityScanActivity and 3 SpeedTestActivity; only
     * the constructors set it.
     */
    public final int kind;
    public final Object target;

    public RotationAnimatorListener(VpnFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public RotationAnimatorListener(CleanActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public RotationAnimatorListener(SecurityScanActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public RotationAnimatorListener(SpeedTestActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                VpnFragment fragment = (VpnFragment) target;
                int value = (Integer) animation.getAnimatedValue();
                // The fragment turns its progressView, while the three activities turn a
                // loadingIv.
                fragment.binding.progressView.setRotation(value);
                return;
            }
            case 1: {
                CleanActivity activity = (CleanActivity) target;
                int value = (Integer) animation.getAnimatedValue();
                activity.binding.loadingIv.setRotation(value);
                return;
            }
            case 2: {
                SecurityScanActivity activity = (SecurityScanActivity) target;
                int value = (Integer) animation.getAnimatedValue();
                activity.binding.loadingIv.setRotation(value);
                return;
            }
            default: {
                SpeedTestActivity activity = (SpeedTestActivity) target;
                int value = (Integer) animation.getAnimatedValue();
                activity.binding.loadingIv.setRotation(value);
                return;
            }
        }
    }
}
