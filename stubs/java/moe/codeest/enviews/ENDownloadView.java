// Stand-in for ENViews 2.0's ENDownloadView (moe.codeest.enviews), written from the player's calls: a loading ring.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Idle (STATE_PRE) it draws a circle; start() spins an arc until reset() or release(). */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state = STATE_PRE;
    private float angle;
    private ValueAnimator animator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return state;
    }

    public void start() {
        release();
        state = STATE_DOWNLOADING;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void reset() {
        release();
        state = STATE_PRE;
        invalidate();
    }

    public void release() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        if (state == STATE_DOWNLOADING) canvas.drawArc(oval, angle, 270, false, paint);
        else canvas.drawOval(oval, paint);
    }
}
