/*
 * Static helpers that put an image into an ImageView, either from a resource id or by a Glide load
 * built from placeholder, crop, corner and size options.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.admvvm.frame.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image bindings: a drawable resource, or a picture loaded from a URL with Glide.
 */
public class ImageBindingAdapter {
    public static void setSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Loads url into imageView, showing placeholder meanwhile and in its place when url is empty;
     * circle 1 crops to a circle, cornerDp rounds the corners, width and height (px) resize when
     * both are set.
     */
    public static void setImageUri(ImageView imageView, String url, Drawable placeholder, int circle, int cornerDp, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any load still running for this view, so a recycled view does
            // not later receive an older picture over the placeholder.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder);
        // Circle wins over corners: circle 1 with cornerDp 8 gives a plain circle crop; circle 0
        // with cornerDp 8 rounds by dp2px(8) pixels.
        if (circle == 1) {
            options = options.transform(new CircleCrop());
        } else if (cornerDp > 0) {
            options = options.transform(new RoundedCorners(DisplayUtils.dp2px(cornerDp)));
        }
        // Both sizes must be positive: width 200 with height 0 skips the override and loads at the
        // view's own size.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
