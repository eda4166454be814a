/*
 * One class serves the VPN location screen in several roles, chosen by kind: click listener,
 * binding action and observable source. A click moves the single checked row and publishes that
 * row's node; the source walks the node rows on the subscribing thread, stores each measured delay
 * on both the node and its row, and emits it.
 */
package handlers;

import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.viewmodel.VpnLocationViewModel;

import java.net.InetAddress;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Kind 0 row click, 1 smart connect (the smart row), 2 close, 3 measures the nodes' delays (io thread).
 */
public final class ViewModelCommandHandler implements Location.OnItemClickListener, BindingAction,
        ObservableOnSubscribe<Integer> {

    public final int kind;
    public final VpnLocationViewModel owner;

    public ViewModelCommandHandler(VpnLocationViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public void onItemClick(int position) {
        // A negative position changes nothing, since it returns before any row is touched.
        if (position < 0) return;
        for (int i = 0; i < owner.locations.size(); i++) {
            // Exactly one row ends checked: for position 2, every other row is cleared and row 2
            // set.
            owner.locations.get(i).setCheck(i == position);
        }
        owner.nodeInfoLiveData.setValue(owner.locations.get(position).getVpnNodeInfo());
    }

    @Override
    public void call() {
        // Every kind but 1 closes the screen when called as an action.
        if (kind == 1) {
            onItemClick(0);
        } else {
            owner.finish();
        }
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Row 0 is the smart row, which has no address of its own.
        for (int i = 1; i < owner.locations.size(); i++) {
            Location location = owner.locations.get(i);
            // Stays -1 when the address is null, the host gives no answer within 1000 ms, or any
            // exception occurs.
            int delay = -1;
            try {
                String ip = location.getVpnNodeInfo().getIpAddr();
                long start = System.nanoTime();
                if (ip != null && InetAddress.getByName(ip).isReachable(1000)) {
                    // The timing includes getByName, and is rounded up: an answer after 2.3 ms
                    // counts as 3.
                    delay = (int) Math.ceil((System.nanoTime() - start) / 1e6);
                }
            } catch (Exception ignored) {
            }
            location.getVpnNodeInfo().setDelay(delay);
            location.setDelay(delay);
            // One value per node row, in list order, then completion.
            emitter.onNext(delay);
        }
        emitter.onComplete();
    }
}
