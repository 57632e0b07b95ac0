/*
 * Drives a PieView's angle by multiplying the angle captured at construction by the interpolated
 * time, so with a linear interpolator it rises from 0 to that angle.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PieAngleAnimation extends Animation {
    private PieView pieView;
    private float startAngle;

    public PieAngleAnimation(final PieView pieView) {
        this.startAngle = pieView.getPieAngle();
        this.pieView = pieView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // For example, a captured angle of 270 at interpolated time 0.5 sets 135; the layout
        // request lets the view redraw at that angle.
        pieView.setPieAngle(startAngle * interpolatedTime);
        pieView.requestLayout();
    }
}
