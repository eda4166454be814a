/*
 * HostScanner listener that ignores each host as it is found. When scanning finishes, it sorts the
 * hosts by latency and stores the route delay of the lowest-latency host in the view model.
 */
package app.wifi.handlers;

import com.solnelia.wifi.viewmodel.SpeedTestViewModel;

import java.util.ArrayList;
import java.util.Collections;

import model.SpeedTestHost;
import ping.HostScanner;

public class SpeedTestHostListener implements HostScanner.Listener {
    public final SpeedTestViewModel viewModel;

    public SpeedTestHostListener(SpeedTestViewModel speedTestViewModel) {
        this.viewModel = speedTestViewModel;
    }

    @Override
    public void onHostFound(SpeedTestHost host) {
    }

    @Override
    public void onFinished(ArrayList<SpeedTestHost> arrayList) {
        // A null or empty list leaves routeDelay unchanged.
        if (arrayList != null && !arrayList.isEmpty()) {
            Collections.sort(arrayList, HostComparator.INSTANCE);
            this.viewModel.routeDelay = (int) arrayList.get(0).routeDelay;
        }
    }
}
