/*
 * Contract for a view driven by pull and release fractions, header movement and reset, with
 * onRelease and no finish callback.
 */
package unnamed;

import android.view.View;

/**
 * 
 * 可下拉和释放的view
 * 
 */
public interface PullableView {

	void onPullBy(float fraction, float headerHeight, float maxHeight);

	void onReleaseBy(float fraction, float headerHeight, float maxHeight);

	void onRelease();

	void onMove(float headerHeight, float maxHeight);

	void onReset();

	View getView();
}
