/*
 * Backs the wish-lamp screen. setData fires three independent requests for the user profile, the
 * lamp wall and the scrolling notices, and their responses fill userInfo, headPicture, wishColumns
 * and flipperItems. The requests are not chained, so the notices handler only adds the user's own
 * line if the profile and selfUser are already set when it runs. dealData deals the lamp owners
 * round-robin into four columns with their own icons. getDoLike posts a like for one wish id and
 * answers with a toast.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIUerInfoBean;
import com.zendaren.module.bean.DIWishLoopBean;
import com.zendaren.module.bean.DIWishPoolBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.HashMap;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.Router;

public class DIMakeVowActivityViewModel extends BaseViewModel {

    /**
     * Holds a View visibility constant, starting as GONE until the wall request answers.
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<Integer>(View.GONE);
    /**
     * Lines for the scrolling notice view. The notices response rebuilds them each time.
     */
    public ObservableList<String> flipperItems = new ObservableArrayList<>();
    /**
     * Profile from getNetUserData, read later by the notices handler for nickname and location.
     */
    private DIUerInfoBean userInfo;
    /**
     * Public, and its fee flag picks the lamp name in the user's own notice line. Nothing in this
     * class assigns it.
     */
    public DIWishPoolBean.UserBean selfUser;
    /**
     * Avatar URL copied from the profile response. It is a plain field, so bound views see it only
     * when they read it again.
     */
    public String headPicture;
    public DIMakeVowActivityViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * The three calls start in this order, but their responses can arrive in any order.
     */
    public void setData(boolean showFlipper){
        getNetUserData();
        getUserData();
        getLoopData(showFlipper);
    }
    /**
     * 获取心愿灯列表
     */
    public void getUserData() {
        // No loading indicator is shown for this request, and completion does nothing.
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getWishPath())
                .method(ApiConfig.getInstance().getShowWishLampList())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIWishPoolBean>(getApplication()) {

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                        emptyVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onResult(DIWishPoolBean wishPoolBean) {
                        Log.i("net_userInfo_", "==" + wishPoolBean.toString());
                        // The four columns are rebuilt from this response before the list is made
                        // visible.
                        dealData(wishPoolBean);
                        // The wall's list, which this field shows, is made visible here as well as on
                        // error.
                        emptyVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }
    /**
     * 心愿墙滚动数据
     */
    public void getLoopData(boolean showFlipper) {
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getWishPath())
                .method(ApiConfig.getInstance().getWishAfficheInfoList())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<List<DIWishLoopBean>>(getApplication()) {

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                    }

                    @Override
                    public void onResult(List<DIWishLoopBean> wishLoops) {
                        // Clearing first makes each response replace the lines instead of
                        // appending to old ones.
                        flipperItems.clear();
                        // The user's own line needs the showFlipper flag, a loaded profile and a
                        // selfUser. If any is missing, only the server notices are shown.
                        if (showFlipper && userInfo != null && selfUser != null) {
                            String lampType = "瞩目灯";
                            // A fee flag of 2 picks the second lamp name. Every other value keeps
                            // the first.
                            if (selfUser.getIsFee() == 2) {
                                lampType = "默默无闻灯";
                            }
                            String location = "神秘星球";
                            // The fixed placeholder location is kept unless both the province and
                            // city codes are non-empty. Then the two are joined with no separator.
                            if (!TextUtils.isEmpty(userInfo.getProvinceCode()) && !TextUtils.isEmpty(userInfo.getCityCode())) {
                                location = userInfo.getProvinceCode() + userInfo.getCityCode();
                            }
                            // The same line is added three times, so it fills the first three
                            // slots ahead of the server notices.
                            flipperItems.add("来自" + location + "的" + userInfo.getNickname() + "放飞了一盏" + lampType);
                            flipperItems.add("来自" + location + "的" + userInfo.getNickname() + "放飞了一盏" + lampType);
                            flipperItems.add("来自" + location + "的" + userInfo.getNickname() + "放飞了一盏" + lampType);
                            // The log prints the raw codes, not the fallback location.
                            LogUtils.i("viewFlipperLists", "来自" + userInfo.getProvinceCode() + userInfo.getCityCode() + "的" + userInfo.getNickname() + "放飞了一盏" + lampType);
                        }
                        // Server notices are appended in response order. A null code or name is
                        // concatenated as the text "null".
                        for (int i = 0; i < wishLoops.size(); i++) {
                            DIWishLoopBean bean = wishLoops.get(i);
                            flipperItems.add("来自" + bean.getProvinceCode() + bean.getCityCode() + "的" + bean.getNickname() + "放飞了一盏" + bean.getLampName());
                        }

                    }

                    @Override
                    public void onRequestComplete() {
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
     * 心愿池
     */
    public BindingCommand vowPoolCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            Router.navigationURL("/divine/vowPool");
        }
    });


    /**
     * The four lamp columns filled by dealData, each rendered with di_vow_layout under
     * BR.itemViewModel.
     */
    public ObservableList<WishItemViewModel> wishColumns = new ObservableArrayList<>();
    public me.tatarka.bindingcollectionadapter2.OnItemBind<WishItemViewModel> wishItemBinding = new me.tatarka.bindingcollectionadapter2.OnItemBind<WishItemViewModel>() {
        @Override
        public void onItemBind(me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding, int position, WishItemViewModel item) {
            itemBinding.set(BR.itemViewModel, R.layout.di_vow_layout);
        }
    };

    /**
     * Posts a like for the given wish id. Success only shows a toast, and neither the wall nor the
     * columns are reloaded.
     */
    public void getDoLike(String wishId) {
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        map.put("id", wishId);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getWishPath())
                .method(ApiConfig.getInstance().addCustomerWishLike())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executePost(new HttpCallback<String>(getApplication()) {

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                    }

                    @Override
                    public void onResult(String body) {
                        ToastUtils.showShort("加持成功！");
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

    private void dealData(DIWishPoolBean wishPoolBean) {
        // Clearing first makes a repeated response replace the columns instead of adding four
        // more.
        wishColumns.clear();
        List<DIWishPoolBean.UserBean> selfList = wishPoolBean.getSelfList();
        List<DIWishPoolBean.UserBean> excludeSelfList = wishPoolBean.getExcludeSelfList();
        WishItemViewModel wishItemOne = new WishItemViewModel(this);
        WishItemViewModel wishItemSecond = new WishItemViewModel(this);
        WishItemViewModel wishItemThree = new WishItemViewModel(this);
        WishItemViewModel wishItemFour = new WishItemViewModel(this);
        int column = 0;
        // The user's own lamps are marked self and dealt first, by index mod 4. Five own lamps,
        // indexes 0 to 4, land in columns 1, 2, 3, 4, 1, so column one gets lamps 0 and 4.
        for (int i = 0; i < selfList.size(); i++) {
            DIWishPoolBean.UserBean userBean = selfList.get(i);
            userBean.setSelf(true);
            column = i % 4;
            if (column == 0) {
                wishItemOne.users.add(userBean);
            } else if (column == 1) {
                wishItemSecond.users.add(userBean);
            } else if (column == 2) {
                wishItemThree.users.add(userBean);
            } else if (column == 3) {
                wishItemFour.users.add(userBean);
            }
        }

        // The index restarts at 0 here, so other users begin again at column one wherever the own
        // list stopped. With 5 own and 2 other lamps, column one holds own 0, own 4 and other 0.
        for (int i = 0; i < excludeSelfList.size(); i++) {
            column = i % 4;
            DIWishPoolBean.UserBean userBean = excludeSelfList.get(i);
            if (column == 0) {
                wishItemOne.users.add(userBean);
            } else if (column == 1) {
                wishItemSecond.users.add(userBean);
            } else if (column == 2) {
                wishItemThree.users.add(userBean);
            } else if (column == 3) {
                wishItemFour.users.add(userBean);
            }
        }
        // Each column gets its own icon, and the columns keep this order in wishColumns.
        wishItemOne.iconDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_wish_b1));
        wishItemSecond.iconDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_wish_b2));
        wishItemThree.iconDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_wish_b3));
        wishItemFour.iconDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_wish_b4));
        wishColumns.add(wishItemOne);
        wishColumns.add(wishItemSecond);
        wishColumns.add(wishItemThree);
        wishColumns.add(wishItemFour);
    }

    /**
     * 获取用户个人信息
     */
    public void getNetUserData() {
        // Loads the profile into userInfo and headPicture. Neither is observable, and no loading
        // indicator is shown.
        HashMap<String, String> map = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getArchivesInfoByCustomerId())
                .params(map)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIUerInfoBean>(getApplication()) {

                    @Override
                    public void onRequestError(ResponseThrowable throwable) {
                        super.onRequestError(throwable);
                    }

                    @Override
                    public void onResult(DIUerInfoBean uerInfoBean) {
                        Log.i("net_userInfo_", "==" + uerInfoBean.toString());
                        userInfo = uerInfoBean;
                        headPicture = uerInfoBean.getHeadPicture();
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }
}
