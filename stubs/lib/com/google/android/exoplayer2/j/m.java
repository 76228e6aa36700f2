// ExoPlayer stand-in: the default data source factory, reading over HTTP.
package com.google.android.exoplayer2.j;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class m implements g.a_2 {
    private final String userAgent;

    public m(Context context, String userAgent, t listener) {
        this.userAgent = userAgent;
    }

    @Override
    public InputStream a(Uri uri) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
