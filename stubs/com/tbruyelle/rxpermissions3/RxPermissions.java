// Stand-in for the permission requester library (not served): asks for runtime permissions through the
// fragment's activity and emits whether all of them were granted.
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class RxPermissions {
    public static final Object TRIGGER = new Object();
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    // Turns each upstream item into one request, emitting whether all permissions were granted.
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.concatMap(trigger -> ask(permissions));
    }

    // Registered without a lifecycle owner, so it may be asked at any time; it is unregistered on the answer.
    private Observable<Boolean> ask(String[] permissions) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                    "permission_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        // With no permissions asked, the result is empty and this emits false,
                        // while the library throws IllegalArgumentException for an empty list.
                        emitter.onNext(!result.isEmpty() && !result.containsValue(Boolean.FALSE));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }
}
