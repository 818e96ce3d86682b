/*
 * Replacement for the ColorPickerView library (not served here), written from the app's calls:
 * a saturation/value square beside a hue bar; a touch picks an opaque color and reports it.
 */
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final float[] mHsv = {0f, 1f, 1f};
    private final Paint mPaint = new Paint();
    private OnColorChangedListener mListener;

    /**
     * Only the attribute-set constructor exists, unlike the library.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This replacement has no alpha slider: every color it reports is opaque.
     */
    public void setAlphaSliderVisible(boolean visible) {
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    private float squareWidth() {
        return getWidth() * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float square = squareWidth();
        float height = getHeight();
        mPaint.setShader(new LinearGradient(0, 0, square, 0, Color.WHITE,
                Color.HSVToColor(new float[]{mHsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, square, height, mPaint);
        mPaint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, square, height, mPaint);
        mPaint.setShader(new LinearGradient(0, 0, 0, height, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(square * 1.05f, 0, getWidth(), height, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.HSVToColor(mHsv));
        canvas.drawCircle(mHsv[1] * square, (1 - mHsv[2]) * height, 12, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = Math.max(0, Math.min(1, event.getY() / getHeight()));
        if (event.getX() < squareWidth()) {
            mHsv[1] = Math.max(0, Math.min(1, event.getX() / squareWidth()));
            mHsv[2] = 1 - y;
        } else {
            mHsv[0] = y * 359f;
        }
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(Color.HSVToColor(mHsv));
        }
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
