/*
 * Code-entry step of login: it shows the phone number from the showPhone extra and hands the
 * target extra to the view model. When VerificationCodeInput reports the last figure, it stores
 * the code and commits it at once, with no submit button.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DILoginSecondActivityViewModel;
import com.zendaren.module.ui.widget.VerificationCodeInput;

import unnamed.ActivityLoginSecondBinding;

/**
 * 登录第二步：输入短信验证码。The phone comes as the showPhone extra; the code is sent as soon as
 * all its figures are typed.
 */
@Route(path = "/divine/loginSecond")
public class DILoginSecondActivity extends BaseActivity<ActivityLoginSecondBinding, DILoginSecondActivityViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be missing, which leaves null in the view model.
        viewModel.phone.set(getIntent().getStringExtra("showPhone"));
        viewModel.setTargetPath(getIntent().getStringExtra("target"));
        binding.codeEdit.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnVerificationCodeListener() {
            @Override
            public void onInputCompleted(CharSequence code) {
                // The code is stored before commitCode so the view model holds the full code when
                // it is sent. Changes to single figures are ignored.
                viewModel.code.set(code.toString());
                viewModel.commitCode();
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_login_second;
    }

    @Override
    public int initVariableId() {
        return BR.loginSecondViewModel;
    }

    @Override
    public String getPageName() {
        return "输入验证码";
    }
}
