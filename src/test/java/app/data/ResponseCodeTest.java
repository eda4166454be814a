/*
 * Checks how the backend's response code is routed. A config request passes through the app's
 * ApiService with the shared schedulers, and ApiDisposableObserver sends a success body to
 * onResult and any other code to onError as a ResponseThrowable. The channel value decides which
 * reply the backend gives.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solnelia.wifi.bean.Config;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.http.ApiDisposableObserver;
import testsupport.AppTest;

public class ResponseCodeTest extends AppTest {
    private final List<Object> results = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    /**
     * Builds the request body, subscribes, and blocks until either callback has recorded
     * something, so each test then sees exactly one outcome.
     */
    private void requestConfig(String channel) {
        JsonObject body = new JsonObject();
        body.addProperty("appId", "YOUR_APP_ID");
        body.addProperty("channel", channel);
        body.addProperty("pkgVersion", "1.0.0");
        AppRepository.getInstance().apiService.getIpInfo(body).compose(RxUtils.schedulersTransformer())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        results.add(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errors.add(e);
                    }
                });
        // Counting results and errors together means the wait ends on whichever outcome arrives
        // first.
        waitUntil(() -> results.size() + errors.size() > 0);
    }

    @Test
    public void successCodeReachesOnResult() {
        // The "google" channel gets a successful reply, whose body is decoded as Config.
        requestConfig("google");
        assertTrue(errors.isEmpty());
        assertEquals("1", ((Config) results.get(0)).windows_vpn);
    }

    @Test
    public void otherCodeReachesOnErrorNotOnResult() {
        // The "nowhere" channel gets code 404, which must reach onError only and carry that code.
        requestConfig("nowhere");
        assertTrue(results.isEmpty());
        assertEquals(404, ((ResponseThrowable) errors.get(0)).code);
    }
}
