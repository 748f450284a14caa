package com.admvvm.frame.http.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Hands an install package to the system's download manager; its notification opens the installer.
 */
public final class FileDownloader {
    private FileDownloader() {
    }

    public static void downloadFileSetup(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
