/*
 * Implements an auspicious-day query form: the user picks an event, chooses a good-day or bad-day
 * tab and sets a start and end date. The view model drives three LiveData streams; resetSignal
 * opens a bottom list of events, almanacLiveData supplies the allowed date range and builds both
 * pickers, and pickDateEvent opens them. Picks are written back into the view model through
 * selectedEvent, eventName, goodDayFlag and chooseData.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIBottomCommonBean;
import com.zendaren.module.bean.DIGoodDayStartBean;
import com.zendaren.module.ui.viewmodel.DIPickGoodDayActivityViewModel;
import com.zendaren.module.ui.widget.BottomPopup;
import com.zendaren.module.ui.widget.MaterialTabLayout;
import com.zendaren.module.utils.DateUtils;
import com.zendaren.module.utils.TimePickerHelper;

import java.util.Calendar;
import java.util.Date;

import unnamed.OnTimeSelectListener;
import unnamed.ActivityPickGoodDayBinding;
import unnamed.TimePickerView;

@Route(path = "/divine/pickGoodDay")
public class DIPickGoodDayActivity extends BaseActivity<ActivityPickGoodDayBinding, DIPickGoodDayActivityViewModel> {
    private BottomPopup bottomDialog;
    private TimePickerView mStartPickerView;
    private TimePickerView mEndPickerView;
    private MaterialTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items come from viewModel.eventList, supplied in the resetSignal observer, so each one
        // is cast back to EventlistBean on click.
        bottomDialog = new BottomPopup<>(this);
        bottomDialog.setCallBack(new BottomPopup.OnItemClickListener() {
            @Override
            public void ItemClick(DIBottomCommonBean item) {
                viewModel.selectedEvent = (DIGoodDayStartBean.EventlistBean)item;
                viewModel.eventName.set(item.getItemName());
            }
        });

        tabLayout = findViewById(R.id.di_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("宜"));
        tabLayout.addTab(tabLayout.newTab().setText("忌"));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        tabLayout.setTabTextColors(getResources().getColor(R.color.di_pick_text_nor),getResources().getColor(R.color.colorPrimaryDark));
        tabLayout.setBottomLineColor(getResources().getColor(R.color.baseColorDivider)).setTabMargin(55)
        .setOnMaterialTabSelectedListener(new MaterialTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab, boolean reselect) {
                // Tab 0 is the good-day tab, so only it sets goodDayFlag to true; any other
                // position sets false.
                if(tab.getPosition() == 0){
                    viewModel.goodDayFlag.set(true);
                }else{
                    viewModel.goodDayFlag.set(false);
                }
            }
        });
        // The screen opens on the good-day tab.
        tabLayout.setSelectTab(0);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_pick_good_day;
    }

    @Override
    public int initVariableId() {
        return BR.pickGoodDayViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.resetSignal.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                //确定需要查询的事件
                if (viewModel.eventList != null && viewModel.eventList.size() > 0) {
                    bottomDialog.setData(viewModel.eventList);
                    bottomDialog.show();
                }
            }
        });

        viewModel.almanacLiveData.observe(this, new Observer<DIGoodDayStartBean.AlmanacSolorDateBean>() {
            @Override
            public void onChanged(@Nullable DIGoodDayStartBean.AlmanacSolorDateBean almanacSolorDateBean) {
                // Each emission rebuilds both pickers with the new range.
                initPickView(almanacSolorDateBean);
            }
        });

        viewModel.pickDateEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                switch (integer){
                    case 1:
                        // The start picker is null until almanacLiveData first emits, so an early
                        // tap does nothing.
                        if(mStartPickerView != null){
                            mStartPickerView.show();
                        }
                        break;
                    case 2:
                        // The end date can be picked only after a start date has produced
                        // startDateText; otherwise a toast asks for a start date first.
                        if(!TextUtils.isEmpty(viewModel.startDateText.get())){
                            mEndPickerView.show();
                        }else{
                            ToastUtils.showShort("请选选择开始日期");
                        }
                        break;
                }
            }
        });
    }

    private void initPickView(DIGoodDayStartBean.AlmanacSolorDateBean almanacSolorDateBean) {
        String startSolar = almanacSolorDateBean.getStartSolarDate();
        String endSolar = almanacSolorDateBean.getEndSolarDate();
        int[] startDateArr = DateUtils.getIntDate(startSolar);
        int[] endDateArr = DateUtils.getIntDate(endSolar);

        Calendar startDate = Calendar.getInstance();
        // These fallback bounds, 1 January 2016 to 31 December 2020, stay in force for any server
        // date that does not parse to three numbers.
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 31);
        if (startDateArr != null && startDateArr.length == 3) {
            // Month is reduced by one for Calendar, so a parsed [2018, 3, 15] becomes set(2018, 2,
            // 15), which is 15 March 2018.
            startDate.set(startDateArr[0], startDateArr[1] - 1, startDateArr[2]);
        }
        if (endDateArr != null && endDateArr.length == 3) {
            endDate.set(endDateArr[0], endDateArr[1] - 1, endDateArr[2]);
        }

        // Both pickers share the same bounds; chooseData tells them apart by the code 1 for start
        // and 2 for end.
        mStartPickerView = new TimePickerHelper().getPickerView(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                viewModel.chooseData(1,date);
            }
        }, startDate, endDate);
        mEndPickerView = new TimePickerHelper().getPickerView(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                viewModel.chooseData(2,date);
            }
        }, startDate, endDate);
    }

    @Override
    public String getPageName() {
        return "挑个吉日";
    }
}
