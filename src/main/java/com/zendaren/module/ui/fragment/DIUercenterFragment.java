/*
 * Shows the user center and offers sharing to WeChat. A share dialog built in onCreate calls WXMgr
 * to share the app download page to a chat session or the timeline, and it is shown each time the
 * view model fires refreshEvent. The view model's data is reloaded on every onResume and on each
 * FinishActivityEvent or LoginStickyEvent from EventBus, which is registered in onCreate and
 * unregistered in onDestroy; LogoutEvent is only logged.
 */
package com.zendaren.module.ui.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.admvvm.frame.base.BaseFragment;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.wechart.WXMgr;
import com.admvvm.frame.widget.BaseShareDialog;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIUserCenterFragmentViewModel;
import com.zendaren.module.utils.ApiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FragmentUerCenterBinding;
import unnamed.FinishActivityEvent;
import unnamed.LoginStickyEvent;
import unnamed.LogoutEvent;

public class DIUercenterFragment extends BaseFragment<FragmentUerCenterBinding, DIUserCenterFragmentViewModel> {

    private BaseShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The dialog is created once per fragment and reused for every refreshEvent.
        shareDialog = new BaseShareDialog(getContext());
        shareDialog.setCallBack(new BaseShareDialog.CallBack() {
            @Override
            public void share2wxSession() {
                // The logo bitmap is decoded again on each share; session and timeline shares
                // differ only in ShareTarget and use the same title, description and download URL
                // from ApiConfig.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.di_main_logo);
                WXMgr.getInstance().wxShareWebPage(getContext(), WXMgr.ShareTarget.Session,
                        "星动奇缘",
                        "运随星动，开启你的星座奇妙之旅",
                        ApiConfig.getInstance().getAppDownLoad(),
                        bitmap);
            }

            @Override
            public void share2wxTimeLine() {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.di_main_logo);
                WXMgr.getInstance().wxShareWebPage(getContext(), WXMgr.ShareTarget.TimeLine,
                        "星动奇缘",
                        "运随星动，开启你的星座奇妙之旅",
                        ApiConfig.getInstance().getAppDownLoad(),
                        bitmap);
            }

            @Override
            public void cancel() {

            }
        });


    }



    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.di_fragment_uer_center;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return BR.userCenterViewModel;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // refreshEvent is used here only to open the share dialog; its payload is ignored.
                shareDialog.show();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the shown data is refreshed on every return to
        // the foreground.
        viewModel.initData();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout is only logged; the shown data stays until the next initData.
        LogUtils.i("onLogoutEvent==","==");
    }

    /**
     * FinishActivityEvent is posted once the login has succeeded; this reloads the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(FinishActivityEvent event) {
        LogUtils.i("onLogoutEvent==","==");
        viewModel.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveInfoEvent(LoginStickyEvent event) {
        // Reloads on each posted LoginStickyEvent; as a non-sticky subscriber it misses events
        // posted before registration.
        viewModel.initData();
    }

}
