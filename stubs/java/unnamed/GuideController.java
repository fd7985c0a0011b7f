/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide, not served by Maven Central) under a
 * renamed name: shows the guide pages one by one as an overlay over the activity's content (the
 * page layout over a dimmed mask with the highlights cut out, each highlight's OnDrawListener
 * drawing on top). A click on a highlight calls its click listener; a click elsewhere on a
 * cancelable page goes to the next page or removes the guide. The guide is also removed when the
 * fragment's view is destroyed (through com.app.hubert.guide.lifecycle.V4ListenerFragment).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.lifecycle.V4ListenerFragment;

/**
 * Checks the fragment, the page list and the per-label show count, then adds a full-screen
 * GuideView for the current page to the activity's content view; each new page replaces the last.
 * remove also drops the child listener fragment, whose destroyView callback calls remove. Clicks
 * are tested against the highlight rects at the last touch position, which dispatchTouchEvent
 * records.
 */
public class GuideController {

    private static final String PREFERENCES = "NewbieGuide";
    private static final String LISTENER_TAG = "listener_fragment";
    private static final int MASK_COLOR = 0xb2000000;

    private final GuideBuilder builder;
    private ViewGroup parent;
    private GuideView guideView;
    private int pageIndex;

    GuideController(GuideBuilder builder) {
        this.builder = builder;
    }

    void show() {
        Fragment fragment = builder.fragment;
        Activity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded() || builder.pages.isEmpty()) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int shown = builder.label == null ? 0 : preferences.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCount) {
            return;
        }
        parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (builder.label != null) {
            preferences.edit().putInt(builder.label, shown + 1).apply();
        }
        addListenerFragment(fragment);
        pageIndex = 0;
        showPage();
    }

    /** Removes the guide. */
    public void remove() {
        if (guideView != null && guideView.getParent() != null) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        guideView = null;
        Fragment fragment = builder.fragment;
        if (fragment.isAdded()) {
            FragmentManager manager = fragment.getChildFragmentManager();
            Fragment listener = manager.findFragmentByTag(LISTENER_TAG);
            if (listener != null) {
                manager.beginTransaction().remove(listener).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Pages swap with no enter or exit animation, which NewbieGuide's GuidePage can set.
     */
    private void showPage() {
        if (guideView != null) {
            parent.removeView(guideView);
        }
        guideView = new GuideView(parent.getContext(), builder.pages.get(pageIndex));
        parent.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onClickOutsideHighlights(HighlightParams page) {
        if (!page.cancelable) {
            return;
        }
        if (pageIndex < builder.pages.size() - 1) {
            pageIndex++;
            showPage();
        } else {
            remove();
        }
    }

    private void addListenerFragment(Fragment fragment) {
        FragmentManager manager = fragment.getChildFragmentManager();
        V4ListenerFragment listenerFragment = (V4ListenerFragment) manager.findFragmentByTag(LISTENER_TAG);
        if (listenerFragment == null) {
            listenerFragment = new V4ListenerFragment();
            manager.beginTransaction().add(listenerFragment, LISTENER_TAG).commitAllowingStateLoss();
        }
        listenerFragment.setListener(new LifecycleListener() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void destroyView() {
                remove();
            }

            @Override
            public void destroy() {
            }
        });
    }

    private class GuideView extends FrameLayout {

        private final HighlightParams page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX = -1;
        private float lastY = -1;

        GuideView(Context context, final HighlightParams page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Only the layout is inflated; the library's setLayoutRes can also take view ids that
            // advance the guide when clicked, and this stub has no such ids.
            if (page.layoutRes != 0) {
                LayoutInflater.from(context).inflate(page.layoutRes, this, true);
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    float x = lastX;
                    float y = lastY;
                    lastX = -1;
                    lastY = -1;
                    for (HighlightParams.Highlight highlight : page.highlights) {
                        if (highlight.rect.contains(x, y)) {
                            if (highlight.options != null && highlight.options.onClickListener != null) {
                                highlight.options.onClickListener.onClick(v);
                            }
                            return;
                        }
                    }
                    onClickOutsideHighlights(page);
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            lastX = event.getX();
            lastY = event.getY();
            return super.dispatchTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (HighlightParams.Highlight highlight : page.highlights) {
                drawShape(canvas, highlight);
            }
            canvas.restoreToCount(layer);
            for (HighlightParams.Highlight highlight : page.highlights) {
                if (highlight.options != null && highlight.options.onDrawListener != null) {
                    highlight.options.onDrawListener.onDraw(canvas, highlight.rect);
                }
            }
        }

        private void drawShape(Canvas canvas, HighlightParams.Highlight highlight) {
            RectF rect = highlight.rect;
            switch (highlight.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, 10, 10, clearPaint);
                    break;
                default:
                    canvas.drawRect(rect, clearPaint);
                    break;
            }
        }
    }
}
