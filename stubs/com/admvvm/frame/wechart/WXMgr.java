/*
 * Replaces the framework's WeChat sharing manager, whose WeChat SDK can't be had: nothing is sent;
 * each share is recorded in shares (for tests to read) and "已分享" is toasted.
 */
package com.admvvm.frame.wechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXMgr {
    public enum ShareTarget { Session, TimeLine }

    /** One share: url, title and description are null for an image share. */
    public static class Share {
        public final ShareTarget target;
        public final String title, description, url;
        public final Bitmap image;

        Share(ShareTarget target, String title, String description, String url, Bitmap image) {
            this.target = target;
            this.title = title;
            this.description = description;
            this.url = url;
            this.image = image;
        }
    }

    private static final WXMgr INSTANCE = new WXMgr();
    public final List<Share> shares = new CopyOnWriteArrayList<>();

    public static WXMgr getInstance() {
        return INSTANCE;
    }

    public void wxShareWebPage(Context context, ShareTarget target, String title, String description, String webUrl, Bitmap thumb) {
        record(context, new Share(target, title, description, webUrl, thumb));
    }

    public void wxShareImage(Context context, ShareTarget target, Bitmap image) {
        record(context, new Share(target, null, null, null, image));
    }

    private void record(Context context, Share share) {
        shares.add(share);
        Toast.makeText(context.getApplicationContext(), "已分享", Toast.LENGTH_SHORT).show();
    }
}
