/*
 * Single-method callback, onAnimationEnd, with no arguments and no result.
 */
package unnamed;

public interface AnimationEndListener {

	void onAnimationEnd();
}
