/* A stand-in for SVGAPlayer's SVGAParser (not served): hands back an entity for the named asset. */
package com.opensource.svgaplayer;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser shared = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return shared;
        }
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        if (name == null) {
            callback.onError();
        } else {
            callback.onComplete(new SVGAVideoEntity(name));
        }
    }
}
