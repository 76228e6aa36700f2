// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the track selections.
package com.google.android.exoplayer2.i;

public class g {
}
