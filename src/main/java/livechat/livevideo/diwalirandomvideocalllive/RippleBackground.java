/*
 * Adds RINGS semi-transparent circles, each 80dp square, centred behind the layout's existing
 * children. Each circle loops a grow-and-fade animation, and their start times are staggered so
 * that a new ring begins every third of the cycle.
 */
package livechat.livevideo.diwalirandomvideocalllive;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** Rings that grow and fade around its centre, over and over. */
public class RippleBackground extends RelativeLayout {
    private static final int RINGS = 3;
    private static final int DURATION = 3000;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        // Converts 80dp to pixels; for example, at density 2.0 each ring is 160px square, and it
        // grows to 640px by the end of its scale.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < RINGS; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x6643A047);
            View ring = new View(getContext());
            ring.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT);
            // Index 0 puts each ring under the existing children, so the layout's own content
            // stays on top.
            addView(ring, 0, params);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ring,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 4f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 4f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            animator.setDuration(DURATION);
            // With DURATION 3000 and 3 rings the delays are 0, 1000 and 2000 ms. The
            // multiplication happens before the integer division. The delay applies only to the
            // first run, and since every repeat has the same length the spacing holds.
            animator.setStartDelay(i * DURATION / RINGS);
            // Each call to startRippleAnimation adds another three rings and animators next to any
            // already running.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }
}
