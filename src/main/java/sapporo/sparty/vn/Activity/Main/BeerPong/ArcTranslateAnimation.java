package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves its view from (fromX, fromY) to (toX, toY) along a quadratic curve whose control point lies
 * off the straight line, at half the distance to one side of its midpoint.
 */
public class ArcTranslateAnimation extends Animation {
    private final float mFromX, mToX, mFromY, mToY;
    private final float mControlX, mControlY;

    public ArcTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
        // The control point is the midpoint pushed sideways by half the move, turned a quarter:
        // from (0,0) to (100,0) it is (50,50).
        mControlX = (fromX + toX) / 2 - (toY - fromY) / 2;
        mControlY = (fromY + toY) / 2 + (toX - fromX) / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float rest = 1 - interpolatedTime;
        // A quadratic Bézier: at t = 0.5 the view is halfway to the control point, so the example
        // above peaks at y = 25.
        float x = rest * rest * mFromX + 2 * rest * interpolatedTime * mControlX + interpolatedTime * interpolatedTime * mToX;
        float y = rest * rest * mFromY + 2 * rest * interpolatedTime * mControlY + interpolatedTime * interpolatedTime * mToY;
        // setTranslate replaces the matrix, so x and y are offsets from the view's own laid-out
        // position.
        t.getMatrix().setTranslate(x, y);
    }
}
