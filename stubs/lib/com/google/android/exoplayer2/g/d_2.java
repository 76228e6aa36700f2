// ExoPlayer stand-in: a media source: a URI and the factory that opens it.
package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.d.c_2;
import com.google.android.exoplayer2.j.g;

public class d_2 {
    public final Uri uri;
    public final g.a_2 dataSourceFactory;

    public d_2(Uri uri, g.a_2 dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
