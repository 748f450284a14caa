/*
 * Replaces TResult of the TakePhoto library, which can't be had: the outcome of a pick.
 */
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    /** image is null for a failed pick. */
    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
