// ExoPlayer stand-in: the transfer listener.
package com.google.android.exoplayer2.j;

public interface t {
}
