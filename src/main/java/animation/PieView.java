/*
 * Draws a circle filling the view's shorter side, a ring arc along its rim, and the rounded
 * percentage in its centre. Each setter stores its value or paint colour and calls invalidate, so
 * the next onDraw picks it up. The three paints keep their style and alignment from the instance
 * initializer; text size and stroke width are recomputed on every draw from the current size. The
 * single RectF is reused for both the circle and the inset arc.
 */
package animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie chart with one part: a full circle in the main background colour, an arc of pieAngle
 * degrees from the top in the percentage colour along its rim, and the percentage written in the
 * middle, where the arc leaves the text readable.
 */
public class PieView extends View {
    /**
     * Degrees swept clockwise from the top: 0 draws no arc, 360 a full ring.
     */
    private float pieAngle;
    private float percentage;
    private Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw: set to the full square, then inset for the arc.
     */
    private RectF oval = new RectF();

    {
        percentagePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getPieAngle() {
        return pieAngle;
    }

    /**
     * Redraws at once, so PieAngleAnimation's frames show the growing slice.
     */
    public void setPieAngle(float pieAngle) {
        this.pieAngle = pieAngle;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setMainBackgroundColor(int color) {
        mainPaint.setColor(color);
        invalidate();
    }

    public void setPercentageBackgroundColor(int color) {
        percentagePaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 400 by 300 view gives size 300 and rim 37.5.
        float size = Math.min(getWidth(), getHeight());
        float rim = size / 8;
        oval.set(0, 0, size, size);
        canvas.drawOval(oval, mainPaint);
        // The stroke is centred on the oval's edge, so insetting by half the rim keeps the whole
        // stroke inside the circle: with rim 37.5 the oval shrinks by 18.75 on each side.
        oval.inset(rim / 2, rim / 2);
        percentagePaint.setStrokeWidth(rim);
        // Angle 0 is at three o'clock, so the arc starts 90 degrees back, at the top.
        canvas.drawArc(oval, -90, pieAngle, false, percentagePaint);
        textPaint.setTextSize(size / 5);
        // Rounded to a whole number, so 74.6 shows "75%"; the baseline moves down a third of the
        // text size so the digits sit near the middle rather than above it.
        canvas.drawText(Math.round(percentage) + "%", size / 2, size / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
