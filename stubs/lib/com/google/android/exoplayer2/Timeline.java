// ExoPlayer stand-in: the timeline.
package com.google.android.exoplayer2;

public class Timeline {
}
