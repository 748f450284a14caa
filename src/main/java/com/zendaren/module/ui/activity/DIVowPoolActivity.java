/*
 * Runs the wish pool screen, a seven-column grid of pool types. Tapping a type enlarges it and
 * hands its bean to the view model, and the first type is loaded at start. The header fades in as
 * the page scrolls. Payment is driven by the view model's LiveData: orderCreated sends the order
 * string to DateUtils.authV2 together with mHandler, and the handler turns the returned map into
 * an AuthResult before querying pay status. initData must fill poolTypes before the adapter is
 * built and before getResult reads index 0.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIOrderNameBean;
import com.zendaren.module.bean.DIPoolTypeBean;
import com.zendaren.module.ui.viewmodel.DIVowPoolActivityViewModel;
import com.zendaren.module.ui.widget.LoadingDialog;
import com.zendaren.module.utils.AuthResult;
import com.zendaren.module.utils.DIConstantUtil;
import com.zendaren.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityVowPoolBinding;
import com.admvvm.frame.utils.DisplayUtils;

@Route(path = "/divine/vowPool")
public class DIVowPoolActivity extends BaseActivity<ActivityVowPoolBinding, DIVowPoolActivityViewModel> {

    /**
     * Created once in onCreate; its selectedPosition is the only record of which pool type is
     * chosen.
     */
    private PoolTypeAdapter adapter;
    private NestedScrollView mScroll;
    private View mHeader;
    private EditText mInput;
    /**
     * Filled by initData with seven entries in a fixed order; index 0 is both the preselected grid
     * item and the type passed to getResult at start.
     */
    private List<DIPoolTypeBean> poolTypes = new ArrayList<>();
    private LoadingDialog diPayLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is set and before getResult, since both read poolTypes;
        // get(0) on an empty list would throw IndexOutOfBoundsException.
        initData();
        mScroll = findViewById(R.id.di_scrollview);
        mHeader =findViewById(R.id.di_bg_header);
        // The header starts fully transparent and is faded in by the scroll listener below.
        mHeader.setAlpha(0);
        RecyclerView poolTypeList = findViewById(R.id.di_pool_type_list);
        // Seven columns match the seven types added in initData, so every type sits in one row.
        poolTypeList.setLayoutManager(new GridLayoutManager(this, 7));
        adapter = new PoolTypeAdapter();
        poolTypeList.setAdapter(adapter);
        // Loads content for the first type, which matches selectedPosition's starting value of 0,
        // so the grid and the content agree.
        viewModel.getResult(poolTypes.get(0));
        diPayLoadingDialog = new LoadingDialog(this);

        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with the scroll offset: a scrollY of 50 gives 0.5, and the
                // header reaches full opacity at 100 pixels.
                mHeader.setAlpha(scrollY / (float) 100);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The input view is looked up here rather than in onCreate; the contentUpdated observer
        // reads mInput, so it depends on this assignment.
        mInput = findViewById(R.id.di_input_poem);
        mInput.setCursorVisible(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Once the view model publishes a created order, its order string goes to DateUtils.authV2
        // along with mHandler, whose handleMessage receives the outcome.
        viewModel.orderCreated.observe(this, new Observer<DIOrderNameBean>() {
            @Override
            public void onChanged(@Nullable DIOrderNameBean orderNameBean) {
                DateUtils.authV2(orderNameBean.getOrderString(), DIVowPoolActivity.this, mHandler);
            }
        });
        viewModel.payLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // The same dialog instance is shown or dismissed as the view model's loading flag
                // flips.
                if (isShow) {
                    diPayLoadingDialog.show();
                } else {
                    diPayLoadingDialog.dismiss();
                }
            }
        });
        viewModel.contentUpdated.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // After the content changes, the cursor and focus are put back on the input field.
                mInput.setCursorVisible(true);
                mInput.requestFocus();
            }
        });
    }

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // auth result posted by DateUtils.authV2
                case 2:
                    // msg.obj is cast to a string map and wrapped; only the status "9000" starts
                    // the pay-status check, and any other status shows a failure toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The pay-status query runs 200 ms later through this same handler rather
                        // than at once.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.getPayStatus();
                            }
                        }, 200);

                    } else {
                        ToastUtils.showShort("支付宝授权失败");
                    }
                    LogUtils.i("authResult==" ,authResult+"");
                default:
                    break;
            }
        }
    };

    /**
     * The order here sets the grid order and which type is preselected; each bean takes a type
     * name from DIConstantUtil.PoolType and two drawable ids.
     */
    private void initData() {
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.love.toString(), R.drawable.di_pool_type_love, R.drawable.di_love_lamp));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.occupation.toString(), R.drawable.di_pool_type_cause, R.drawable.di_career_lamp));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.wealth.toString(), R.drawable.di_pool_type_wealth, R.drawable.di_wealth_lamp));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.family.toString(), R.drawable.di_pool_type_family, R.drawable.di_family_lamp));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.healthy.toString(), R.drawable.di_pool_type_healthy, R.drawable.di_health_light));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.school_work.toString(), R.drawable.di_pool_type_school_work, R.drawable.di_academic_lamp));
        poolTypes.add(new DIPoolTypeBean(DIConstantUtil.PoolType.marriage.toString(), R.drawable.di_pool_type_marriage, R.drawable.di_marriage_lamp));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_vow_pool;
    }

    @Override
    public int initVariableId() {
        return BR.vowPoolViewModel;
    }

    @Override
    public String getPageName() {
        return "许愿池详情";
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Shows poolTypes in the grid and enlarges the item at selectedPosition.
     */
    public class PoolTypeAdapter extends RecyclerView.Adapter<PoolTypeAdapter.PoolTypeViewHolder> {

        /**
         * Position of the enlarged item; it starts at 0 to match the type loaded in onCreate and
         * changes only on a tap.
         */
        public int selectedPosition = 0;

        @NonNull
        @Override
        public PoolTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(DIVowPoolActivity.this).inflate(R.layout.di_item_pool_type, parent, false);
            return new PoolTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PoolTypeViewHolder holder, final int position) {

            // Beans are read straight from the activity's poolTypes, so getItemCount and binding
            // always see the same list.
            DIPoolTypeBean bean = poolTypes.get(position);
            holder.imageView.setImageDrawable(getResources().getDrawable(bean.getDrawable()));
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // The selected item is drawn 226dp tall and the others 180dp; with selectedPosition 2,
            // only position 2 gets 226dp.
            if (position == selectedPosition) {
                layoutParams.height = DisplayUtils.dp2px(226);
            } else {
                layoutParams.height = DisplayUtils.dp2px(180);
            }
            holder.imageView.setLayoutParams(layoutParams);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on item 4 sets selectedPosition to 4 and rebinds all seven items, so
                    // the old and new sizes swap; it then hands bean 4 to the view model.
                    selectedPosition = position;
                    notifyItemRangeChanged(0, poolTypes.size());
                    viewModel.setInitData(poolTypes.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return poolTypes.size();
        }


        public class PoolTypeViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageView;

            public PoolTypeViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.di_img_type);
            }
        }
    }
}
