// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the track groups.
package com.google.android.exoplayer2.g;

public class n {
}
