/*
 * Collects the hosts of three URL settings, drops repeats, and scans them with HostScanner on an
 * RxJava io thread. The listener is therefore called off the main thread.
 */
package app.wifi.speed;

import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.wifimaster.speed.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import io.reactivex.rxjava3.schedulers.Schedulers;
import ping.HostScanner;

/**
 * Measures the speed-test hosts (the servers of the backend and speed-test settings) on an io
 * thread and reports each host, then the list.
 */
public final class SpeedTestManager {
    private static final SpeedTestManager INSTANCE = new SpeedTestManager();

    public static SpeedTestManager getInstance() {
        return INSTANCE;
    }

    public void start(HostScanner.Listener listener) {
        // LinkedHashSet drops repeats but keeps the order of the settings, so a host shared by two
        // settings is scanned once.
        LinkedHashSet<String> hosts = new LinkedHashSet<>();
        for (int setting : new int[]{R.string.base_url, R.string.speed_download_url, R.string.speed_upload_url}) {
            Uri uri = Uri.parse(StringUtils.getString(setting));
            // Path and query are dropped, leaving scheme, host and port with a trailing slash.
            hosts.add(uri.getScheme() + "://" + uri.getEncodedAuthority() + "/");
        }
        Schedulers.io().scheduleDirect(() -> HostScanner.scan(new ArrayList<>(hosts), listener));
    }
}
