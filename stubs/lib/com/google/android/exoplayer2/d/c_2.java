// ExoPlayer stand-in: the extractors factory.
package com.google.android.exoplayer2.d;

public class c_2 {
}
