/*
 * Drives the poetic-name result screen: getSimpleDataByInput (from the user's input) or
 * getAllDataById (from a stored business id) fills the header fields and nameItems, and
 * getMoreData fills moreItems and hides the placeholder. Payment is a sequence: getAliPyParams
 * posts the order and keeps it in orderBean, then getPayStatus reads that order's number and polls
 * its status. A paid status loads the extra names for the order's business id. getBillInfo fetches
 * pricing and stamps the header's current name, sex and birth time onto it. getPayStatus must not
 * run before an order has been stored, and pending polls are dropped in onCleared.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIAliPayStatusBean;
import com.zendaren.module.bean.DIOrderNameBean;
import com.zendaren.module.bean.DIPoemMoneyBean;
import com.zendaren.module.bean.DIPoemNamePayBean;
import com.zendaren.module.bean.DIPoemSimpleBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.CloseEvent;
import unnamed.ResultItemViewModel;

public class DIPoetryNameResultActivityViewModel extends BaseViewModel {

    public ObservableField<String> name=new ObservableField<>("");
    public ObservableField<String> sex=new ObservableField<>("");
    public ObservableField<String> birthTime=new ObservableField<>("");
    public ObservableField<String> fiveElement=new ObservableField<>("");
    /**
     * Starts true and is switched off when the extra names arrive, when the input-based request
     * fails, or when loading by business id begins.
     */
    public ObservableBoolean placeholderVisible = new ObservableBoolean(true);
    /**
     * Starts at 8; this class only ever sets it to 0, when the pending polls run out.
     */
    public ObservableField<Integer> countdown = new ObservableField<>(8);

    /**
     * Written by getAliPyParams on a successful order; getPayStatus reads its order number and
     * business id, so an order must have been placed first.
     */
    public DIOrderNameBean orderBean;

    /**
     * True while a status check is in flight or waiting to retry, false once the order is paid,
     * fails, errors or the retries run out.
     */
    public MutableLiveData<Boolean> payLoading = new MutableLiveData<>();

    /**
     * Posts CloseEvent on the default EventBus before finishing, so any subscriber hears of the
     * close.
     */
    public BindingCommand closeCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            EventBus.getDefault().post(new CloseEvent());
            finish();
        }
    });

    /**
     * Receives the bill from getBillInfo, already carrying the header's name, sex and birth time.
     */
    public MutableLiveData<DIPoemMoneyBean> billInfo = new MutableLiveData();

    public BindingCommand loadBillCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            getBillInfo();
        }
    });

    /**
     * nameItems holds the names from the basic request and moreItems those from getMoreData; both
     * render each item with the same layout, bound as BR.viewModel.
     */
    public ObservableList<ResultItemViewModel> nameItems = new ObservableArrayList<>();
    public ObservableList<ResultItemViewModel> moreItems = new ObservableArrayList<>();
    public OnItemBind<ResultItemViewModel> itemBinding = new OnItemBind<ResultItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, final int position, ResultItemViewModel item) {
            itemBinding.set(BR.viewModel, R.layout.di_item_pome);
        }
    };

    public MutableLiveData<DIOrderNameBean> orderLiveData = new MutableLiveData<>();

    public DIPoetryNameResultActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fills the header from the user's own input, before the server answers; the sex text is one
     * of two fixed labels picked by male.
     */
    private void setBaseInfo(String name, Boolean male, String birthDay, String hourDay) {
        this.name.set(name);
        sex.set(male ? "男" : "女");

        // The date must split into at least three parts on "-": "1990-05-12" with hour "08" gives
        // 1990年05月12日08时. Without a "-", birthTime keeps its earlier value.
        if (!TextUtils.isEmpty(birthDay) && birthDay.contains("-")) {
            String[] split = birthDay.split("-");
            birthTime.set(split[0]+"年"+split[1]+"月"+split[2]+"日"+hourDay+"时");
        }
    }

    /**
     * Sends the birth date, gender (M or F), hour and surname to the poetic-name method and
     * renders the reply through dealSimpData, which may overwrite the header set here.
     */
    public void getSimpleDataByInput(String birthDay, boolean male, String hourDay, String name) {
        showLoading();
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("birthDay",birthDay);

        commonParams.put("gender",male?"M":"F");
        // The hour mapping runs before setBaseInfo, so an input of "00" is also shown as 24时 in
        // the header.
        if (!TextUtils.isEmpty(hourDay) && hourDay.equals("00")) {
            hourDay = "24";
        }
        commonParams.put("hourDay", hourDay);
        commonParams.put("surname", name);
        setBaseInfo(name,male,birthDay,hourDay);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPoeticPath())
                .method(ApiConfig.getInstance().getPoeticName())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIPoemSimpleBean>(getApplication()) {
                    @Override
                    public void onResult(DIPoemSimpleBean poemSimpleBean) {
                        dealSimpData(poemSimpleBean);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    // A failed request hides the placeholder, as a successful getMoreData does.
                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                        placeholderVisible.set(false);
                    }
                });
    }

    /**
     * Header fields take the server's value only when it is non-empty, except fiveElement, which
     * is always replaced. nameItems is cleared and rebuilt: name becomes title, poem title becomes
     * subtitle, author becomes content and poem text becomes footer. An empty data list leaves it
     * empty.
     */
    private void dealSimpData(DIPoemSimpleBean poemSimpleBean) {
        DIPoemSimpleBean.InfoBean info = poemSimpleBean.getInfo();

        if (!TextUtils.isEmpty(info.getBirthDay())) {
            // Unlike setBaseInfo, the server's date is used as sent, with only the hour and the 时
            // suffix appended.
            String time=info.getBirthDay()+info.getHourDay()+"时";
            birthTime.set(time);
        }
        if (!TextUtils.isEmpty(info.getGender())) {
            sex.set(info.getGender());
        }
        if (!TextUtils.isEmpty(info.getSurname())) {
            name.set(info.getSurname());
        }
        fiveElement.set(info.getFiveElement());

        nameItems.clear();
        List<DIPoemSimpleBean.DataBean> list = poemSimpleBean.getData();
        for (int i = 0; i < list.size(); i++) {
            DIPoemSimpleBean.DataBean dataBean = list.get(i);
            ResultItemViewModel model = new ResultItemViewModel(this);
            model.title.set(dataBean.getName());
            model.subtitle.set(dataBean.getPoetryTitle());
            model.content.set(dataBean.getPoetryAuthor());
            model.footer.set(dataBean.getPoetryContent());
            nameItems.add(model);
        }
    }

    /**
     * Fetches the second set of names for a business id. unlock is true only after a confirmed
     * payment, which adds a short success toast, and false when reloading an existing record.
     */
    private void getMoreData(final boolean unlock, final String id) {
        showLoading();
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("businessId", id);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPoeticPath())
                .method(ApiConfig.getInstance().getSecondInfoById())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIPoemNamePayBean>(getApplication()) {
                    @Override
                    public void onResult(DIPoemNamePayBean poemNameBean) {
                        dealMoreData(poemNameBean.getData());
                        if (unlock) {
                            ToastUtils.showShort("解锁成功");
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                    }
                });
    }
    /**
     * Remaining status polls while the payment is pending. It is reset to 5 after success, failure,
     * error or the last poll, so the next check starts fresh.
     */
    private int retryCount=5;
    /** Holds the next status check; it is dropped when the screen goes away. */
    private final Handler payHandler = new Handler();
    /**
     * Same field mapping as dealSimpData, but it replaces moreItems and hides the placeholder.
     */
    private void dealMoreData(List<DIPoemSimpleBean.DataBean> dataList) {

        placeholderVisible.set(false);
        moreItems.clear();
        for (int i=0;i < dataList.size();i++) {
            DIPoemSimpleBean.DataBean dataBean = dataList.get(i);
            ResultItemViewModel model = new ResultItemViewModel(this);
            model.title.set(dataBean.getName());
            model.subtitle.set(dataBean.getPoetryTitle());
            model.content.set(dataBean.getPoetryAuthor());
            model.footer.set(dataBean.getPoetryContent());
            moreItems.add(model);
        }
    }

    /**
     * Builds the same birth date, gender, hour and surname parameters as getSimpleDataByInput but
     * posts them to the pay method and leaves the header alone. The order is kept in orderBean for
     * getPayStatus and published through orderLiveData.
     */
    public void getAliPyParams(String birthDay, boolean male, String hourDay, String name) {
        showLoading();
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("birthDay",birthDay);

        commonParams.put("gender",male?"M":"F");
        // An hour of "00" is sent as "24", as getSimpleDataByInput sends it.
        if (!TextUtils.isEmpty(hourDay) && hourDay.equals("00")) {
            hourDay = "24";
        }
        commonParams.put("hourDay", hourDay);
        commonParams.put("surname", name);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPoeticPath())
                .method(ApiConfig.getInstance().getPoeticPay())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<DIOrderNameBean>(getApplication()) {
                    @Override
                    public void onResult(DIOrderNameBean orderBean) {
                        DIPoetryNameResultActivityViewModel.this.orderBean = orderBean;
                        orderLiveData.postValue(orderBean);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                    }
                });
    }

    /**
     * Sends only the common parameters. The reply is stamped with the header values present when
     * it arrives, so it should run after the header has been filled.
     */
    public void getBillInfo() {
        showLoading();
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPoeticPath())
                .method(ApiConfig.getInstance().getPoeticCommonList())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIPoemMoneyBean>(getApplication()) {
                    @Override
                    public void onResult(DIPoemMoneyBean poemMoneyBean) {
                        poemMoneyBean.name = name.get();
                        poemMoneyBean.sex = sex.get();
                        poemMoneyBean.time = birthTime.get();
                        billInfo.postValue(poemMoneyBean);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                    }
                });
    }

    /**
     * Status 2 means paid and unlocks the extra names, 1 means pending and schedules another check
     * in 10 s, and anything else shows the server's message. Starting from 5, pending replies
     * arrive at counts 5, 4, 3, 2, 1 and 0. That is at most six requests over about 50 s before it
     * gives up.
     */
    public void getPayStatus() {
        payLoading.setValue(true);
        final HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("orderNo", orderBean.getOrderNo());
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPayOrderPath())
                .method(ApiConfig.getInstance().getPayStatus())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIAliPayStatusBean>(getApplication()) {

                    // Left empty because polling shows its progress through payLoading, not
                    // showLoading, so there is no loading dialog to dismiss here.
                    @Override
                    public void onRequestComplete() {
                    }

                    @Override
                    public void onResult(DIAliPayStatusBean payStatusBean) {
                        // Paid: the unlock uses the business id of the order stored by
                        // getAliPyParams.
                        if (2 == payStatusBean.getPayStatus()) {
                            getMoreData(true,String.valueOf(orderBean.getBusinessId()));
                            retryCount=5;
                            payLoading.setValue(false);
                        } else if (1 == payStatusBean.getPayStatus()) {
                            // Retries exhausted: countdown is set to 0 so the view can show the
                            // wait as over.
                            if (retryCount == 0) {
                                countdown.set(0);
                                retryCount=5;
                                payLoading.setValue(false);
                                return;
                            }
                            retryCount--;
                            // payment still pending: poll again later
                            payHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPayStatus();
                                }
                            },10 * 1000);
                        } else {
                            // Any other status ends polling at once.
                            payLoading.setValue(false);
                            ToastUtils.showShort(payStatusBean.getPayMsg());
                            retryCount=5;
                        }

                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                        // An error also ends polling, so the next getPayStatus starts again with
                        // the full count.
                        retryCount=5;
                        payLoading.setValue(false);
                    }
                });
    }

    /**
     * The placeholder is hidden before the request. The extra names are fetched only after the
     * basic data succeeds, so both lists come from the same business id.
     */
    public void getAllDataById(final String id) {
        placeholderVisible.set(false);
        showLoading();
        HashMap<String, String> commonParams = ApiConfig.getInstance().getCommonParams();
        commonParams.put("businessId", id);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getPoeticPath())
                .method(ApiConfig.getInstance().getPoeticNameByBusinessId())
                .params(commonParams)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIPoemSimpleBean>(getApplication()) {
                    @Override
                    public void onResult(DIPoemSimpleBean poemSimpleBean) {
                        dealSimpData(poemSimpleBean);
                        getMoreData(false,id);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);

                    }
                });

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing every queued runnable stops a delayed getPayStatus from firing after this
        // ViewModel is cleared.
        payHandler.removeCallbacksAndMessages(null);
    }
}
