// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the timeline.
package com.google.android.exoplayer2;

public class ag {
}
