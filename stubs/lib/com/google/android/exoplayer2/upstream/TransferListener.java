// ExoPlayer stand-in: the transfer listener.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
