package app.data;

import com.google.gson.JsonObject;
import com.solnelia.ads.bean.Ad;
import com.solnelia.ads.bean.AdPosition;
import com.solnelia.wifi.bean.AvailableWifiInfo;
import com.solnelia.wifi.bean.Config;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend calls, relative to the base_url setting.
 */
public interface ApiService {

    /** The app config for {"appId","channel","pkgVersion"}. */
    @POST("app/config")
    Observable<BaseResponse<Config>> getIpInfo(@Body JsonObject body);

    /** Raw {"countryCode":..} of the address; an empty ip means the caller's address. */
    @GET("ip/info")
    Observable<JsonObject> getIpInfo(@Query("ip") String ip);

    /** Hotspots near {"gps":"<lon>,<lat>"}, nearest first. */
    @POST("wifi/available")
    Observable<BaseResponse<List<AvailableWifiInfo>>> getAvailableWifi(@Body JsonObject body);

    /** The ad positions (same body as the config). */
    @POST("ad/position")
    Observable<BaseResponse<AdPosition>> getAdPosition(@Body JsonObject body);

    /** The link ads. */
    @GET("ad/link")
    Observable<BaseResponse<List<Ad>>> getLinkAds();
}
