/*
 * Implements a personal-info form that collects a profile photo, a region and a birth date and
 * time, and writes each result into the view model. The view model sends integer codes through
 * pickerEvent, and the observer turns each code into an action: 1 starts the photo flow, 2 opens
 * the area picker, 3 opens the date-time picker, and 4 moves the name cursor. In the photo flow,
 * AndPermission first checks camera and storage access, then TakePhotoDialog offers camera or
 * gallery, then TakePhoto crops the image and takeSuccess passes its path to uploadPhoto.
 * TakePhoto depends on lifecycle forwarding from onCreate, onSaveInstanceState, onActivityResult
 * and onRequestPermissionsResult, so each of those overrides must keep its call.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.AppUtils;
import com.admvvm.frame.utils.DialogUtils;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.widget.TakePhotoDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIPersonInfoActivityViewModel;
import com.zendaren.module.utils.DateUtils;
import com.zendaren.module.utils.TimePickerHelper;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.LunarCalendarUtils;
import unnamed.OnTimeSelectListener;
import unnamed.ActivityPersonInfoBinding;
import unnamed.TimePickerView;
import unnamed.AreaPickerView;

@Route(path = "/divine/personInfo")
public class DIPersonInfoActivity extends BaseActivity<ActivityPersonInfoBinding, DIPersonInfoActivityViewModel> implements TakePhoto.TakeResultListener ,InvokeListener{
    /**
     * Created lazily by getTakePhoto; every use goes through that getter so it is never read while
     * null.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a runtime permission answer;
     * onRequestPermissionsResult hands it back to PermissionManager so the call can resume.
     */
    private InvokeParam invokeParam;
    private AreaPickerView areaPickerView;
    /**
     * Ids from the last area pick, fed back through setSelect so the picker reopens on the
     * previous choice; it stays null until the first pick.
     */
    private int[] selectAddressId;
    private TakePhotoDialog mTakePhotoDialog;

    private EditText mEdtName;
    private TimePickerView mPickerTimeView;
    /**
     * Produces dates such as 1990-01-01, and formatterTime produces 24-hour times such as 08:30.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");

    /**
     * Both permissions must be granted before the camera/gallery dialog is shown.
     */
    private String[] photoPermissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Starts true and is flipped by the picker's solar/lunar switch; it is read only when building
     * birthText.
     */
    private boolean solarMode = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_person_info;
    }

    @Override
    public int initVariableId() {
        return BR.personInfoViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.pickerEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Unknown codes are ignored.
                if (1 == integer) {
                    showSelectPhoto();
                } else if (2 == integer) {
                    areaPickerView.setSelect(selectAddressId);
                    areaPickerView.show();
                } else if (3 == integer) {
                    mPickerTimeView.show();
                } else if (4 == integer) {
                    // Puts the cursor after any existing name so typing appends; nothing happens
                    // when the field is empty.
                    if (!TextUtils.isEmpty(mEdtName.getText()) && mEdtName.getText().length() > 0) {
                        mEdtName.setSelection(mEdtName.getText().length());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a photo pick that was under way when the system recreated this screen.
        getTakePhoto().onCreate(savedInstanceState);
        viewModel.getNetData();
        initAddress();
        initPickView();
        mEdtName = findViewById(R.id.di_edt_name);
    }

    private void initAddress() {
        // Built once here; every later event-2 tap reuses the same picker.
        areaPickerView = new AreaPickerView(this, this);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerCallback() {
            @Override
            public void callback(int... ids) {
                // vals holds the display text, then the province, city and county codes, then the
                // center point.
                String[] vals = DateUtils.dealProvice(areaPickerView.getAddressBeans(), ids);
                LogUtils.i("areaPickerView==", vals[0] + "-" + vals[1] + "-" + vals[2] + "-" + vals[3] + "-" + vals[4]);
                // Saved so the next open of the picker is preset to this pick.
                selectAddressId = ids;
                viewModel.region.set(vals[0]);
                viewModel.provinceCode = vals[1];
                viewModel.cityCode = vals[2];
                viewModel.countyCode = vals[3];
                viewModel.center = vals[4];
            }
        });
    }

    private void initPickView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; the end bound is the
        // current moment.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();

        TimePickerHelper timePickerHelper = new TimePickerHelper();
        mPickerTimeView = timePickerHelper.getPickerTimeView(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                viewModel.solarBirthDate.set(formatter.format(date));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so +1 passes months 1 to 12; the returned array
                // holds lunar year, month and day at indexes 0, 1 and 2.
                int[] lunars = LunarCalendarUtils.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                LogUtils.i("mPickerTimeView=", "农历1==" + lunars[0] + "年" + lunars[1] + "月" + lunars[2] + "日");

                // The lunar text is the lunar prefix followed by year, month and day, each with
                // its unit character, and it is stored whichever mode is active so a later mode
                // switch has both texts ready.
                viewModel.lunarBirthDate.set("农历" + lunars[0] + "年" + lunars[1] + "月" + lunars[2]+"日");
                viewModel.birthTime.set(formatterTime.format(date));

                String showText = "";
                // solarMode picks which text leads birthText: true shows the solar date, false
                // shows the lunar date. The time part is the same in both.
                if (solarMode) {
                    showText = viewModel.solarBirthDate.get() + " " + viewModel.birthTime.get();
                } else {
                    showText = viewModel.lunarBirthDate.get() + " " + viewModel.birthTime.get();
                }
                viewModel.birthText.set(showText);
            }
        }, startDate, endDate, new TimePickerHelper.SolarToLunarListener() {
            @Override
            public void solarToLunar(Boolean isLunar) {
                // A lunar picker means solarMode is false; solarBirth mirrors the same state for
                // the layout.
                solarMode = !isLunar;
                viewModel.solarBirth.set(!isLunar);
            }
        }, new boolean[]{true, true, true, true, true, false});

        Calendar selectedDate = Calendar.getInstance();
        // Picker opens preset to 1 January 1990 until the user picks a date.
        selectedDate.set(1990, 0, 1);
        mPickerTimeView.setDate(selectedDate);
    }


    /**
     * 提示是否去设置 CAMERA
     */
    private void showSelectPhoto() {
        // Asks for camera and storage together; showSelectDialog runs only once both are granted.
        AndPermission.with(this)
                .permission(photoPermissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showSelectDialog();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial leads to the settings prompt; an ordinary denial
                        // just ends the flow silently.
                        if (AndPermission.hasAlwaysDeniedPermission(DIPersonInfoActivity.this, permissions)) {
                            DialogUtils.showBasicDialog(DIPersonInfoActivity.this, "提示", "上传图片需要您的相机和相册权限,请设置权限")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent();
                                            // NEW_TASK lets the Settings screen open as its own
                                            // task.
                                            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // Opens this app's details page in system Settings,
                                            // where the user can grant the permissions by hand.
                                            intent.setAction ("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts ("package", AppUtils.getPakageName(), null);
                                            intent.setData (uri);
                                            startActivity (intent);
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .start();
    }

    /**
     * 调用系统相机拍照，相册选择
     */
    private void showSelectDialog() {
        // The dialog and its callbacks are created once and then reused on each later show.
        if(mTakePhotoDialog == null){
            mTakePhotoDialog = new TakePhotoDialog(this);
            mTakePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
                @Override
                public void takeFromCamera() {
                    // Camera and gallery share the same crop target and options, so both end in
                    // takeSuccess with a cropped image.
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
        mTakePhotoDialog.show();
    }

    /**
     * 裁剪结果保存到外部存储 /webtemp/ 下的新文件
     */
    private Uri getImageCropUri() {
        // The file name comes from the current time in milliseconds, so each call yields a new
        // path; mkdirs creates the webtemp folder the first time.
        final File file = new File(Environment.getExternalStorageDirectory(), "/webtemp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private CropOptions getCropOptions() {
        // Yields a square 200 by 200 output with a 1:1 aspect ratio; withOwnCrop selects
        // TakePhoto's built-in crop screen rather than an outside crop app.
        int height = 200;
        int width = 200;
        boolean withOwnCrop = true;

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withOwnCrop);

        return builder.create();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // bind wraps the implementation so TakePhoto's permission-gated calls are first routed
            // through invoke below.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the image's original path as reported by TakePhoto.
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
        // WAIT means a permission request is now pending, so the call is kept until the answer
        // arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see camera, gallery and crop results or takeSuccess never fires.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the saved invokeParam depending on the permission answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's in-progress state, which getTakePhoto().onCreate restores after
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getPageName() {
        return "个人信息";
    }
}
