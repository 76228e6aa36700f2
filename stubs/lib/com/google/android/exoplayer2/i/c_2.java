// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the track selector.
package com.google.android.exoplayer2.i;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
