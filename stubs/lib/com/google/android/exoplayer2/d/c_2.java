// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the extractors factory.
package com.google.android.exoplayer2.d;

public class c_2 {
}
