// ExoPlayer stand-in: the track selector.
package com.google.android.exoplayer2.i;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
