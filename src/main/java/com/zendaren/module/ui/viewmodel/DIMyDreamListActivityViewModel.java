/*
 * Loads the user's dream list with a GET, with the loading indicator open until the request
 * completes. Each entry becomes a TitleSubtitleViewModel rendered with di_item_dream_list.
 * onResult sets emptyVisibility for a null or empty result before dealData rebuilds dreams. On
 * error, both the list and the empty view keep their previous state.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.ResponseThrowable;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIDreamListBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;
import java.util.List;

import unnamed.TitleSubtitleViewModel;

/**
 * @desc 梦境列表
 */

public class DIMyDreamListActivityViewModel extends BaseViewModel {
    /**
     * The rows bound to the list. Only dealData rebuilds them, and each row gets this model as its
     * parent.
     */
    public ObservableList<TitleSubtitleViewModel> dreams = new ObservableArrayList<>();
    /**
     * Holds a View visibility constant and starts as GONE, so the empty view stays hidden until a
     * result arrives.
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<Integer>(View.GONE);
    public me.tatarka.bindingcollectionadapter2.OnItemBind<TitleSubtitleViewModel> dreamItemBind = new me.tatarka.bindingcollectionadapter2.OnItemBind<TitleSubtitleViewModel>() {
        @Override
        public void onItemBind(me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding, int position, TitleSubtitleViewModel item) {
            // Position and item are ignored, so every row uses the same layout under
            // BR.itemViewModel.
            itemBinding.set(BR.itemViewModel, R.layout.di_item_dream_list);
        }
    };

    public DIMyDreamListActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * This can be called again, for example to refresh, and each successful response replaces the
     * whole list.
     */
    public void getDreamList() {
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        showLoading();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getDreamPath())
                .method(ApiConfig.getInstance().getMyDreamList())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<List<DIDreamListBean>>(getApplication()) {

                    @Override
                    public void onResult(List<DIDreamListBean> dreamList) {
                        // Both null and a zero-size list count as empty and show the empty view.
                        // Any entry hides it.
                        if(dreamList == null || dreamList.size() == 0){
                            emptyVisibility.set(View.VISIBLE);
                        } else {
                            emptyVisibility.set(View.GONE);
                        }
                        // dealData is called even for null, so an empty result also removes rows
                        // left from an earlier load.
                        dealData(dreamList);
                    }
                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                    }

                });
    }

    private void dealData(List<DIDreamListBean> dreamList) {
        // Clearing first makes each response replace the rows rather than add to them.
        dreams.clear();
        // an empty result may arrive as null
        if (dreamList == null) {
            return;
        }
        for (DIDreamListBean bean : dreamList) {
            TitleSubtitleViewModel viewModel = new TitleSubtitleViewModel(this);
            // Each row shows the entry's search time as title and its content as subtitle, in
            // server order.
            viewModel.title.set(bean.getSearchTime());
            viewModel.subtitle.set(bean.getContent());
            dreams.add(viewModel);
        }
    }
}
