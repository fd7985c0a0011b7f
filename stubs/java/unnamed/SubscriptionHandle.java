/*
 * Stand-in for RxJava 2's io.reactivex.disposables.Disposable under a renamed name: a thin second
 * name for that interface.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHandle extends Disposable {
}
