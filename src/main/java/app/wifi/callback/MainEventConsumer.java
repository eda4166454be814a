/*
 * Serves MainActivity in two roles. As a LiveData observer it shows the fragment at the emitted
 * tab index. As an RxJava consumer it turns a ToVpnEvent into a switch to tab 0 and sets the first
 * fragment's pendingToggle flag.
 */
package app.wifi.callback;

import app.vpn.VpnFragment;

import com.solnelia.wifi.event.ToVpnEvent;
import com.solnelia.wifi.ui.MainActivity;

import androidx.lifecycle.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public final class MainEventConsumer implements Observer,Consumer{
    @Override
    public void accept(Object o) {
        ToVpnEvent toVpnEvent = (ToVpnEvent) o;
        activity.viewModel.tabIndex.setValue(0);
        ((VpnFragment) activity.fragments.get(0)).pendingToggle = toVpnEvent.isAuto;
    }

    @Override
    public void onChanged(Object o) {
        Integer index = (Integer) o;
        activity.showFragment(activity.fragments.get(index));
    }

    public final MainActivity activity;

    public MainEventConsumer(MainActivity activity,int i){
        this.activity = activity;
    }
}
