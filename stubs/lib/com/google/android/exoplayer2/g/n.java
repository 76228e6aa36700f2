// ExoPlayer stand-in: the track groups.
package com.google.android.exoplayer2.g;

public class n {
}
