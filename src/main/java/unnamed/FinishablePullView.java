/*
 * Callback contract for a header view that moves through pull, release, rebound, reset and finish
 * stages, and that exposes its own View.
 */
package unnamed;

import android.view.View;

public interface FinishablePullView {

	/** 在下拉过程中回调 */
	void onPullBy(float fraction, float headerHeight, float maxHeaderHeight);

	/** 在释放回弹过程中回调 */
	void onReleaseBy(float fraction, float headerHeight, float maxHeaderHeight);

	/** 在释放之后的回弹动画过程中回调 */
	void onMove(float headerHeight, float maxHeaderHeight);

	/** 在操作结束，做恢复原顶部布局的动作 */
	void onReset();

	/**
	 * Returns the View the caller places and moves.
	 */
	View getView();

	/**
	 * Receives an AnimationEndListener whose onAnimationEnd the implementation can call.
	 */
	void onFinish(AnimationEndListener listener);

}
