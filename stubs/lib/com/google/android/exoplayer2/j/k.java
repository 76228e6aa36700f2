// ExoPlayer stand-in: the default bandwidth meter.
package com.google.android.exoplayer2.j;

public class k implements d_2, t {
}
