/*
 * Replaces TakePhoto of the TakePhoto library, which can't be had: picks a photo from the camera
 * or the gallery, crops it and hands the file to a TakeResultListener.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Only the crop picks are declared; the library's TakePhoto also offers multi-image picks and
 * compression settings.
 */
public interface TakePhoto {
    /** Takes a photo with the camera app, then crops it into outPutUri (a file Uri) as options asks. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks an image from the gallery, then crops it into outPutUri as options asks. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Must get the activity's results: it finishes the pick. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Restores what onSaveInstanceState kept, so a pick started before the activity was recreated finishes. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
