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

import androidscheduler.MainThread;
import data.WifiRepository;
import internal.EmptyHandlers;
import observer.ResponseObserver;
import schedulers.BackgroundSchedulers;

public class IpLookupSubscriber extends ResponseObserver {
    public final SplashViewModel viewModel;

    public IpLookupSubscriber(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        Config config = (Config) obj;
        WifiApplication.isFirstRun = "1".equals(config.windows_vpn);
        if (WifiApplication.isFirstRun) {
            WifiRepository repository = (WifiRepository) this.viewModel.model;
            Set<Utils.b_2<NetworkUtils.c_2>> consumers = NetworkUtils.a;
            String str = "";
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // addFirst reverses enumeration order, so the last address found is checked first.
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
                // Keeps the first non-loopback IPv6 address in that order, uppercased.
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
                                str = hostAddress.substring(0, indexOf).toUpperCase();
                            }
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // Runs on the IO scheduler and delivers on the main thread. CountryCodeCheck(false)
            // uses the shorter country list.
            repository.api.getIpInfo(str).subscribeOn(BackgroundSchedulers.IO).observeOn(MainThread.scheduler()).subscribe(new CountryCodeCheck(false), com.google.firebase.e_2.d, EmptyHandlers.ACTION, EmptyHandlers.CONSUMER);
        }
    }
}
