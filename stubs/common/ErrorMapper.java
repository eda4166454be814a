// Stand-in for the MVVM base library's exception transformer (the library is not served):
// any error reaches the observer as a ResponseThrowable.
package common;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import me.goldze.mvvmhabit.http.ResponseThrowable;

public class ErrorMapper<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext(e -> Observable.error(e instanceof ResponseThrowable ? e
                : new ResponseThrowable(1000, e.getMessage(), e)));
    }
}
