/*
 * Second setup screen: it shows the routed nickname and lets the user set an avatar. A tap on the
 * avatar first asks AndPermission for camera and storage access, then opens a reusable
 * TakePhotoDialog. The dialog's choice starts a TakePhoto capture or gallery pick with a square
 * crop, and the result's path goes to the view model for upload. TakePhoto is wrapped in a proxy
 * that checks its own permissions through invoke, parking a waiting call in invokeParam until
 * onRequestPermissionsResult resumes it. Activity results, permission results and saved state must
 * all reach the same TakePhoto instance for a pick to finish.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.ToastUtils;
import com.admvvm.frame.widget.TakePhotoDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIGuideInfoTwoActivityViewModel;

import java.io.File;
import java.util.List;

import unnamed.ActivityGuideInfoTwoBinding;

/**
 * 引导信息页面2：头像和昵称。Tapping the avatar takes a photo or picks one from the gallery,
 * cropped square, and uploads it.
 */
@Route(path = "/divine/guideInfoTwo")
public class DIGuideInfoTwoActivity extends BaseActivity<ActivityGuideInfoTwoBinding, DIGuideInfoTwoActivityViewModel> implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Filled from the nickName extra by the generated Autowired class; null when the extra is
     * absent.
     */
    @Autowired
    public String nickName;
    /**
     * Passed on to the view model in onCreate; null if the intent has no targetPath extra.
     */
    @Autowired
    public String targetPath;
    /**
     * Created lazily by getTakePhoto and reused, so every forwarded callback reaches the instance
     * that started the pick.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke only when the permission check returns WAIT, and handed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private TakePhotoDialog takePhotoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a photo pick that was under way when the system recreated this screen.
        getTakePhoto().onCreate(savedInstanceState);
        // The routed fields must already hold their extras here; a missing nickName puts null into
        // the view model.
        viewModel.nickName.set(nickName);
        viewModel.targetPath = targetPath;
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPhoto();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_guide_info_two;
    }

    @Override
    public int initVariableId() {
        return BR.guideInfoTwoViewModel;
    }

    @Override
    public String getPageName() {
        return "引导第二页";
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.closeEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                finish();
            }
        });
    }

    private void showSelectPhoto() {
        // The dialog opens only when both permissions are granted; a refusal just shows a toast
        // and starts nothing.
        AndPermission.with(this)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showSelectDialog();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShort("上传头像需要您的相机和相册权限");
                    }
                })
                .start();
    }

    private void showSelectDialog() {
        // Built on the first tap and kept, so its callback is attached only once.
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
            takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
                @Override
                public void takeFromCamera() {
                    // Each pick gets a fresh output Uri, so an earlier crop is not overwritten.
                    getTakePhoto().onPickFromCaptureWithCrop(getImageCropUri(), getCropOptions());
                }

                @Override
                public void takeFromGallery() {
                    getTakePhoto().onPickFromGalleryWithCrop(getImageCropUri(), getCropOptions());
                }

                @Override
                public void takeCancel() {
                }
            });
        }
        takePhotoDialog.show();
    }

    private Uri getImageCropUri() {
        // The file is named by the current time in milliseconds under a webtemp folder. mkdirs
        // creates that folder when needed, and its false result when the folder already exists is
        // ignored.
        File file = new File(Environment.getExternalStorageDirectory(), "/webtemp/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // A 1:1 aspect with a 200 by 200 px output gives a square avatar. setWithOwnCrop(true)
        // crops in TakePhoto's own screen rather than another app's.
        builder.setAspectX(1).setAspectY(1);
        builder.setOutputX(200).setOutputY(200);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The handler proxy sends each TakePhoto call through invoke first, which checks the
            // permissions that call needs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Failure and cancel do nothing, so only a successful pick reaches the upload.
        viewModel.uploadPhoto(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means the system permission dialog is up, so the call is kept to be replayed once
        // the user answers; other results are returned unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the result first, because the camera, gallery and crop screens all report
        // back here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the stored invokeParam back so TakePhoto can carry on with the pick that waited
        // for this answer.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state so the onCreate call can restore it after the activity
        // is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
