/*
 * Lazily creates one shared repository whose Retrofit ApiService uses Gson for bodies and RxJava 3
 * Observables for results. create is shared with VpnRepository, so both services use the same base
 * URL and setup.
 */
package app.data;

import com.blankj.utilcode.util.StringUtils;
import com.wifimaster.speed.R;

import me.goldze.mvvmhabit.base.BaseModel;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's backend (ApiService) at the base_url setting.
 */
public class AppRepository extends BaseModel {
    private static volatile AppRepository instance;

    public final ApiService apiService = create(ApiService.class);

    /**
     * Double-checked locking; the volatile field ensures other threads see the instance only after
     * it is fully built.
     */
    public static AppRepository getInstance() {
        if (instance == null) {
            synchronized (AppRepository.class) {
                if (instance == null) {
                    instance = new AppRepository();
                }
            }
        }
        return instance;
    }

    /**
     * createSynchronous runs each call on the thread that subscribes, so callers choose that
     * thread with subscribeOn.
     */
    static <S> S create(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(StringUtils.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build()
                .create(service);
    }
}
