/*
 * Decodes a drawable resource through ImageDecoder and shows it, starting playback only when the
 * decoded result is animated; a still image is shown as it is.
 */
package livechat.livevideo.diwalirandomvideocalllive.AddClass;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/** Plays an animated GIF resource in a loop. */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int resId) {
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
            setImageDrawable(gif);
            // ImageDecoder returns an AnimatedImageDrawable only for animated sources, and it does
            // not play until start is called.
            if (gif instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) gif).start();
            }
        } catch (IOException e) {
            // On a decode failure the view keeps whatever drawable it had before.
            e.printStackTrace();
        }
    }
}
