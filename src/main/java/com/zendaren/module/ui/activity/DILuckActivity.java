/*
 * Fortune screen with tabs over a ViewPager: onCreate loads the view model's items, then builds a
 * MagicIndicator navigator whose tabs and sliding line follow the pager. The tab count is capped
 * by both the titles and the loaded items. Clicks and swipes are kept in step through
 * ViewPagerHelper. initData must run before initViewPager, because the navigator reads its count
 * when it is attached.
 */
package com.zendaren.module.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.DisplayUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DILuckActivityViewModel;
import com.zendaren.module.ui.widget.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LuckBinding;

/**
 * 运势：one page per period, chosen with the tabs above the pager.
 */
@Route(path = "/divine/luck")
public class DILuckActivity extends BaseActivity<LuckBinding, DILuckActivityViewModel> {
    /**
     * Tab labels by page index; a fourth or later page gets no tab.
     */
    private static final String[] TITLES = {"今日", "明日", "本周"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.initData();
        initViewPager();
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly over the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Capping by both sizes keeps TITLES[i] in range and avoids tabs for pages that
                // were not loaded; with two items only the first two titles appear.
                return Math.min(TITLES.length, viewModel.items.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Switches between the two colours at half a swipe instead of blending them.
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(TITLES[i]);
                titleView.setNormalColor(Color.parseColor("#CCC3E6"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is final, so each listener keeps its own tab index.
                        binding.viewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 32 dp line centred under the tab, rather than one as
                // wide as the tab or its text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtils.dp2px(3));
                indicator.setLineWidth(DisplayUtils.dp2px(32));
                indicator.setRoundRadius(DisplayUtils.dp2px(3));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, which in turn drives the
        // titles' onEnter and onLeave.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_luck;
    }

    @Override
    public int initVariableId() {
        return BR.luckVm;
    }

    @Override
    public String getPageName() {
        return "运势";
    }
}
