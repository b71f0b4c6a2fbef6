// Stand-in for the scroller base of the app's partial copy of PhotoView 1.x (uk.co.senab.photoview.scroller), written
// from OverScrollerAdapter: the members it overrides.
package uk.co.senab.photoview.scroller;

public abstract class ScrollerBase {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
            int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
