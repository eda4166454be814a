// Stand-in for the MVVM base library's ApiDisposableObserver (the library is not served): unwraps the
// response envelope; a non-success code goes to onError instead of onResult.
package me.goldze.mvvmhabit.http;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ApiDisposableObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T t);

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T o) {
        BaseResponse<?> response = (BaseResponse<?>) o;
        if (response.isOk()) {
            onResult((T) response.getResult());
        } else {
            dispose();
            onError(new ResponseThrowable(response.getCode(), response.getMessage(), null));
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ApiDisposableObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
