// Stand-in for DiscreteSeekBar (org.adw.library): a small working seek bar, a track and a thumb,
// with values in [min, max] set from XML (app:dsb_min/dsb_max/dsb_value), code or touch.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cat.quantitativeaptitude.R;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private int mMin, mMax, mValue;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        mMin = a.getInteger(R.styleable.DiscreteSeekBar_dsb_min, 0);
        mMax = a.getInteger(R.styleable.DiscreteSeekBar_dsb_max, 100);
        mValue = clamp(a.getInteger(R.styleable.DiscreteSeekBar_dsb_value, mMin));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 8 * density;
        mPaint.setStrokeWidth(2 * density);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    /** A progress beyond the new max is pulled back to it. */
    public void setMax(int max) {
        mMax = max;
        setProgress(mValue, false);
        invalidate();
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public int getProgress() {
        return mValue;
    }

    private int clamp(int value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    /** Like the library, the listener hears only real changes. */
    private void setProgress(int value, boolean fromUser) {
        value = clamp(value);
        if (value == mValue) return;
        mValue = value;
        if (mListener != null) mListener.onProgressChanged(this, value, fromUser);
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    /**
     * Only touch moves the value here, while the library also steps it with the D-pad arrow keys.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            if (mListener != null) mListener.onStartTrackingTouch(this);
        }
        if (action != MotionEvent.ACTION_CANCEL) {
            float length = trackRight() - trackLeft();
            float f = length > 0 ? (event.getX() - trackLeft()) / length : 0;
            setProgress(mMin + Math.round(f * (mMax - mMin)), true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            mListener.onStopTrackingTouch(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * mThumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the track, its filled part and the thumb, while the library also pops up a
        // bubble with the value while dragging.
        float left = trackLeft(), right = trackRight(), y = getHeight() / 2f;
        float x = mMax > mMin ? left + (right - left) * (mValue - mMin) / (mMax - mMin) : left;
        mPaint.setColor(0xFFBDBDBD);
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(0xFF009688);
        canvas.drawLine(left, y, x, y, mPaint);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
    }
}
