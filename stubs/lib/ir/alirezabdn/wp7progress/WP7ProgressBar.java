// Stand-in for the WP7 progress bar widget (not served): a running horizontal progress bar.
package ir.alirezabdn.wp7progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WP7ProgressBar extends ProgressBar {
    public WP7ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }

    /** Shows the bar and starts its animation. */
    public void showProgressBar() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
