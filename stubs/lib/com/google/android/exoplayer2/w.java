// ExoPlayer stand-in: a playback error.
package com.google.android.exoplayer2;

public class w extends Exception {
    public w(Throwable cause) {
        super(cause);
    }
}
