package pl.droidsonroids.gif;

public final class R {

    public static final class styleable {
        public static final int GifView_freezesAnimation = 0;

        /**
         * Each index constant is a position in the array that follows: GifView_loopCount = 1
         * selects the second entry of GifView.
         */
        public static final int GifView_loopCount = 1;
        public static final int[] GifView = new int[]{
            2130903253,
            2130903362
        };
        public static final int GifTextureView_gifSource = 0;

        public static final int GifTextureView_isOpaque = 1;
        /**
         * Index constants GifTextureView_gifSource = 0 and isOpaque = 1 refer to positions here,
         * so entry order must match them.
         */
        public static final int[] GifTextureView = new int[]{
            2130903255,
            2130903282
        };
    }
}
