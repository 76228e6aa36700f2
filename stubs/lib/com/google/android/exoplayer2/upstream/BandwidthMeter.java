// ExoPlayer stand-in: the bandwidth meter.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
