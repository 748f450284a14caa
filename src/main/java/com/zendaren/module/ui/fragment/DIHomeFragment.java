/*
 * Home screen with a constellation carousel and a two-tab pager. An endless carousel with center
 * snapping reports its settled position to the view model, and positionEvent from the view model
 * scrolls the carousel back to a given item. The constellation fetch and the tab indicator setup
 * are deferred until after view creation. EventBus subscribers registered in onCreate refetch user
 * data on login events and clear it on logout; they are unregistered in onDestroy.
 */
package com.zendaren.module.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.admvvm.frame.base.BaseFragment;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIHomeFragmentViewModel;
import com.zendaren.module.ui.widget.ColorFlipPagerTitleView;
import com.zendaren.module.utils.UserInfoCache;
import com.leochuan.CarouselLayoutManager;
import com.leochuan.CenterSnapHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonNavigatorAdapter;
import com.admvvm.frame.utils.DisplayUtils;
import unnamed.FragmentHomeBinding;
import unnamed.FinishActivityEvent;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LoginStickyEvent;
import unnamed.LogoutEvent;

/**
 * 首页fragment
 */


public class DIHomeFragment extends BaseFragment<FragmentHomeBinding, DIHomeFragmentViewModel> {

    /**
     * Kept as fields so the scroll listener and the positionEvent observer can reach the list and
     * read the carousel's current position.
     */
    private RecyclerView recyclerView;
    private CarouselLayoutManager carouselLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        UserInfoCache.getUserInfo(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout only drops the user info held by the view model; nothing is reloaded.
        viewModel.userInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(FinishActivityEvent event) {
        // A successful login refetches the user data and the current constellation id.
        viewModel.getNetUserData();
        viewModel.getCurrentConstellationId();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginSuccessStickyEvent(LoginStickyEvent event) {
        // Sticky events are delivered during register in onCreate, which may happen before
        // viewModel is assigned, hence the null check.
        if (viewModel != null) {
            viewModel.getNetUserData();
            viewModel.getCurrentConstellationId();
        }
    }

    /**
     * Subscribes to the same LoginStickyEvent type as the sticky handler, so each posted event
     * reaches both methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveInfoSuccessEvent(LoginStickyEvent event) {
        viewModel.getNetUserData();
        viewModel.getCurrentConstellationId();
    }

    @Override
    public int initVariableId() {
        return BR.homeViewModel;
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.di_fragment_home;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.id_home_recycle);
        recyclerView.setNestedScrollingEnabled(false);
        // The carousel gets 50dp converted to pixels, shows at most five items and wraps endlessly
        // at both ends.
        carouselLayoutManager = new CarouselLayoutManager(getContext(), DisplayUtils.dp2px(50));
        carouselLayoutManager.setMaxVisibleItemCount(5);
        carouselLayoutManager.setInfinite(true);
        recyclerView.setLayoutManager(carouselLayoutManager);
        // The snap helper settles the carousel on the centered item after a fling or drag.
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new CenterScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is reported only once scrolling stops, so positions passed during a
                // fling are never pushed to the view model.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.setCurrentPostion(carouselLayoutManager.getCurrentPosition());
                }
            }
        });
        // Deferred 80 ms through the list's message queue, so the constellation fetch and the
        // pager setup run after onCreateView has returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.getCurrentConstellationId();
                initViewPager();
            }
        }, 80);
        return view;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.positionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer position) {
                // The position from the view model is stored and then scrolled to; when that
                // scroll stops, the listener above reports the settled position again.
                viewModel.setCurrentPostion(position);
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * 设置viewPager
     */
    private void initViewPager() {
        // Two fixed tabs; getCount, the title views and the click targets all index this array.
        final String[] titles = {"今日", "明日"};
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#524591"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setPadding(0, DisplayUtils.dp2px(17), 0, DisplayUtils.dp2px(14));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title i moves the pager to page i; for example, the second title
                        // selects page 1.
                        binding.viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 32dp width set below rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtils.dp2px(3));
                indicator.setLineWidth(DisplayUtils.dp2px(32));
                indicator.setRoundRadius(DisplayUtils.dp2px(3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Middle dividers are enabled, but the drawable reports zero width, so no space is added
        // between the two titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 0;
            }
        });
        // Links the pager and the indicator, so page swipes move the indicator and the title
        // colors.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }


}
