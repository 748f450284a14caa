/*
 * MagicIndicator calls onLeave and onEnter with the swipe's progress from 0 to 1, and each title
 * compares that progress with FLIP_PERCENT.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A pager title whose colour flips while the page is dragged: past half way the entering title
 * takes the selected colour and the leaving one the normal colour.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float FLIP_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: swiping from tab 0 to tab 1, at 0.4 tab 0 stays in the selected colour; at
        // exactly 0.5 both titles switch, because the test is >=.
        setTextColor(leavePercent >= FLIP_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= FLIP_PERCENT ? mSelectedColor : mNormalColor);
    }
}
