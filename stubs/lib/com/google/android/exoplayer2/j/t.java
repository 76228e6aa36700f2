// Stand-in for ExoPlayer (a renderer, not rebuilt; obfuscated names): the transfer listener.
package com.google.android.exoplayer2.j;

public interface t {
}
