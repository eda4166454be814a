/*
 * Passes a successful profile response into the view model's profileLiveData, whose observers act
 * on it.
 */
package app.callback;

import com.freetech.vpn.data.VpnProfile;
import com.solnelia.vpn.viewmodel.VpnViewModel;

import me.goldze.mvvmhabit.http.ApiDisposableObserver;

/**
 * Hands the fetched profile to the VPN tab; a failed fetch is left to the 10 s timeout.
 */
public final class ProfileObserver extends ApiDisposableObserver<VpnProfile> {

    public final VpnViewModel viewModel;

    public ProfileObserver(VpnViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(VpnProfile profile) {
        // Uses setValue rather than postValue, so this must run on the main thread.
        viewModel.profileLiveData.setValue(profile);
    }
}
