/*
 * Offers one eagerly created shared instance whose methods work on Glide's caches. getCacheSize
 * sums the bytes of the photo cache directory tree and formats the total, and clearImageDiskCache
 * empties the memory cache and then the disk cache.
 */
package com.zendaren.module.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The image cache of the settings screen: Glide's disk cache, its size as text and clearing it.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Clears Glide's memory cache, then its disk cache (Glide does that only off the main thread) and waits for it. */
    public void clearImageDiskCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        Thread clearing = new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
        clearing.start();
        try {
            // The caller blocks until the worker finishes; if interrupted, the interrupt flag is
            // restored and the method returns without waiting.
            clearing.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The disk cache's size, such as "1.25 MB". */
    public String getCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(Glide.getPhotoCacheDir(context)));
    }

    private static long size(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so that file's length counts; a directory adds up
        // its children's sizes recursively, and an empty one adds 0.
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }
}
