/* A stand-in for SVGAPlayer's SVGAVideoEntity (not served): names the parsed animation. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String name;

    SVGAVideoEntity(String name) {
        this.name = name;
    }
}
