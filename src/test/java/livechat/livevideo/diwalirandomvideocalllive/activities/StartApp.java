/*
 * Each screen is set up, its drawn window is saved as a PNG under target/screens, and its visible
 * texts are printed. Rendering is native on a 360 by 640 dp extra-high-density screen, so the
 * images hold real pixels and the views have a size.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the app's launcher activity against the server stand-in and reports each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends Base {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        report(splash, 1);
        String[] next = new String[1];
        // Polls until the splash starts another activity, keeping its class name.
        waitFor(() -> (next[0] = startedActivity(splash)) != null);
        // The named class is loaded by reflection and set up as screen 2.
        report(Robolectric.setupActivity(Class.forName(next[0]).asSubclass(Activity.class)), 2);
    }

    private static void report(Activity screen, int number) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<CharSequence> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Files are named by order and class, for example 1-SplashActivity.png.
        File png = new File("target/screens/" + number + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates the folder if it is missing; opening the output stream needs it.
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        System.out.println("Screen " + number + ": " + screen.getClass().getSimpleName() + " " + texts + " " + png);
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, which may be null.
            texts.add(text.getText().length() > 0 ? text.getText() : text.getHint());
        }
        // The loop condition also does the type check, so a plain view visits no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
