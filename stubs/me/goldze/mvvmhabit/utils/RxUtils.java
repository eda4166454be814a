// Stand-in for the MVVM base library's RxUtils (the library is not served): the transformers the app composes.
package me.goldze.mvvmhabit.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ResponseThrowable;

public class RxUtils {

    // Work on an io thread, results on the main thread.
    public static ObservableTransformer schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableTransformer exceptionTransformer() {
        return RxUtils::toResponseThrowable;
    }

    // Any error reaches the observer as a ResponseThrowable.
    private static <T> Observable<T> toResponseThrowable(Observable<T> upstream) {
        // Every other error gets code 1000 here, whereas the library picks the code from the kind
        // of error.
        return upstream.onErrorResumeNext(e -> Observable.error(e instanceof ResponseThrowable ? e
                : new ResponseThrowable(1000, e.getMessage(), e)));
    }
}
