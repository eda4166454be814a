/*
 * Holds one lazily made VpnApiService built by AppRepository.create, so its Retrofit setup matches
 * the app backend's.
 */
package app.data;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * The VPN backend (VpnApiService) at the base_url setting.
 */
public class VpnRepository extends BaseModel {
    private static volatile VpnRepository instance;

    public final VpnApiService apiService = AppRepository.create(VpnApiService.class);

    /**
     * Uses the same double-checked locking as AppRepository and relies on the volatile field.
     */
    public static VpnRepository getInstance() {
        if (instance == null) {
            synchronized (VpnRepository.class) {
                if (instance == null) {
                    instance = new VpnRepository();
                }
            }
        }
        return instance;
    }
}
