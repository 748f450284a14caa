/*
 * Drives the settings screen: the constructor fills the cache size and version text, and bound
 * commands clear the image cache, open the about page, log out and check for updates. The update
 * check turns the server's string flags into a DIUpdateBean and hands it to the screen through
 * updateEvent.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.utils.AppInfoUtils;
import com.zendaren.module.bean.DIUpdateBean;
import com.zendaren.module.bean.DIUpdateNetBean;
import com.zendaren.module.utils.CacheManager;
import com.zendaren.module.utils.ApiConfig;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.Router;
import unnamed.UserSession;

public class DISettingViewModel extends BaseViewModel {
    public ObservableField<String> cacheSize = new ObservableField<>();
    /**
     * Replaced in the constructor by "V" and the app version, e.g. "1.2.0" becomes "V1.2.0".
     */
    public ObservableField<String> versionText = new ObservableField<>("-");
    public ObservableField<Boolean> hasUpdate = new ObservableField<>(false);
    public MutableLiveData<DIUpdateBean> updateEvent = new MutableLiveData<>();
    public BindingCommand checkUpdateCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            checkUpdate();
        }
    });
    public BindingCommand clearCacheCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The size is read again after clearing so the shown value matches the disk.
            CacheManager.getInstance().clearImageDiskCache(getApplication());
            cacheSize.set(CacheManager.getInstance().getCacheSize(getApplication()));
        }
    });
    public BindingCommand aboutCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            Router.navigationURL("/divine/about");
        }
    });
    public BindingCommand logoutCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The user session is cleared before the screen closes.
            UserSession.getInstance().clearUser();
            finish();
        }
    });

    public DISettingViewModel(@NonNull Application application) {
        super(application);
        // Read once here; only clearCacheCommand refreshes it later.
        String size = CacheManager.getInstance().getCacheSize(getApplication());
        cacheSize.set(size);
        versionText.set("V"+ AppInfoUtils.getVersion());
    }

    public void checkUpdate(){
        // Hidden again in onRequestComplete.
        showLoading();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getUpgradePath())
                .method(ApiConfig.getInstance().getUpgradeMethod())
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIUpdateNetBean>(getApplication()) {
                    @Override
                    public void onResult(DIUpdateNetBean newData) {
                        try {
                            DIUpdateBean diUpdateBean = new DIUpdateBean();
                            // Only the exact string "1" counts as true; null or any other value
                            // gives false, for both the update and the force flag.
                            diUpdateBean.setNeedUpdate("1".equals(newData.getIsUpgrade()));
                            diUpdateBean.setForce("1".equals(newData.getIsForce()));
                            diUpdateBean.setVersionName(newData.getVersionName());
                            diUpdateBean.setUrl(newData.getVersionUrl());
                            diUpdateBean.setDesList(newData.getUpgradeDescription());
                            diUpdateBean.setVersionCode(newData.getVersion());
                            // setValue delivers at once and must be called on the main thread,
                            // unlike postValue; if any mapping step throws, no event is set.
                            updateEvent.setValue(diUpdateBean);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                });
    }
}
