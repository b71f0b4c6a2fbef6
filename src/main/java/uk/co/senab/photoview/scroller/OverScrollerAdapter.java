/*
 * Wraps an OverScroller so it meets the ScrollerBase contract, passing fling, position, finish and
 * forceFinished calls straight through. computeScrollOffset is the only method with its own logic:
 * while skipNextOffset is set, it advances the scroller one extra step first.
 */
package uk.co.senab.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerAdapter extends ScrollerBase {

    protected final OverScroller scroller;
    /**
     * One-shot flag: computeScrollOffset clears it after using it once.
     */
    private boolean skipNextOffset = false;

    public OverScrollerAdapter(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        if (skipNextOffset) {
            // advance one extra step before reporting the offset
            scroller.computeScrollOffset();
            skipNextOffset = false;
        }
        // Returns whether the scroll is still running; on the two-call path, the result of the
        // first step is discarded.
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
