/*
 * Runs the wish-pool page. On creation it registers for EventBus events, styles the toolbar, sets
 * up the carousel list and asks the view model for data with false. Three main-thread subscribers
 * handle events: a like sends the user id to the view model, a finish event closes the page, and a
 * release event picks a lamp image, loads the avatar and, 800 ms later, records the lamp view's
 * position and calls startAnimator. The animation flies the lamp toward the top-right while
 * shrinking it, then restores it, hides it and calls setData(true).
 */
package com.zendaren.module.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIWishPoint;
import com.zendaren.module.ui.viewmodel.DIMakeVowActivityViewModel;
import com.zendaren.module.ui.widget.DILinearLayoutManagerWrapper;
import com.zendaren.module.utils.DIConstantUtil;
import com.zendaren.module.utils.WishPointEvaluator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.admvvm.frame.utils.DisplayUtils;
import unnamed.FinishPageEvent;
import unnamed.WishUserHolder;
import unnamed.MakeVowBinding;
import unnamed.WishUserWrapper;

/**
 * Wish-pool screen. A WishUserWrapper shows a lamp with the user's avatar, then flies it to the
 * top-right corner and hides it again.
 */
@Route(path = "/divine/makeVow")
public class DIMakeVowActivity extends BaseActivity<MakeVowBinding, DIMakeVowActivityViewModel> {

    private View mBtn;
    private View mMove;
    private ImageView mDengLong;
    private ImageView mHeader;
    /**
     * Start position of the lamp view, taken just before each flight; startAnimator uses it as the
     * path's origin and its end listener moves the view back here.
     */
    private float oldX;
    private float oldY;
    /**
     * Screen width in pixels, read once in onCreate; the flight ends at this width minus the lamp
     * view's width, so the view finishes flush with the right edge.
     */
    private int mScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the three subscribers only fire while this
        // page exists.
        EventBus.getDefault().register(this);
        getDefBaseToolBar().setBackgroundColor(Color.TRANSPARENT);
        setBaseToolBarPrimaryColor(Color.WHITE);

        mMove = findViewById(R.id.di_move_img);
        mBtn = findViewById(R.id.di_btn);
        mDengLong = findViewById(R.id.di_deng_long);
        mHeader = findViewById(R.id.di_img_header);
        //获取轮播图
        DILinearLayoutManagerWrapper linearLayoutManager = new DILinearLayoutManagerWrapper(this, DisplayUtils.dp2px(0));
        linearLayoutManager.setInfinite(true);
        linearLayoutManager.setMinScale(1f);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Loads with false on creation; after each finished lamp flight the end listener loads
        // again with true.
        viewModel.setData(false);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_make_vow;
    }

    @Override
    public int initVariableId() {
        return BR.makeVowViewModel;
    }


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public String getPageName() {
        return "许愿池";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs oldX and oldY set first, because they are read as the start point. Example: with a
     * 1080 px screen and a 200 px wide lamp view, the target point is (880, 0).
     */
    public void startAnimator() {
        ValueAnimator animator = ValueAnimator
                .ofObject(new WishPointEvaluator(),
                        new DIWishPoint(oldX, oldY),
                        new DIWishPoint(mScreenWidth - mMove.getWidth(), 0));
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DIWishPoint point = (DIWishPoint) animation.getAnimatedValue();
                // Progress comes from raw play time, not the interpolated fraction, so the scale
                // shrinks linearly. At 1500 ms the view is at half size, while the decelerating
                // fraction handed to the evaluator is already 0.75. The 3000 divisor has to match
                // setDuration.
                float progress = animation.getCurrentPlayTime() / (float) 3000;
                mMove.setScaleX(1 - progress);
                mMove.setScaleY(1 - progress);
                mMove.setX(point.x);
                mMove.setY(point.y);

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Puts the lamp back at its start, full size, and hides it, so the next wish starts
                // from the same spot.
                mMove.setX(oldX);
                mMove.setY(oldY);
                mMove.setScaleX(1);
                mMove.setScaleY(1);
                mMove.setVisibility(View.GONE);
                viewModel.setData(true);
            }
        });
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(WishUserHolder event) {
        viewModel.getDoLike(String.valueOf(event.user.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishPageEvent(FinishPageEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseLanternEvent(WishUserWrapper event) {
        viewModel.selfUser = event.user;
        mMove.setVisibility(View.VISIBLE);
        int lampImage = R.drawable.di_pool_light;
        // Only fee users get a themed lamp; other users, and any fee user whose wish type matches
        // none of the seven pool types, keep the default pool light.
        if (event.user.getIsFee() == 1) {
            String wishType = event.user.getWishType();
            if (wishType.equals(DIConstantUtil.PoolType.love.toString())) {
                lampImage = R.drawable.di_love_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.occupation.toString())) {
                lampImage = R.drawable.di_career_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.wealth.toString())) {
                lampImage = R.drawable.di_wealth_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.family.toString())) {
                lampImage = R.drawable.di_family_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.healthy.toString())) {
                lampImage = R.drawable.di_health_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.school_work.toString())) {
                lampImage = R.drawable.di_academic_lamp1;
            } else if (wishType.equals(DIConstantUtil.PoolType.marriage.toString())) {
                lampImage = R.drawable.di_marriage_lamp1;
            }
        }
        mDengLong.setImageResource(lampImage);
        // The avatar comes from viewModel.headPicture, not from the event; it is circle-cropped
        // and shows the default profile image while it loads.
        Glide.with(mHeader).load(viewModel.headPicture).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.di_def_profile_photo)).into(mHeader);
        // Waits 800 ms after making the view visible before reading its position, so the start
        // point and the width used in startAnimator come from the shown view. The position must be
        // read before startAnimator runs, because it uses oldX and oldY as the origin.
        mMove.postDelayed(new Runnable() {
            @Override
            public void run() {
                oldX = mMove.getX();
                oldY = mMove.getY();

                startAnimator();
            }
        }, 800);

    }


}
