/*
 * Fetches one finished draw by its business id and formats it into six text fields bound by the
 * result screen. getResult is the only entry point; dealData fills every field from a successful
 * reply, and on failure the fields keep their values.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.zendaren.module.bean.DISignBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;
import java.util.regex.Pattern;

public class DISignResultActivityViewModel extends BaseViewModel {
    public ObservableField<String> signNumText = new ObservableField<>();
    public ObservableField<String> signTypeText = new ObservableField<>();
    public ObservableField<String> signPomeText = new ObservableField<>();
    public ObservableField<String> signPomeDescText = new ObservableField<>();
    public ObservableField<String> signExplainText = new ObservableField<>();
    public ObservableField<String> signLuckText = new ObservableField<>();

    public DISignResultActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 拿结果
     */
    public void getResult(String businessId) {
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        // Added to the common parameters as businessId.
        params.put("businessId", businessId);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getSignPath())
                .method(ApiConfig.getInstance().getSignBasicInfoByBusinessId())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeGet(new HttpCallback<DISignBean>(getApplication()) {
                    @Override
                    public void onResult(DISignBean bean) {
                        dealData(bean);
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

    private void dealData(DISignBean bean) {
        // The number is wrapped in a fixed prefix and suffix, e.g. 12 becomes "第12签".
        signNumText.set("第" + bean.getSignNum() + "签");
        signTypeText.set(bean.getSignType());
        signPomeText.set(bean.getSignPome());
        signPomeDescText.set(bean.getSignPomeDesc());
        signExplainText.set(bean.getSignExplain());
        // Collapses each run of whitespace to one space, then turns every space into a line break;
        // e.g. "A  B\tC" becomes "A\nB\nC", shown below signChance, which takes the first line.
        String luck = Pattern.compile("\\s+").matcher(bean.getSignLuck()).replaceAll(" ");
        signLuckText.set(bean.getSignChance() + "\n"+luck.replace(" ","\n"));
    }
}
