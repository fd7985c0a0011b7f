/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide, not served by Maven Central) under a
 * renamed name: one guide page, with its highlighted areas, its layout and whether a click
 * anywhere closes it.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class HighlightParams {

    final List<Highlight> highlights = new ArrayList<>();
    boolean cancelable = true;
    int layoutRes;

    public static HighlightParams create() {
        return new HighlightParams();
    }

    public HighlightParams setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** rect: the area in the guide view's coordinates. */
    public HighlightParams addHighlight(RectF rect, HighlightShape.ShapeType shape, GuideOverlay options) {
        highlights.add(new Highlight(rect, shape, options));
        return this;
    }

    public HighlightParams setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    static class Highlight {
        final RectF rect;
        final HighlightShape.ShapeType shape;
        final GuideOverlay options;

        Highlight(RectF rect, HighlightShape.ShapeType shape, GuideOverlay options) {
            this.rect = rect;
            this.shape = shape;
            this.options = options;
        }
    }
}
