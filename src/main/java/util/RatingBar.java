/*
 * Draws five stars from one shared path and fills each from the left in proportion to starCount,
 * so 2.5 shows two full stars and half of the third. Touches set starCount to a whole or half
 * step, redraw and notify the listener, while setStar sets it directly. The measured size comes
 * from the star size and gap, scaled by density, plus padding.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @Description 星级评分控件（5颗星，支持半星/整星）
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FILL = 0xFFFFB400;

    private final float starSize;
    private final float starPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    private float starCount;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 22 * density;
        starPadding = 6 * density;
        buildStar();
    }

    /**
     * 以(0,0)为左上角、边长starSize的五角星
     */
    private void buildStar() {
        float r = starSize / 2;
        // Inner points sit at 0.382 of the outer radius; the ten points alternate outer and inner
        // every 36 degrees, starting straight up at -90.
        float inner = r * 0.382f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float len = i % 2 == 0 ? r : inner;
            float x = r + (float) (len * Math.cos(angle));
            float y = r + (float) (len * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the star is 44 px and the gap 12 px, giving 5*44 + 4*12 = 268 px before
        // padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // Fraction of star i to fill: with starCount 2.5, i=2 gives 0.5 and i=3 gives -0.5,
            // clamped to 0.
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Pitch is star plus gap, 28 at density 1: x 35 gives index 1 and inStar 7/22 = 0.32,
            // so 1.5 in Half mode and 2 in Full; a touch in the gap after a star gives inStar
            // above 1 and counts that star full.
            int index = (int) (x / (starSize + starPadding));
            float inStar = (x - index * (starSize + starPadding)) / starSize;
            float count;
            if (stepSize == StepSize.Half && inStar <= 0.5f) {
                count = index + 0.5f;
            } else {
                count = index + 1;
            }
            // Clamps to at least one step (0.5 or 1) and at most 5, so touches left of the first
            // star or past the last stay in range.
            count = Math.max(stepSize == StepSize.Half ? 0.5f : 1f, Math.min(STAR_COUNT, count));
            // Only a changed value redraws and notifies, so moves within one step fire no repeated
            // callbacks.
            if (count != starCount) {
                starCount = count;
                invalidate();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(starCount);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    public void setStar(float starCount) {
        // Unlike touch input, this accepts 0 and any fraction, and does not call the listener.
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        // Affects only later touches; the current starCount is not re-rounded.
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
