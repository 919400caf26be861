// Stand-in for the SlidingLayer widget: a small working FrameLayout that slides in from its edge
// when opened and out when closed, leaving only the offset (or preview) distance in view.
package slidinglayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    private static final int DURATION = 300;

    private boolean mOpened;
    private int mStickTo = STICK_TO_RIGHT;
    private int mOffsetDistance;
    private int mPreviewOffsetDistance = -1;
    private boolean mChangeStateOnTap = true;
    private int mShadowSize;
    private Drawable mShadowDrawable;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, the layer's own XML attributes (stick side, offsets, shadow,
        // change-on-tap) are not read; only the setters change them.
        slide(false);
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void openLayer(boolean smoothAnim) {
        if (mOpened) return;
        mOpened = true;
        slide(smoothAnim);
    }

    public void closeLayer(boolean smoothAnim) {
        if (!mOpened) return;
        mOpened = false;
        slide(smoothAnim);
    }

    public void setStickTo(int stickTo) {
        mStickTo = stickTo;
        slide(false);
    }

    public void setOffsetDistanceRes(int resId) {
        setOffsetDistance(getResources().getDimensionPixelOffset(resId));
    }

    public void setOffsetDistance(int offsetDistance) {
        mOffsetDistance = offsetDistance;
        slide(false);
    }

    /** -1 turns preview off; otherwise this much of the closed layer stays in view. */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        mPreviewOffsetDistance = previewOffsetDistance;
        slide(false);
    }

    public void setChangeStateOnTap(boolean changeStateOnTap) {
        mChangeStateOnTap = changeStateOnTap;
    }

    public void setShadowSizeRes(int resId) {
        setShadowSize(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowSize(int shadowSize) {
        mShadowSize = shadowSize;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(getContext().getDrawable(resId));
    }

    public void setShadowDrawable(Drawable d) {
        mShadowDrawable = d;
        invalidate();
    }

    private int peek() {
        return mPreviewOffsetDistance >= 0 ? mPreviewOffsetDistance : mOffsetDistance;
    }

    /** Moves the layer to its state: open at 0, closed pushed out past its edge but the peek. */
    private void slide(boolean smoothAnim) {
        final boolean shown = mOpened || peek() > 0;
        float x = mOpened ? 0 : Math.max(0, getWidth() - peek()) * (mStickTo == STICK_TO_LEFT ? -1 : 1);
        Runnable end = () -> setVisibility(shown ? VISIBLE : INVISIBLE);
        animate().cancel();
        if (shown) setVisibility(VISIBLE);
        if (smoothAnim) {
            animate().translationX(x).setDuration(DURATION).withEndAction(end);
        } else {
            setTranslationX(x);
            end.run();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        slide(false);
    }

    /** The layer takes touches that land on it; a tap toggles it when change-on-tap is on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap changes the state, while the library also lets the user drag or fling the
        // layer open or shut.
        if (event == null) return false;
        if (mChangeStateOnTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mOpened) closeLayer(true);
            else openLayer(true);
        }
        return true;
    }

    /** Draws the shadow along the edge that faces the screen. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable == null || mShadowSize <= 0) return;
        int left = mStickTo == STICK_TO_LEFT ? getWidth() - mShadowSize : 0;
        mShadowDrawable.setBounds(left, 0, left + mShadowSize, getHeight());
        mShadowDrawable.draw(canvas);
    }
}
