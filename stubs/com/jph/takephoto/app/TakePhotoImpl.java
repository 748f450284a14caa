/*
 * Replaces TakePhotoImpl of the TakePhoto library, which can't be had. The camera (ACTION_IMAGE_CAPTURE)
 * and the gallery (ACTION_GET_CONTENT) are the system's. The camera is asked for its returned
 * picture (the "data" extra) rather than for a file: with targetSdk 28 a file:// EXTRA_OUTPUT is
 * refused (Intent's MediaStore conversion, FileUriExposedException) and no FileProvider is declared.
 * The crop is always done here with Bitmap APIs (centre crop to the aspect asked, scaled to the
 * output size) and written as a JPEG to outPutUri, or to the cache dir when that can't be written.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE = 0x3101, GALLERY = 0x3102;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE, outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), GALLERY, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(null), "无法打开" + (requestCode == CAPTURE ? "相机" : "相册"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in "data", so a
            // camera pick here is cropped from that thumbnail. The library instead has the camera
            // save the full picture to a file and crops that.
            Bitmap picked = data == null ? null : requestCode == CAPTURE ? (Bitmap) data.getParcelableExtra("data") : load(data.getData());
            listener.takeSuccess(TResult.of(TImage.of(crop(picked))));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), "图片处理失败: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable("takePhoto.outUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takePhoto.cropOptions");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhoto.outUri", outUri);
        outState.putSerializable("takePhoto.cropOptions", cropOptions);
    }

    private Bitmap load(Uri source) throws IOException {
        if (source == null) throw new FileNotFoundException("no image");
        CropOptions o = cropOptions != null ? cropOptions : new CropOptions.Builder().create();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        int want = Math.max(Math.max(o.getOutputX(), o.getOutputY()), 1);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (bounds.outWidth / (opts.inSampleSize * 2) >= want && bounds.outHeight / (opts.inSampleSize * 2) >= want) {
            opts.inSampleSize *= 2;
        }
        return decode(source, opts);
    }

    private String crop(Bitmap bm) throws IOException {
        if (bm == null) throw new IOException("not an image");
        CropOptions o = cropOptions != null ? cropOptions : new CropOptions.Builder().create();
        int w = bm.getWidth(), h = bm.getHeight();
        int ax = o.getAspectX() > 0 ? o.getAspectX() : o.getOutputX() > 0 ? o.getOutputX() : w;
        int ay = o.getAspectY() > 0 ? o.getAspectY() : o.getOutputY() > 0 ? o.getOutputY() : h;
        int cw = (long) w * ay > (long) h * ax ? h * ax / ay : w, ch = cw == w ? w * ay / ax : h;
        Bitmap out = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        if (o.getOutputX() > 0 && o.getOutputY() > 0) out = Bitmap.createScaledBitmap(out, o.getOutputX(), o.getOutputY(), true);
        File file = outUri != null && "file".equals(outUri.getScheme()) ? new File(outUri.getPath()) : null;
        if (file == null || !(file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
            file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        }
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getAbsolutePath();
    }

    private Bitmap decode(Uri source, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            if (in == null) throw new FileNotFoundException(source.toString());
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }
}
