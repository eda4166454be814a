package app.wifi.handlers;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.bean.Config;
import com.solnelia.wifi.viewmodel.SplashViewModel;

import app.data.AppRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observers.ResponseObserver;

public class IpLookupSubscriber extends ResponseObserver {
    public final SplashViewModel viewModel;

    public IpLookupSubscriber(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public void onResult(Object obj) {
        Config config = (Config) obj;
        WifiApplication.isFirstRun = "1".equals(config.windows_vpn);
        if (WifiApplication.isFirstRun) {
            AppRepository repository = this.viewModel.model;
            String str = NetworkUtils.getIPAddress(false);
            // Runs on the IO scheduler and delivers on the main thread. CountryCodeCheck(false)
            // uses the shorter country list.
            repository.apiService.getIpInfo(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountryCodeCheck(false), error -> Log.e("IpLookupSubscriber", "ip lookup failed", error));
        }
    }
}
