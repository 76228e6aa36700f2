// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): playback parameters.
package com.google.android.exoplayer2;

public class h_2 {
}
