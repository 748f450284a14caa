/*
 * Add or edit form for an archive record. It forwards detailType and recordId to
 * DIRecordDetailActivityViewModel, then answers the view model's integer actionEvent codes by
 * opening a photo picker, an area picker, a birth date-time picker or a label dialog, or by moving
 * the name cursor. Each picker writes its choice back into view-model fields: region codes, solar
 * and lunar birth dates, birth time, display text and label. A taken photo goes to uploadPhoto.
 * The TakePhoto helper is created lazily and is fed onCreate, onActivityResult,
 * onSaveInstanceState and permission results, so a pick can finish across recreation and
 * permission prompts.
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
import com.admvvm.frame.utils.ToastUtils;
import com.admvvm.frame.widget.TakePhotoDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.R;
import com.zendaren.module.BR;
import com.zendaren.module.bean.DILabelBean;
import com.zendaren.module.ui.viewmodel.DIRecordDetailActivityViewModel;
import com.zendaren.module.ui.widget.LabelDialog;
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

import unnamed.ActivityRecordDetailBinding;
import unnamed.AreaPickerView;
import unnamed.LunarCalendarUtils;
import unnamed.OnTimeSelectListener;
import unnamed.TimePickerView;

/**
 * 档案详情
 */
@Route(path = "/divine/recordDetail")
public class DIRecordDetailActivity extends BaseActivity<ActivityRecordDetailBinding, DIRecordDetailActivityViewModel> implements TakePhoto.TakeResultListener, InvokeListener {

    //添加
    public static final String DETAIL_TYPE_ADD = "type_add";
    //修改
    public static final String DETAIL_TYPE_EDIT = "type_edit";

    /**
     * Compared with DETAIL_TYPE_EDIT in onCreate. A null or empty value skips both setType and the
     * record load.
     */
    @Autowired
    public String detailType;

    /**
     * Id of the record to fetch. It is used only when detailType equals DETAIL_TYPE_EDIT.
     */
    @Autowired
    public String recordId;

    private TakePhotoDialog mTakePhotoDialog;

    /**
     * The TakePhoto call waiting on a permission answer. It is set only when invoke returns WAIT,
     * and onRequestPermissionsResult hands it back so the call can resume.
     */
    private InvokeParam invokeParam;

    /**
     * Created on first use by getTakePhoto and read only through that method.
     */
    private TakePhoto takePhoto;


    private TimePickerView mPickerTimeView;

    private AreaPickerView areaPickerView;

    /**
     * Indices last chosen in the area picker. It is null until the first pick, and it is passed to
     * setSelect so the picker reopens at the previous choice.
     */
    private int[] selectAddressId; //选中的下标

    /**
     * Formats the solar birth date, for example 1990-01-01. formatterTime gives hour and minute,
     * for example 08:05.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    private SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");

    /**
     * Both permissions are requested together before the photo dialog opens; the cropped image is
     * written under external storage.
     */
    private String[] photoPermissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Picks which birth date heads birthDisplay. It starts as solar and is flipped by the picker's
     * solar/lunar toggle.
     */
    private boolean solarMode = true;

    private EditText mEdtName;

    /**
     * Label chooser. Its list arrives later through labelListEvent, after getLabelData.
     */
    private LabelDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a photo pick that was under way when the system recreated this screen.
        getTakePhoto().onCreate(savedInstanceState);
        // Only a non-empty type is forwarded; otherwise the view model keeps its own default.
        if (!TextUtils.isEmpty(detailType)) {
            viewModel.setType(detailType);
        }

