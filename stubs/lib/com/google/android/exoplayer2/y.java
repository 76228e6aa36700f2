// ExoPlayer stand-in: the player (b_2 its event listener).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.i.g;

public interface y {
    interface b_2 {
        void a(boolean playWhenReady, int playbackState);

        void a(w error);

        void a(ag timeline, Object manifest, int reason);

        void a(n trackGroups, g trackSelections);

        void a();

        void a(h_2 playbackParameters);

        void a(int repeatMode);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void a(boolean isLoading);
    }
}
