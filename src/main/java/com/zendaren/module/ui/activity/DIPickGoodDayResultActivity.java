/*
 * Implements a result screen that reads five string extras from its launching intent, passes them
 * to the view model and starts the query with getData. Missing extras arrive as null and are
 * passed on unchanged.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIPickGoodDayResultActivityViewModel;

import unnamed.ActivityPickDayResultBinding;

@Route(path = "/divine/pickGoodDayResult")
public class DIPickGoodDayResultActivity extends BaseActivity<ActivityPickDayResultBinding,DIPickGoodDayResultActivityViewModel> {
    /**
     * Intent extra keys that the launching screen must use for the values read in onCreate.
     */
    public static final String ALMANAEVENTTYPE = "almanaEventType";
    public static final String STARTSOLARDATE = "startSolarDate";
    public static final String ENDSOLARDATE = "endSolarDate";
    public static final String EVENTVALUE = "eventValue";
    public static final String EVENTVALUE_STR = "eventValue_str";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String almanacEventType = getIntent().getStringExtra(ALMANAEVENTTYPE);
        String startSolarDate = getIntent().getStringExtra(STARTSOLARDATE);
        String endSolarDate = getIntent().getStringExtra(ENDSOLARDATE);
        String eventValue = getIntent().getStringExtra(EVENTVALUE);
        String eventValueStr = getIntent().getStringExtra(EVENTVALUE_STR);
        // Argument order differs from key order: the event type and both event values come first,
        // then the start and end dates.
        viewModel.setParams(almanacEventType,eventValue,eventValueStr,startSolarDate,endSolarDate);
        viewModel.getData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_pick_day_result;
    }

    @Override
    public int initVariableId() {
        return BR.pickGoodDayResultViewModel;
    }

    @Override
    public String getPageName() {
        return "吉日查询结果";
    }
}
