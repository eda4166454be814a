// Stand-in for the permission requester library (not served): turns each upstream item into one
// permission request and emits whether all permissions were granted.
package permission;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class PermissionTransformer implements ObservableTransformer<Object, Boolean> {
    private final PermissionRequester requester;
    private final String[] permissions;

    public PermissionTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.concatMap(trigger -> requester.ask(permissions));
    }
}
