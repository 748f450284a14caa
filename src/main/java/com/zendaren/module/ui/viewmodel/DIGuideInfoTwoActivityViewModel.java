/*
 * A post-login profile step in which the user types or fetches a random nickname, may upload a
 * head photo, and then either saves both to the server or skips. uploadPhoto stores the server's
 * returned picture path in headPicture, and saveData later sends it alongside the nickname. Save
 * and skip end the same way: route to targetPath, or to "/app/main" when it is empty or the text
 * "null", then finish this screen. closeCommand posts on closeEvent, leaving the host screen to
 * react.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.R;
import com.zendaren.module.bean.DINeckNameBean;
import com.zendaren.module.bean.DIploadPhotoBean;
import com.zendaren.module.utils.ApiConfig;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.LoginStickyEvent;
import unnamed.Router;

public class DIGuideInfoTwoActivityViewModel extends BaseViewModel {
    public ObservableField<String> nickName = new ObservableField<>();
    /**
     * Starts as an empty string, so saveData leaves headPicture out of the request until an upload
     * returns a non-empty path.
     */
    public ObservableField<String> headPicture = new ObservableField<>("");

    /**
     * Holds the default profile drawable and is cleared once a picture path arrives, leaving
     * headPicture as the image source.
     */
    public ObservableField<Drawable> headPicDrawable = new ObservableField<>();

    /**
     * Public with no setter; the host assigns it before save or skip can run.
     */
    public String targetPath; //保存或跳过后要跳转的页面

    public DIGuideInfoTwoActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Receives the picture path from the upload response. On an empty path, headPicture keeps
     * whatever it held before and only the default drawable is set.
     */
    private void setHeaderPic(String stringPath) {
        if (!TextUtils.isEmpty(stringPath)) {
            headPicture.set(stringPath);
            headPicDrawable.set(null);
        } else {
            //默认头像
            headPicDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_def_profile_photo));
        }
    }

    //完成按钮
    public BindingCommand saveCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The empty check comes first, so the length check never sees null; for example "A"
            // (length 1) is rejected and "AB" passes. A nickname of two Chinese characters also
            // has length 2 and passes.
            if (TextUtils.isEmpty(nickName.get())) {
                ToastUtils.showShort("请填写昵称");
                return;
            }else if (nickName.get().length()<2){
                ToastUtils.showShort("昵称至少需要两个字");
                return;
            }
            // Reached only after both checks pass; saveData handles the loading indicator and
            // navigation.
            saveData();
        }
    });

    //跳过按钮
    public BindingCommand skipCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // With no targetPath (or the text "null") the user lands on the main page; this
            // fallback matches the one after a successful save.
            if (!TextUtils.isEmpty(targetPath) && !"null".equals(targetPath)) {
                Router.navigationURL(targetPath);
            } else {
                Router.navigationURL("/app/main");
            }
            // The next page is requested first, then this screen closes.
            finish();
        }
    });

    //随机昵称
    public BindingCommand randomNickCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // When the request succeeds, the server's nickname overwrites whatever the user has
            // typed in nickName.
            getRandomNickName();
        }
    });

    public MutableLiveData closeEvent = new MutableLiveData();
    //关闭
    public BindingCommand closeCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The payload is null, so observers must act on the emission itself; postValue also
            // allows this to run off the main thread.
            closeEvent.postValue(null);
        }
    });


    /**
     * GET on the customer path with only the common parameters; the loading indicator shown here
     * is hidden in onRequestComplete.
     */
    public void getRandomNickName() {
        showLoading();

        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getCustomerPath())
                .method(ApiConfig.getInstance().getRandomNickName())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DINeckNameBean>(getApplication()) {
                    @Override
                    public void onResult(DINeckNameBean bean) {
                        nickName.set(bean.getNickName());
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        // Error display is left to HttpCallback's default handling.
                        super.onRequestError(error);
                    }
                });
    }

    /**
     * url is treated as a local file path and sent as a multipart part named "file", with the
     * common parameters.
     */
    public void uploadPhoto(String url){
        showLoading();

        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getCommonPath())
                .method(ApiConfig.getInstance().getHeadMethod())
                .addFiles("file", new File(url))
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeUploadFiles(new HttpCallback<DIploadPhotoBean>(getApplication()){
                    @Override
                    public void onResult(DIploadPhotoBean diploadPhotoBean) {
                        // The returned picture value goes through setHeaderPic, so an empty value
                        // falls back to the default drawable.
                        setHeaderPic(diploadPhotoBean.getLogoPicture());
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }
                });

    }

    /**
     * POSTs the validated nickname, plus headPicture when present, to the customer nickname and
     * head picture update method.
     */
    private void saveData(){
        showLoading();
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        params.put("nickname", nickName.get());

        // Without a successful upload headPicture is still empty, so the request carries the
        // nickname only.
        if(!TextUtils.isEmpty(headPicture.get())){
            params.put("headPicture", headPicture.get());
        }

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getCustomerPath())
                .method(ApiConfig.getInstance().updateCustomerNickNameAndHeadPictureByToken())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<String>(getApplication()) {
                    @Override
                    public void onResult(String receiveBody) {
                        ToastUtils.showShort("信息保存成功");

                        //发送粘性事件
                        EventBus.getDefault().postSticky(new LoginStickyEvent());

                        // Same fallback as skipCommand: an empty targetPath or the text "null"
                        // leads to the main page.
                        if (!TextUtils.isEmpty(targetPath) && !"null".equals(targetPath)) {
                            Router.navigationURL(targetPath);
                        } else {
                            Router.navigationURL("/app/main");
                        }
                        finish();
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }
                });
    }

}
