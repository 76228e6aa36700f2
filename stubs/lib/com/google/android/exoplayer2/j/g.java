// ExoPlayer stand-in: a data source (a_2 its factory, opening a media URI).
package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface g {
    interface a_2 {
        InputStream a(Uri uri) throws IOException;
    }
}
