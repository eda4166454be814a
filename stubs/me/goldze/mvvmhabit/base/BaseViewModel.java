// Stand-in for the MVVM base library's BaseViewModel (the library is not served): only what the app calls.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
    public M model;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** The screen that shows this view model; set by BaseActivity and BaseFragment. */
    void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Activity owner = activity.get();
        if (owner == null) {
            return;
        }
        Intent intent = new Intent(owner, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        owner.runOnUiThread(() -> owner.startActivity(intent));
    }

    public void finish() {
        Activity owner = activity.get();
        if (owner != null) {
            owner.runOnUiThread(owner::finish);
        }
    }

    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
