/*
 * Runs the paid draw flow: the constructor asks whether a draw is left, loadData fetches a draw,
 * getAliPayParams creates an order for it and getPayStatus polls that order until it is paid,
 * refused or out of retries. Each step reads the result of the one before, signResult from
 * loadData and orderBean from getAliPayParams, so the calls must come in that order. Screen
 * actions go out through LiveData events, and a pending poll is dropped in onCleared.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.bean.DIAliPayStatusBean;
import com.zendaren.module.bean.DIOrderNameBean;
import com.zendaren.module.bean.net.DIGetSignResultBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.Router;

public class DISignActivityViewModel extends BaseViewModel {
    /**
     * Both carry null; only the notification matters to observers.
     */
    public MutableLiveData refreshEvent = new MutableLiveData();
    public MutableLiveData dismissEvent = new MutableLiveData();
    public MutableLiveData<DIGetSignResultBean> signResultEvent = new MutableLiveData();
    /**
     * Starts true and then follows the server state, true only for state 0.
     */
    public ObservableBoolean hasChance = new ObservableBoolean(true);
    public BindingCommand refreshCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            refreshEvent.postValue(null);
        }
    });
    public MutableLiveData<DIOrderNameBean> orderEvent = new MutableLiveData<>();
    /**
     * Hidden until polling ends with the order still at status 1.
     */
    public ObservableField<Integer> chanceVisibility = new ObservableField<>(View.GONE);

    public BindingCommand finishCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            finish();
        }
    });
    /**
     * true while a status check runs or waits for its next poll, false once polling ends.
     */
    public MutableLiveData<Boolean> payingEvent = new MutableLiveData<>();


    public DISignActivityViewModel(@NonNull Application application) {
        super(application);
        // Starts the chance query as soon as the model exists.
        getSignChance();
    }

    public void loadData() {
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getSignPath())
                .method(ApiConfig.getInstance().getSignBasicInfo())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeGet(new HttpCallback<DIGetSignResultBean>(getApplication()) {
                    @Override
                    public void onResult(DIGetSignResultBean bean) {
                        // Only state 0 publishes a result; any other state means today's draws are used up.
                        if (bean.getState() == 0){
                            // dismissEvent goes out in both branches and on error, so the screen
                            // gets it whatever the reply.
                            dismissEvent.postValue(null);
                            signResultEvent.postValue(bean);
                        }else {
                            dismissEvent.postValue(null);
                            ToastUtils.showShort("今日机会已经用完，请明天再来！");
                        }
                        // signResult is stored even when no draw is left.
                        hasChance.set(bean.getState() == 0);
                        signResult = bean;
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                        dismissEvent.postValue(null);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

    /**
     * 查看剩余抽签次数
     */
    public void getSignChance() {
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getSignPath())
                .method(ApiConfig.getInstance().getSignCountByToken())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeGet(new HttpCallback<DIGetSignResultBean>(getApplication()) {
                    @Override
                    public void onResult(DIGetSignResultBean bean) {

                        // Only hasChance changes here; an error posts dismissEvent as loadData
                        // does.
                        hasChance.set(bean.getState() == 0);
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                        dismissEvent.postValue(null);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

    /**
     * Retries left while the order is still unpaid; 5 allows up to six status requests, the first
     * plus five spaced 20 seconds apart, and every end of polling puts it back to 5.
     */
    private int remainingPolls = 5;
    /** Holds the next status check; it is dropped when the screen goes away. */
    private final Handler payHandler = new Handler();
    /**
     * Set by loadData; getAliPayParams and the paid branch of getPayStatus read its customer id.
     */
    private DIGetSignResultBean signResult;

    /**
     * 创建订单，获取支付参数
     */
    public void getAliPayParams() {
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        // Requires a prior loadData reply; its customer id becomes the order's businessId.
        params.put("businessId", String.valueOf(signResult.getSignCustomerId()));
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getSignPath())
                .method(ApiConfig.getInstance().createSignCustomerInfo())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<DIOrderNameBean>(getApplication()) {
                    @Override
                    public void onResult(DIOrderNameBean bean) {
                        orderEvent.postValue(bean);
                        // Kept for getPayStatus, which sends its order number.
                        orderBean = bean;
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


    public void getPayStatus() {
        // Set again on each poll, so payingEvent stays true throughout polling.
        payingEvent.setValue(true);
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        // Requires orderBean from a getAliPayParams reply.
        params.put("orderNo", orderBean.getOrderNo());
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPayOrderPath())
                .method(ApiConfig.getInstance().getPayStatus())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIAliPayStatusBean>(getApplication()) {
                    @Override
                    public void onResult(DIAliPayStatusBean bean) {
                        // Status 2 opens the result page for the drawn customer id and ends
                        // polling.
                        if (2 == bean.getPayStatus()) {
                            Router.navigationURL("/divine/signResult?businessId=" + signResult.getSignCustomerId());
                            remainingPolls = 5;
                            payingEvent.setValue(false);
                        } else if (1 == bean.getPayStatus()) {
                            // Status 1 keeps polling until the retries run out; then the chance
                            // view is shown, polling stops and the count is restored for the next
                            // payment.
                            if (remainingPolls == 0) {
                                chanceVisibility.set(View.VISIBLE);
                                remainingPolls = 5;
                                payingEvent.setValue(false);
                                return;
                            }
                            // E.g. starting at 5, five status 1 replies bring it to 0, and the
                            // sixth status 1 reply then ends polling.
                            remainingPolls--;
                            //20秒后再向服务器查询支付状态
                            payHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPayStatus();
                                }
                            }, 20000);
                        } else {
                            // Any other status shows the server's message and ends polling.
                            ToastUtils.showShort(bean.getPayMsg());
                            remainingPolls = 5;
                            payingEvent.setValue(false);
                        }
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                        // A failed request also ends polling and resets the count.
                        remainingPolls = 5;
                        payingEvent.setValue(false);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }


    /**
     * Set by getAliPayParams and read by getPayStatus.
     */
    private DIOrderNameBean orderBean;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passing null removes every pending poll, so no status request starts after the model is
        // cleared.
        payHandler.removeCallbacksAndMessages(null);
    }
}
