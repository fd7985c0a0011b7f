/*
 * Stand-in for RxJava 2's io.reactivex.Observer under a renamed name, as used with
 * RxPermissions.request(...).subscribe(...): the value arrives as an Object (a Boolean there), and
 * the subscription as a SubscriptionHandle, the renamed Disposable.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface PermissionObserver extends Observer<Object> {

    void onSubscribe(SubscriptionHandle handle);

    @Override
    default void onSubscribe(final Disposable d) {
        if (d instanceof SubscriptionHandle) {
            onSubscribe((SubscriptionHandle) d);
            return;
        }
        onSubscribe(new SubscriptionHandle() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        });
    }
}
