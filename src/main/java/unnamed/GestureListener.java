/*
 * Receives touch gesture events: down, scroll and fling (each given the last scroll event), and
 * taps.
 */
package unnamed;

import android.view.MotionEvent;

public interface GestureListener {

	void onDown(MotionEvent e);

	void onScroll(MotionEvent e, MotionEvent lastScrollEvent, float dx, float dy);

	void onTap(MotionEvent e, boolean maybeDoubleTap);

	void onFling(MotionEvent e, MotionEvent lastScrollEvent, float velocityX, float velocityY);

}
