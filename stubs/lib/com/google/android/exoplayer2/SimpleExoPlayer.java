// Stand-in for ExoPlayer (a renderer, not rebuilt): the player. Preparing reads the media to its
// end, then reports the ended state to the listeners on the main thread, or the read error.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private float volume = 1f;

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final ExtractorMediaSource source) {
        new Thread(() -> {
            try (InputStream in = source.dataSourceFactory.open(source.uri)) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                }
                main.post(() -> {
                    for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, STATE_ENDED);
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (Player.EventListener listener : listeners) listener.onPlayerError(new ExoPlaybackException(e));
                });
            }
        }).start();
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /** Stops: no more state is reported. */
    public void stop() {
        // Drops all listeners, which the real player keeps after stopping.
        listeners.clear();
    }

    public boolean released;

    public void release() {
        listeners.clear();
        released = true;
    }
}
