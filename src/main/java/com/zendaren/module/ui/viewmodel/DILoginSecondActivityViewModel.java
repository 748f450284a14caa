/*
 * Runs the second step of an SMS-code login: the bound phone and code go to the login endpoint,
 * and the response picks either the new-user guide or the normal finish. A 60-second
 * CountDownTimer drives the resend button through codeButtonEnabled and countdownText. It starts
 * when the model is built, restarts on each code request and is cancelled in onCleared. Both
 * success paths store the token in UserSession, post a FinishActivityEvent and a sticky
 * LoginStickyEvent, navigate, then close the screen. Request errors show through errorMessage and
 * errorVisible, and a new code request hides them again.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.bean.DITokenBean;
import com.zendaren.module.utils.AesEncryptor;
import com.zendaren.module.utils.ApiConfig;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.FinishActivityEvent;
import unnamed.LoginStickyEvent;
import unnamed.Router;
import unnamed.UserSession;

public class DILoginSecondActivityViewModel extends BaseViewModel {

    /**
     * Text of the resend button. The timer sets it, so it stays empty until the first tick.
     */
    public ObservableField<String> countdownText = new ObservableField<String>();
    public ObservableBoolean codeButtonEnabled = new ObservableBoolean(true);
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ObservableBoolean errorVisible = new ObservableBoolean(false);
    private String targetPath;
    /**
     * The timer runs for 60 000 ms in 1 000 ms steps. onTick receives the milliseconds left and
     * onFinish restores the idle state.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays disabled while counting and is enabled when the countdown ends.
            codeButtonEnabled.set(false);
            // Integer division truncates, so 59 980 ms left shows as 59 and the label counts down
            // 59, 58 and so on.
            countdownText.set(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            codeButtonEnabled.set(true);
            countdownText.set("获取验证码");
        }
    };

    public DILoginSecondActivityViewModel(@NonNull Application application) {
        super(application);
        // The countdown starts as soon as the model exists, so the resend button is disabled for
        // the first minute without any request from this screen.
        countDownTimer.start();
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    /**
     * Sends the phone and code typed by the user. phone must hold a value here, since replaceAll
     * is called on it directly. Spaces are stripped first, so a number typed in groups like "138
     * 0000 0000" goes out as "13800000000".
     */
    public void commitCode() {
        showLoading();
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        map.put("phone", phone.get().replaceAll(" ", ""));
        map.put("code", code.get());
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getLoginPath())
                .method(ApiConfig.getInstance().smsLogin())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<DITokenBean>(getApplication()) {
                    @Override
                    public void onRequestComplete() {
                        // Closes the loading indicator opened by showLoading at the start of
                        // commitCode.
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                        // The server or network message is shown inline on the screen, not only as
                        // a toast.
                        errorMessage.set(throwable.getMessage());
                        errorVisible.set(true);
                    }

                    @Override
                    public void onResult(DITokenBean responseBody) {
                        ToastUtils.showShort("登录成功");
                        // Only isNew == 1 goes to the guide flow, with the nickname passed along.
                        // Any other value takes the normal finish, and only that path hides the
                        // error line.
                        if(responseBody.getIsNew() == 1){
                            toGuidepage(responseBody.getToken(),responseBody.getNickName());
                            LogUtils.i("getNickName==",responseBody.getNickName());
                        }else {
                            loginSuccess(responseBody.getToken());
                            errorVisible.set(false);
                        }
                    }
                });
    }

    private void loginSuccess(String token) {
        // With a null or empty token nothing happens: no session, no events, and the screen stays
        // open.
        if (!TextUtils.isEmpty(token)) {
            UserSession.getInstance().setUserToken(token);
            // The plain event reaches only screens subscribed right now. The sticky one is kept by
            // EventBus, so subscribers that register later still receive it.
            EventBus.getDefault().post(new FinishActivityEvent());
            EventBus.getDefault().postSticky(new LoginStickyEvent());
            // Navigation is skipped for an empty target and for the literal text "null".
            if (!TextUtils.isEmpty(targetPath) && !"null".equals(targetPath)) {
                Router.navigationURL(targetPath);
            }
            // This screen closes after the optional navigation, whether or not a target was set.
            finish();
        }
    }

    /**
     * 新用户跳转填写基本资料信息页面
     * @param token token值
     * @param nickName 用户昵称
     */
    private void toGuidepage(String token,String nickName) {
        if (!TextUtils.isEmpty(token)) {
            UserSession.getInstance().setUserToken(token);
            EventBus.getDefault().post(new FinishActivityEvent());
            EventBus.getDefault().postSticky(new LoginStickyEvent());
            // targetPath and nickName are encoded into the route. A null targetPath becomes the
            // text "null" here, which the guide pages treat as no target.
            Router.navigationURL("/divine/guideInfoOne?targetPath="+Uri.encode(targetPath)+"&nickName="+Uri.encode(nickName));
            LogUtils.i("getNickName==2=",nickName);
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // The code field is cleared, the error hidden and the countdown restarted before the
        // request is sent. The button therefore stays disabled for a minute even if the request
        // then fails.
        showLoading();
        code.set("");
        errorVisible.set(false);
        countDownTimer.start();
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        try {
            // The number is sent AES-encrypted as phoneData. If encryption throws, the stack trace
            // is printed and the request still goes out without phoneData.
            String aesMobile = AesEncryptor.encryptAES(phone.get().replaceAll(" ", ""));
            map.put("phoneData", aesMobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getLoginPath())
                .method(ApiConfig.getInstance().sendPhoneData())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<String>(getApplication()) {

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                        errorMessage.set(throwable.getMessage());
                        errorVisible.set(true);
                    }

                    @Override
                    public void onResult(String result) {
                        Log.i("constellationCode==", result.toString());
                        ToastUtils.showShort("验证码获取成功！");
                    }
                });
    }
    /**
     * 返回键
     */
    public BindingCommand backCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            finish();
        }
    });
    /**
     * 获取验证码点击事件
     */
    public BindingCommand sendCodeCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            getPhoneCode();
        }
    });
    /**
     * 用户服务协议跳转
     */
    public BindingCommand agreementCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The agreement URL is encoded so its own query characters do not split the outer
            // route's query string. The one-argument URLEncoder.encode uses the platform default
            // charset.
            Router.navigationURL("/base/webkit?title=用户服务协议&hideClose=1&url="+ URLEncoder.encode(ApiConfig.getInstance().getRegistorRuleUrl()));
        }
    });

    @Override
    protected void onCleared() {
        super.onCleared();
        // The countdown would otherwise go on ticking, and keep this model, after the screen closed.
        countDownTimer.cancel();
    }
}
