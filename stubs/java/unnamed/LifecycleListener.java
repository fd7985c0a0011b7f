/*
 * Stand-in for NewbieGuide's FragmentLifecycle (com.app.hubert.guide, not served by Maven Central)
 * under a renamed name: the host fragment's lifecycle, as com.app.hubert.guide.lifecycle's
 * listener fragments forward it.
 */
package unnamed;

public interface LifecycleListener {

    void start();

    void stop();

    void destroyView();

    void destroy();
}
