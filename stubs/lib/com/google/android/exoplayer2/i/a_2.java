// ExoPlayer stand-in: the adaptive track selection (a_3 its factory).
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.d_2;

public class a_2 {
    public static class a_3 {
        public a_3(d_2 bandwidthMeter) {
        }
    }
}
