/*
 * Stand-in for NewbieGuide's HighlightOptions (com.app.hubert.guide, not served by Maven Central)
 * under a renamed name: what a highlight draws around itself and what a click on it does.
 */
package unnamed;

import android.view.View;

public class GuideOverlay {

    final OnDrawListener onDrawListener;
    final View.OnClickListener onClickListener;

    private GuideOverlay(Builder builder) {
        this.onDrawListener = builder.onDrawListener;
        this.onClickListener = builder.onClickListener;
    }

    public static class Builder {

        private OnDrawListener onDrawListener;
        private View.OnClickListener onClickListener;

        public Builder setOnDrawListener(OnDrawListener listener) {
            this.onDrawListener = listener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public GuideOverlay build() {
            return new GuideOverlay(this);
        }
    }
}
