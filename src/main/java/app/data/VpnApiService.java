/*
 * Declares the VPN backend's Retrofit calls, each returning an RxJava Observable of the
 * BaseResponse wrapper.
 */
package app.data;

import com.freetech.vpn.data.VpnProfile;
import com.google.gson.JsonObject;
import com.solnelia.vpn.bean.VpnNodeInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The VPN backend calls, relative to the base_url setting.
 */
public interface VpnApiService {

    @GET("vpn/nodes")
    Observable<BaseResponse<List<VpnNodeInfo>>> getNodeList();

    /**
     * id is sent as a query parameter; Retrofit leaves the parameter out when id is null.
     */
    @GET("vpn/profile")
    Observable<BaseResponse<VpnProfile>> getProfile(@Query("id") String id);

    /** {"pkgName","pkgVersion","errMsg","serverName"} */
    @POST("vpn/report")
    Observable<BaseResponse<String>> reportError(@Body JsonObject body);
}
