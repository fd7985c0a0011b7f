/*
 * Stand-in for NewbieGuide's OnHighlightDrewListener (com.app.hubert.guide, not served by Maven
 * Central) under a renamed name: draws extra decoration around a highlight.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnDrawListener {

    void onDraw(Canvas canvas, RectF rectF);
}
