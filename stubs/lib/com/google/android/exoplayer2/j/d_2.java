// ExoPlayer stand-in: the bandwidth meter.
package com.google.android.exoplayer2.j;

public interface d_2 {
}
