/*
 * Stand-in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.footer.BallPulseView (not
 * served by Maven Central): a footer drawing a row of three balls.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Draws three static grey dots centred in a 50 dp strip, where the library's BallPulseView
 * animates its balls.
 */
public class BallPulseView extends View implements IBottomView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BallPulseView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (50 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * density;
        float gap = 12 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * (2 * radius + gap), cy, radius, paint);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
