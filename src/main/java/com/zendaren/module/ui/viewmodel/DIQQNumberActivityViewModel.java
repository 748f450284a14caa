/*
 * Evaluates a QQ number. calculateCommand first signals a reset, then startCalculate sends
 * qqNumber with the common parameters. A reply fills analysis, conclusion and level and makes the
 * result section visible. loadingFinished is posted when the request completes.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.zendaren.module.bean.DIQQBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;

import unnamed.ActionCallback;
import unnamed.BindingCommand;

public class DIQQNumberActivityViewModel extends BaseViewModel {

    public ObservableField<String> qqNumber = new ObservableField<>();
    /**
     * Both carry no data: they are posted with null purely as signals for the view to observe.
     */
    public MutableLiveData resetSignal = new MutableLiveData();
    public MutableLiveData loadingFinished = new MutableLiveData();
    /**
     * Results stay hidden until a response arrives.
     */
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);

    public ObservableField<String> analysis = new ObservableField<>();
    public ObservableField<String> conclusion = new ObservableField<>();
    public ObservableField<String> level = new ObservableField<>();

    public DIQQNumberActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand calculateCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            // The reset signal goes out before the request, so the view can clear the previous
            // result first.
            resetSignal.postValue(null);
            startCalculate();
        }
    });

    private void startCalculate() {
        // The results are hidden again on each run, so if the request fails nothing from an
        // earlier run stays on screen.
        progressVisibility.set(View.GONE);
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("qq",qqNumber.get());

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getQqevaluate())
                .method(ApiConfig.getInstance().getQQInfo())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIQQBean>(getApplication()) {
                    @Override
                    public void onResult(DIQQBean qqBean) {
                        progressVisibility.set(View.VISIBLE);

                        Log.i("qq==",qqBean.toString());

                        analysis.set(qqBean.getAnalysis());
                        conclusion.set(qqBean.getConclusion());
                        level.set(qqBean.getLevel());
                    }

                    @Override
                    public void onRequestComplete() {
                        // This is the view's cue that the request is over, whatever its outcome.
                        loadingFinished.postValue(null);
                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                    }
                });
    }
}
