/*
 * Backs a ViewPager screen whose pages are LuckListViewModel items. itemBind gives every page the
 * same layout and binding variable. initData creates three pages and then requests the
 * constellation info with a GET, with the loading indicator open until the request completes.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.ResponseThrowable;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIConstellationIdBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;

import unnamed.LuckListViewModel;

public class DILuckActivityViewModel extends BaseViewModel {


    /**
     * Adapter handed to the pager binding, and it renders the items list below.
     */
    public me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter<LuckListViewModel> itemBinding = new me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter<>();
    /**
     * One entry per pager page. Each entry gets this model as its parent.
     */
    public ObservableList<LuckListViewModel> items = new ObservableArrayList<>();

    public me.tatarka.bindingcollectionadapter2.OnItemBind<LuckListViewModel> itemBind = new me.tatarka.bindingcollectionadapter2.OnItemBind<LuckListViewModel>() {
        @Override
        public void onItemBind(me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding, int position, LuckListViewModel item) {
            // Position and item are ignored, so every page shares the di_item_luck_viewpager
            // layout under BR.pageViewModel.
            itemBinding.set(BR.pageViewModel, R.layout.di_item_luck_viewpager);
        }
    };
    public DILuckActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * items is not cleared here, so each call appends three more pages.
     */
    public void initData(){
        items.add(new LuckListViewModel(this));
        items.add(new LuckListViewModel(this));
        items.add(new LuckListViewModel(this));
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        map.put("constellationCode","");
        showLoading();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getAPIPath())
                .method(ApiConfig.getInstance().getAllConstellationInfoByCode())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIConstellationIdBean>(getApplication()) {
                    @Override
                    public void onRequestComplete() {
                        // Loading is dismissed on completion, so the indicator closes for success
                        // and for error alike.
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                    }

                    @Override
                    public void onResult(DIConstellationIdBean constellationIdBean) {
                    }
                });
    }
}
