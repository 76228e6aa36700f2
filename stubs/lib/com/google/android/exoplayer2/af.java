// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the player. Preparing reads the media
// to its end, then reports the ended state (4) to the listeners on the main thread, or the read error.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.g.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class af implements y {
    private final List<y.b_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private float volume = 1f;

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void a(y.b_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the media source. */
    public void a(final d_2 source) {
        new Thread(() -> {
            try (InputStream in = source.dataSourceFactory.a(source.uri)) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                }
                main.post(() -> {
                    for (y.b_2 listener : listeners) listener.a(playWhenReady, 4);
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (y.b_2 listener : listeners) listener.a(new w(e));
                });
            }
        }).start();
    }

    public void a(float volume) {
        this.volume = volume;
    }

    public float j() {
        return volume;
    }

    /** Stops: no more state is reported. */
    public void h() {
        listeners.clear();
    }

    public boolean released;

    /** Releases the player. */
    public void i() {
        listeners.clear();
        released = true;
    }
}
