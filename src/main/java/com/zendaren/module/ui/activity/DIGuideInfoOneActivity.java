/*
 * First guide page, where the user picks a birth date and time and a birthplace. The view model
 * raises pageEvent to ask for one of two pickers, and each picker's callback writes its result
 * back into the view model's observable fields. The time picker also converts the date to a lunar
 * one and builds the summary text using the solar or lunar form, depending on the calendar toggle.
 * The last chosen area indices are kept so the area picker reopens on the previous selection.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIGuideInfoOneActivityViewModel;
import com.zendaren.module.utils.DateUtils;
import com.zendaren.module.utils.TimePickerHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AreaPickerView;
import unnamed.ActivityGuideInfoOneBinding;
import unnamed.LunarCalendarUtils;
import unnamed.OnTimeSelectListener;
import unnamed.TimePickerView;

/**
 * 描述     引导信息页面1
 */
@Route(path = "/divine/guideInfoOne")
public class DIGuideInfoOneActivity extends BaseActivity<ActivityGuideInfoOneBinding, DIGuideInfoOneActivityViewModel> {
    @Autowired
    public String nickName;
    @Autowired
    public String targetPath;
    /**
     * Built once in initAddress and reused every time the address picker is requested.
     */
    private AreaPickerView areaPickerView;
    private TimePickerView mPickerTimeView;
    /**
     * The last indices returned by the area picker; null until the first selection.
     */
    private int[] selectAddressId;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
    /**
     * Follows the picker's solar/lunar toggle and decides which date string goes into the summary;
     * it starts as solar.
     */
    private boolean solarMode = true;

    @Override
    public String getPageName() {
        return "引导第一页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injected extras are handed to the view model before the pickers are built.
        viewModel.nickName = nickName;
        viewModel.targetPath = targetPath;
        LogUtils.i("DIGuideInfoOneActivity=nickName", "==" + nickName);

        initAddress();
        initPickView();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_guide_info_one;
    }

    @Override
    public int initVariableId() {
        return BR.guideInfoOneViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.pageEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // A value of 1 opens the time picker; any other value opens the area picker,
                // preselected with the last choice.
                if (1 == integer) {
                    mPickerTimeView.show();
                } else {
                    areaPickerView.setSelect(selectAddressId);
                    areaPickerView.show();
                }
            }
        });
    }

    private void initAddress() {
        areaPickerView = new AreaPickerView(this, this);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerCallback() {
            @Override
            public void callback(int... data) {
                // Per the assignments below, index 0 is the display text, 1 to 3 are the province,
                // city and county codes, and 4 is the center point.
                String[] contents = DateUtils.dealProvice(areaPickerView.getAddressBeans(), data);

                LogUtils.i("areaPickerView==", contents[0] + "-" + contents[1] + "-" + contents[2] + "-" + contents[3] + "-" + contents[4]);

                selectAddressId = data;
                viewModel.addressText.set(contents[0]);

                viewModel.provinceCode = contents[1];
                viewModel.cityCode = contents[2];
                viewModel.countyCode = contents[3];
                viewModel.centerPoint = contents[4];
            }
        });
    }

    private void initPickView() {
        //时间选择器
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; the range runs from
        // there to the current moment.
        startDate.set(1900, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        mPickerTimeView = new TimePickerHelper().getPickerTimeView(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                viewModel.solarBirthDate.set(formatter.format(date));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so a March date reads 2 and is passed as 3.
                int[] lunars = LunarCalendarUtils.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                LogUtils.i("mPickerTimeView=", "农历1==" + lunars[0] + "年" + lunars[1] + "月" + lunars[2] + "日");
                viewModel.lunarBirthDate.set("农历" + lunars[0] + "年" + lunars[1] + "月" + lunars[2] + "日");
                viewModel.birthTime.set(formatterTime.format(date));

                String detail;

                if (solarMode) {
                    // For example, a solar pick of 1 Jan 1990 at 08:30 gives "1990-01-01 08:30";
                    // in lunar mode the lunar string replaces the date part.
                    detail = viewModel.solarBirthDate.get() + " " + viewModel.birthTime.get();
                } else {
                    detail = viewModel.lunarBirthDate.get() + " " + viewModel.birthTime.get();
                }

                viewModel.addressDetail.set(detail);
            }
        }, startDate, endDate, new TimePickerHelper.SolarToLunarListener() {
            @Override
            public void solarToLunar(Boolean isLunar) {
                // Only the next selection sees the new mode; the summary already shown is not
                // rebuilt when the toggle changes.
                solarMode = !isLunar;
                viewModel.isSolarBirth.set(!isLunar);
            }
        }, new boolean[]{true, true, true, true, true, false});
        //年月日 时分 秒 的显示与否

        //设置默认选中的时间
        Calendar defaultDate = Calendar.getInstance();
        // The picker opens on 1 January 1990, which lies inside the allowed range.
        defaultDate.set(1990, 0, 1);
        mPickerTimeView.setDate(defaultDate);
    }
}
