// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the bandwidth meter.
package com.google.android.exoplayer2.j;

public interface d_2 {
}
