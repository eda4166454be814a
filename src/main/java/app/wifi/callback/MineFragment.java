/*
 * Shows the mine tab: initData pushes toolTv below the status bar, then fills adLayout with an ad.
 * The native ad for position 200514 is requested only when AdSelector has that position.
 * Otherwise, and also when that load fails in MineAdCallback, a link ad goes into the same layout.
 */
package app.wifi.callback;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.Utils;
import com.solnelia.wifi.databinding.FragmentMineBinding;
import com.solnelia.wifi.viewmodel.MineViewModel;
import com.wifimaster.speed.R;

import app.ads.AdHelper;
import app.ads.AdSelector;
import me.goldze.mvvmhabit.base.BaseFragment;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


    @Override
    public void initData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.toolTv.getLayoutParams();
        Resources resources = Utils.getApp().getResources();
        // Looks up the platform's status_bar_height dimension by name and uses its pixel size as
        // toolTv's top margin; requestLayout makes the changed params take effect.
        int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        layoutParams.topMargin = statusBarHeight;
        binding.toolTv.requestLayout();

        if(!AdSelector.hasPosition("200514")){
            AdHelper.loadLinkAd(getActivity(),binding.adLayout,null);
            return;

        }
        AdHelper.loadNativeAd(getActivity(), AdSelector.getAd("200514", 5), new MineAdCallback(this));
    }
}
