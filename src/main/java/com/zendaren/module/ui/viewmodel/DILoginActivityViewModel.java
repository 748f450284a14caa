/*
 * The first login step: the user enters a phone number, and the button is enabled only when the
 * input, with spaces removed, is 11 characters long. toLogin encrypts the stripped number with
 * AesEncryptor, posts it, and on success routes to the second login step with the displayed number
 * and the target page. errorMessage shows either the local validation text or the server's error
 * message. Closing posts ExitAppEvent and finishes this screen.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.utils.AesEncryptor;
import com.zendaren.module.utils.ApiConfig;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.ExitAppEvent;
import unnamed.Router;

public class DILoginActivityViewModel extends BaseViewModel {
    public ObservableField<String> phoneNumber = new ObservableField<>();
    /**
     * Changed only by refreshButtonState, using the same 11-character rule as loginCommand.
     */
    public ObservableBoolean buttonEnabled = new ObservableBoolean(false);
    /**
     * Set on invalid input or a server error; cleared by resetCommand and after a successful
     * request.
     */
    public ObservableField<String> errorMessage = new ObservableField<>();
    private String targetPath; //登录后要跳转的页面

    public DILoginActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    //重置按钮
    public BindingCommand resetCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            phoneNumber.set("");
            errorMessage.set("");
        }
    });

    //关闭登录界面时，通知关闭所有界面
    public BindingCommand closeCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            //通知关闭当前所有界面
            EventBus.getDefault().post(new ExitAppEvent());

            // Closes this screen as well, after the broadcast.
            finish();

        }
    });

    //登录按钮  携带手机号去登录
    public BindingCommand loginCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {

            // Spaces are removed before counting, so "123 4567 8901" counts 11. Only the length is
            // checked, not whether the characters are digits.
            if (TextUtils.isEmpty(phoneNumber.get()) || phoneNumber.get().replaceAll(" ", "").length() != 11) {
                ToastUtils.showShort("请输入正确的手机号码！");
                errorMessage.set("请输入正确的手机号码！");
                return;
            }
            toLogin();
        }
    });

    //用户协议
    public BindingCommand userAgreementCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The agreement URL is encoded as a whole so it stays a single url value of the webkit
            // route.
            Router.navigationURL("/base/webkit?title=用户服务协议&hideClose=1&url=" + URLEncoder.encode(ApiConfig.getInstance().getRegistorRuleUrl()));
        }
    });

    public void refreshButtonState() {

        // Precondition: phoneNumber is non-null, because this log line reads it before the empty
        // check.
        LogUtils.i("phone=", phoneNumber.get().trim().length() + "=");
        if (TextUtils.isEmpty(phoneNumber.get()) || phoneNumber.get().replaceAll(" ", "").length() != 11) {
            buttonEnabled.set(false);
        } else {
            buttonEnabled.set(true);
        }
    }


    public void toLogin() {

        showLoading();
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        //phoneNumber
        try {
            // If encryption throws, the stack trace is printed, phoneData is left out, and the
            // request is still sent.
            params.put("phoneData", AesEncryptor.encryptAES(phoneNumber.get().replaceAll(" ", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getLoginPath())
                .method(ApiConfig.getInstance().sendPhoneData())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<String>(getApplication()) {
                    @Override
                    public void onResult(String receiveBody) {
                        ToastUtils.showShort("获取验证码成功");
                        // The raw input, spaces included, goes to the next step for display
                        // together with the target page; both are encoded, so a target with its
                        // own query stays whole.
                        Router.navigationURL("/divine/loginSecond?showPhone=" + Uri.encode(phoneNumber.get()) + "&target=" + Uri.encode(targetPath));
                        // Cleared after navigation so no stale error remains if the user comes
                        // back to this screen.
                        errorMessage.set("");
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                        // After the default error handling, the server's message is also shown in
                        // errorMessage.
                        errorMessage.set(error.getMessage());
                    }
                });
    }
}
