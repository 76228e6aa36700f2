// ExoPlayer stand-in: the extractors factory.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
