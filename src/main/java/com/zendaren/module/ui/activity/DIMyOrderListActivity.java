/*
 * Shows the order list. onCreate registers for EventBus and loads the orders, and each
 * OrderListRefreshEvent on the main thread loads them again. Deleting needs a confirmation step:
 * when the view model's removeEvent emits an order key, a dialog asks the user to confirm, and
 * only the positive button calls removeOrder with that key. onDestroy undoes the registration.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.admvvm.frame.base.BaseActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyOrderListActivityViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MyOrderListBinding;
import unnamed.OrderListRefreshEvent;

@Route(path = "/divine/myOrderList")
public class DIMyOrderListActivity extends BaseActivity<MyOrderListBinding, DIMyOrderListActivityViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that call the refresh subscriber would
        // keep getting events for a finished page.
        EventBus.getDefault().register(this);
        viewModel.getOrderList();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_my_order_list;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is tied to this activity's lifecycle, so it only delivers while the page is
        // active. Each emitted string is captured as final, so the positive callback deletes
        // exactly the order that was announced.
        viewModel.removeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String s) {
                new MaterialDialog.Builder(DIMyOrderListActivity.this)
                        .title("提示")
                        .content("确认要删除订单么？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancel has no callback, so the order is only removed once the
                                // user confirms.
                                viewModel.removeOrder(s);
                            }
                        })
                        .positiveText("确认")
                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.colorPrimary))
                        .show();
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.myOrderListViewModel;
    }

    @Override
    public String getPageName() {
        return "我的订单";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Not a sticky subscription: a refresh posted before registration is missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderListRefreshEvent(OrderListRefreshEvent event) {
        viewModel.getOrderList();
    }

}