        // The isEmpty checks run first, so equals is never called on null. An add request or a
        // missing id leaves the form blank.
        if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(detailType) && detailType.equals(DETAIL_TYPE_EDIT)) {
            viewModel.getRecordData(recordId);
        }

        // The actionEvent observer uses mEdtName, areaPickerView, mPickerTimeView and dialog
        // without null checks, so they must exist before any event arrives.
        mEdtName = findViewById(R.id.di_edt_nick);
        initAddress();
        initPickView();
        // Requests the label list; the result comes back through labelListEvent and is handed to
        // dialog.
        viewModel.getLabelData();
        dialog = new LabelDialog(this, viewModel, new LabelDialog.OnCommitListener() {
            @Override
            public void commit(DILabelBean bean) {
                // A null bean means no label was picked. A toast is shown and the dialog stays
                // open.
                if (bean == null) {
                    ToastUtils.showShort("请选择一个标签");
                } else {
                    viewModel.setCurrentLabel(bean);
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Maps codes to actions: 1 photo, 2 area, 3 birth time, 4 label, 5 cursor to the end of
        // the name. Any other value does nothing.
        viewModel.actionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (1 == integer) {
                    //判断权限
                    showSelectPhoto();
                } else if (2 == integer) {
                    //选择地区
                    areaPickerView.setSelect(selectAddressId);
                    areaPickerView.show();
                } else if (3 == integer) {
                    //时间选择器
                    mPickerTimeView.show();
                } else if (4 == integer) {
                    //标签选择
                    dialog.show();
                } else if (5 == integer) {
                    //光标移到昵称末尾
                    if (!TextUtils.isEmpty(mEdtName.getText()) && mEdtName.getText().length() > 0) {
                        // Places the cursor after the last character. For example, a
                        // four-character name gets selection 4.
                        mEdtName.setSelection(mEdtName.getText().length());
                    }
                }
            }
        });

        viewModel.labelListEvent.observe(this, new Observer<List<DILabelBean>>() {
            @Override
            public void onChanged(@Nullable List<DILabelBean> diLabelBeans) {
                // Replaces the dialog's list each time labels are published, passing the value on
                // as received.
                dialog.setData(diLabelBeans);
            }
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_record_detail;
    }


    /**
     * 初始化变量Id
     */
    @Override
    public int initVariableId() {
        return BR.recordDetailViewModel;
    }


    /**
     * 初始化地址
     */
    private void initAddress() {
        areaPickerView = new AreaPickerView(this, this);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerCallback() {
            @Override
            public void callback(int... selectId) {
                // dealProvice turns the chosen indices into strings that are read here as display
                // text, province code, city code, county code and center, in that order. The array
                // must hold at least five entries.
                String[] cityCodes = DateUtils.dealProvice(areaPickerView.getAddressBeans(), selectId);
                LogUtils.i("areaPickerView==", cityCodes[0] + "-" + cityCodes[1] + "-" + cityCodes[2] + "-" + cityCodes[3] + "-" + cityCodes[4]);

                // Kept so the next opening of the picker starts at this choice.
                selectAddressId = selectId;
                viewModel.regionText.set(cityCodes[0]);
                viewModel.provinceCode = cityCodes[1];
                viewModel.cityCode = cityCodes[2];
                viewModel.countyCode = cityCodes[3];
                viewModel.center = cityCodes[4];
            }
        });
    }

    //时间选择
    private void initPickView() {

        // The picker range runs from 1 January 1900 to now. Calendar months are zero based, so
        // set(1900, 0, 1) is January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();

        mPickerTimeView = new TimePickerHelper().getPickerTimeView(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                viewModel.solarBirthDate.set(formatter.format(date));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero based, so one is added. A pick of 1990-01-01 is passed as
                // 1990, 1, 1.
                int[] lunars = LunarCalendarUtils.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                LogUtils.i("mPickerTimeView=", "农历1==" + lunars[0] + "年" + lunars[1] + "月" + lunars[2] + "日");
                // lunars is read as year, month and day.
                viewModel.lunarBirthDate.set("农历" + lunars[0] + "年" + lunars[1] + "月" + lunars[2] + "日");

                viewModel.birthTime.set(formatterTime.format(date));
                // With solarMode true the display becomes, for example, "1990-01-01 08:00".
                // Otherwise the lunar text is followed by " 08:00".
                String birth = solarMode ? viewModel.solarBirthDate.get() + " " + viewModel.birthTime.get() : viewModel.lunarBirthDate.get() + " " + viewModel.birthTime.get();
                viewModel.birthDisplay.set(birth);

            }
        }, startDate, endDate, new TimePickerHelper.SolarToLunarListener() {
            @Override
            public void solarToLunar(Boolean isLunar) {
                // Keeps solarMode and isSolarBirth in step. birthDisplay is rebuilt only on the
                // next time selection, not on the toggle itself.
                solarMode = !isLunar;
                viewModel.isSolarBirth.set(!isLunar);
            }
        }, new boolean[]{true, true, true, true, true, false});

        // The wheel starts at 1 January 1990, with month 0 being January.
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1990, 0, 1);
        mPickerTimeView.setDate(defaultDate);
    }


    //展示照相/相册弹出框
    private void showSelectPhoto() {
        // Asks for camera and storage together. The photo dialog opens only from onGranted.
        AndPermission.with(this)
                .permission(photoPermissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //权限授予成功
                        showSelectDialog();

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanently denied permission leads to the settings prompt. An
                        // ordinary refusal does nothing, so the next tap asks again.
                        if (AndPermission.hasAlwaysDeniedPermission(DIRecordDetailActivity.this, permissions)) {
                            DialogUtils.showBasicDialog(DIRecordDetailActivity.this, "提示", "上传图片需要您的相机和相册权限,请设置权限").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Opens this app's details screen in system settings so the
                                    // user can grant the permissions by hand.
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", AppUtils.getPakageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).show();

                        }
                    }
                })

                .start();

    }

    //选择弹出框
    private void showSelectDialog() {
        // The dialog and its callbacks are built once and reused on every later call.
        if (mTakePhotoDialog == null) {
            mTakePhotoDialog = new TakePhotoDialog(this);
            mTakePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
                @Override
                public void takeFromCamera() {
                    // Each capture or gallery pick gets a fresh target file from getImageCropUri
                    // and the same crop settings.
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


    private Uri getImageCropUri() {
        // The name is the current time in milliseconds, so each call gives a new path under
        // webtemp on external storage. The parent directory is created when absent.
        File file = new File(Environment.getExternalStorageDirectory(), "/webtemp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Square 1:1 crop scaled to 200 by 200 pixels. It uses the library's own crop screen
        // instead of a system cropper.
        builder.setAspectX(1).setAspectY(1);
        builder.setOutputX(200).setOutputY(200);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The wrapper sends calls that need permissions through invoke on this activity before
            // they run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result)
    {
        // The image's original path is passed to the view model for upload.
        viewModel.uploadPhoto(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam param) {
        // WAIT means a permission request is pending, so the parameter is kept for
        // onRequestPermissionsResult. Other types return straight to the caller.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), param.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = param;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the result to finish the capture, crop or gallery pick and call
        // takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the stored invokeParam according to the grant result.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state so getTakePhoto().onCreate can restore it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }



    @Override
    public String getPageName() {
        return "档案详情页";
    }
}
