/*
 * Phone-number step of login: it passes the routed target to the view model and re-evaluates the
 * button after every edit. It closes when a FinishActivityEvent arrives on EventBus. Registering
 * in onCreate and unregistering in onDestroy keep that subscription exactly as long as the
 * activity.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DILoginActivityViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLoginBinding;
import unnamed.FinishActivityEvent;

/**
 * 登录第一步：输入手机号获取验证码。Closes itself once the login has succeeded.
 */
@Route(path = "/divine/login")
public class DILoginActivity extends BaseActivity<ActivityLoginBinding, DILoginActivityViewModel> {
    /** The page to open after logging in; may be null. */
    @Autowired
    public String target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that an event posted at any time while the screen exists can finish
        // it.
        EventBus.getDefault().register(this);
        viewModel.setTargetPath(target);
        // Added after the binding's own watcher, so phoneNumber already holds the new text.
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button always reflects the
                // current number.
                viewModel.refreshButtonState();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public String getPageName() {
        return "登录";
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whichever thread posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityEvent(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the finished activity and keep calling
        // it.
        EventBus.getDefault().unregister(this);
    }
}
