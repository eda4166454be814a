/*
 * Handles the config reply on the splash path. It sets the global first-run flag from the config's
 * windows_vpn field. Only when that flag ends up true does it find an IPv6 address of the device.
 * It sends that address to the IP-info endpoint on an IO thread, and CountryCodeCheck handles the
 * reply on the main thread and may clear the flag again. If the lookup fails, the error is only
 * logged.
 */
package app.wifi.handlers;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.bean.Config;
import com.solnelia.wifi.viewmodel.SplashViewModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import android.util.Log;

import app.data.AppRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ApiDisposableObserver;

public class IpLookupSubscriber extends ApiDisposableObserver {
    public final SplashViewModel viewModel;

    public IpLookupSubscriber(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public void onResult(Object obj) {
        Config config = (Config) obj;
        // Any value other than "1", including null, sets the flag to false and skips the lookup
        // entirely.
        WifiApplication.isFirstRun = "1".equals(config.windows_vpn);
        if (WifiApplication.isFirstRun) {
            AppRepository repository = this.viewModel.model;
            // Stays empty if no IPv6 address is found or the enumeration throws. The lookup is
            // still sent, with the empty string.
            String str = "";
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // Holds the addresses of interfaces that are up and not loopback. Because addFirst
                // reverses their order, the scan below sees the last-listed address first.
                LinkedList linkedList = new LinkedList();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    if (nextElement.isUp() && !nextElement.isLoopback()) {
                        Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            linkedList.addFirst(inetAddresses.nextElement());
                        }
                    }
                }
                Iterator it = linkedList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    InetAddress inetAddress = (InetAddress) it.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // First IPv6 address (contains ':'), without its '%' zone id
                        if (!(hostAddress.indexOf(58) < 0)) {
                            int indexOf = hostAddress.indexOf(37);
                            if (indexOf < 0) {
                                str = hostAddress.toUpperCase();
                            } else {
                                // Example: "fe80::1%wlan0" becomes "FE80::1".
                                str = hostAddress.substring(0, indexOf).toUpperCase();
                            }
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // Passing false to CountryCodeCheck selects its shorter country list.
            repository.apiService.getIpInfo(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountryCodeCheck(false), error -> Log.e("IpLookupSubscriber", "ip lookup failed", error));
        }
    }
}
