/*
 * Replaces TImage of the TakePhoto library, which can't be had: the file a pick produced.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    /** The cropped JPEG's path. */
    public String getOriginalPath() {
        return originalPath;
    }
}
