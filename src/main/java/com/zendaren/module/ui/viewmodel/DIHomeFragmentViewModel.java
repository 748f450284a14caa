/*
 * A home fragment view model that shows a row of zodiac sign items and a two-page pager with
 * today's and tomorrow's forecast for the selected sign. The constructor reads cached user info,
 * starts a network refresh of it, and builds one HomeKnowledgeViewModel per sign from
 * ConstellationRepository. Selecting a position through initData, setCurrentPostion or
 * refreshCommand fetches the forecast by sign code, and dealData rebuilds pageItems from the
 * answer. getCurrentConstellationId asks the server for the user's sign and posts the matching
 * index on positionEvent for the host to act on. The astrolabe and alloy plate commands send the
 * user to the profile form until userInfo has a center value.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIConstellationBean;
import com.zendaren.module.bean.DIConstellationIdBean;
import com.zendaren.module.bean.DINativeConstellation;
import com.zendaren.module.bean.DIUerInfoBean;
import com.zendaren.module.utils.ApiConfig;
import com.zendaren.module.utils.ConstellationRepository;
import com.zendaren.module.utils.UserInfoCache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.HomeKnowledgeViewModel;
import unnamed.Router;
import unnamed.UserInfoState;

public class DIHomeFragmentViewModel extends BaseViewModel {

    /**
     * Set true by initData and back to false in the forecast request's onRequestComplete;
     * setCurrentPostion fetches without touching it.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Starts from UserInfoCache and is replaced by getNetUserData's result when that arrives; the
     * navigation commands read whichever value is current.
     */
    public DIUerInfoBean userInfo;
    /**
     * Code of the most recently requested sign; used to drop late answers and to build
     * fateCommand's URL.
     */
    private String constellationCode;

    public DIHomeFragmentViewModel(@NonNull Application application) {
        super(application);

        // The cached value is usable at once, and getNetUserData overwrites it later if the
        // request succeeds.
        userInfo = UserInfoCache.getUserInfo(getApplication(), getLifecycleProvider());
        getNetUserData();

        //获取全部的星座数据
        ArrayList<DINativeConstellation> all = ConstellationRepository.getInstance().getAll();
        // Items follow repository order and vm.position equals the loop index, so an index posted
        // on positionEvent points at the same item in constellationItems.
        for (int i = 0; i < all.size(); i++) {
            //创建界面上得数据对象
            DINativeConstellation bean = all.get(i);
            HomeKnowledgeViewModel vm = new HomeKnowledgeViewModel(this);
            vm.subtitle.set(bean.getConstellationDay());
            vm.title.set(bean.getConstellationName());
            vm.constellationIndex.set(bean.getConstellationDrawble());
            // constellationName holds the sign id rather than the display name; it is the code
            // sent to the forecast request and matched against the server's code.
            vm.constellationName = bean.getConstellationId();
            vm.position = i;

            constellationItems.add(vm);

        }
    }

    /**
     * Only forwards the position to the host through positionEvent; no data is fetched here.
     */
    public void setPostion(int position){
        positionEvent.postValue(position);
    }


    public void initData(){
        loading.set(true);
        // Precondition: constellationItems is non-empty, since currentPosition (0 by default) is
        // used as an index.
        getCurrentConstellation(constellationItems.get(currentPosition).constellationName);
    }

    private int currentPosition = 0;
    /**
     * Records the position for later initData calls, then fetches that sign; the position must lie
     * within constellationItems.
     */
    public void setCurrentPostion(int position) {

        currentPosition = position;
        getCurrentConstellation(constellationItems.get(position).constellationName);

    }

    /**
     * 首页最上方的星座数据
     */
    public ObservableList<HomeKnowledgeViewModel> constellationItems = new ObservableArrayList<>();
    /**
     * Every sign item uses the same binding variable and layout.
     */
    public OnItemBind<HomeKnowledgeViewModel> constellationItemBinding = new OnItemBind<HomeKnowledgeViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, HomeKnowledgeViewModel item) {
            itemBinding.set(BR.constellationItem, R.layout.di_item_constellation);
        }
    };




    //大背景的ViewPager
    public BindingViewPagerAdapter<ConstellationPageViewModel> viewPagerAdapter = new BindingViewPagerAdapter<>();
    public ObservableList<ConstellationPageViewModel> pageItems = new ObservableArrayList<>();
    public OnItemBind<ConstellationPageViewModel> pageItemBinding = new OnItemBind<ConstellationPageViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ConstellationPageViewModel item) {
            itemBinding.set(BR.viewPagerItem, R.layout.di_item_home_viewpager);
        }
    };

    //发送事件给Activity
    public MutableLiveData<Integer> positionEvent = new MutableLiveData<>();


    //跳转到详情页面
    public BindingCommand astrolabeCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {

            // A null userInfo, or one with an empty center, sends the user to the profile form
            // instead; alloyPlateCommand uses the same check.
            if(userInfo == null || TextUtils.isEmpty(userInfo.getCenter())){
                //先填写个人资料
                ToastUtils.showShort("请先填写个人资料");
                Router.navigationURL("/divine/personInfo");
                return;
            }

            Router.navigationURL("/divine/astrolabe");
        }
    });

    public BindingCommand alloyPlateCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {

            if(userInfo == null || TextUtils.isEmpty(userInfo.getCenter())){
                //先填写个人资料
                ToastUtils.showShort("请先填写个人资料");
                Router.navigationURL("/divine/personInfo");
                return;
            }

            // Posted as sticky before navigating, so the alloy plate page still receives userInfo
            // if it subscribes after opening.
            EventBus.getDefault().postSticky(new UserInfoState(1,userInfo,true));
            Router.navigationURL("/divine/alloyPlate");
        }
    });

    //跳转到许愿页面
    public BindingCommand makeVowCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            Router.navigationURL("/divine/makeVow");
        }
    });

    public BindingCommand fateCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            // The forecast URL and its constellationCode query are encoded as a whole so they
            // travel as a single url value of the webkit route; constellationCode is the last sign
            // requested.
            String encodedUrl =  URLEncoder.encode(ApiConfig.getInstance().getAlloyPlateFate() + "?constellationCode=" + constellationCode);

            LogUtils.i("webkitUrl==","/base/webkit?title=星座运势&hideClose=1&url=" + encodedUrl);
            Router.navigationURL("/base/webkit?title=星座运势&hideClose=1&url=" + encodedUrl);
        }
    });


    public void getCurrentConstellationId() {
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getAPIPath())
                .method(ApiConfig.getInstance().getConstellationCodeByUserId())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIConstellationIdBean>(getApplication()) {
                    @Override
                    public void onResult(DIConstellationIdBean bean) {

                        Log.i("constellationCodeId==",bean.getConstellationCode());
                        // The loop does not stop at a match, and no match posts nothing. If
                        // several values are posted before the main thread runs, LiveData delivers
                        // only the last.
                        for (int i = 0; i < constellationItems.size(); i++) {
                            if (bean.getConstellationCode().equals(constellationItems.get(i).constellationName)) {
                                positionEvent.postValue(i);
                                Log.i("postValue==",""+i);
                            }
                        }
                    }
                    // Left empty because this request does not show or hide any loading state.
                    @Override
                    public void onRequestComplete() {
                    }
                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }
                });
    }

    private void getCurrentConstellation(String code) {
        // Updated before the request is sent, so when any answer arrives this holds the latest
        // selection, while code still holds the one that request asked for.
        constellationCode = code;
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        params.put("constellationCode", code);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getAPIPath())
                .method(ApiConfig.getInstance().getConstellationInfoByCode())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIConstellationBean>(getApplication()) {
                    @Override
                    public void onResult(DIConstellationBean bean) {
                        Log.i("constellationCode==",bean.toString());
                        // An answer for a sign passed while scrolling can arrive after the answer
                        // for the sign now selected; only the selected sign's answer is shown.
                        if (code.equals(constellationCode)) {
                            dealData(bean);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        // Ends the refresh that initData started.
                        loading.set(false);
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }
                });
    }

    private void dealData(DIConstellationBean diConstellationBean) {

        // Fresh page view models are built on every answer; index 0 is today and index 1 is
        // tomorrow.
        DIConstellationBean.TodayThingsInfoBean todayThings = diConstellationBean.getTodayThingsInfo();
        DIConstellationBean.TodayThingsInfoBean tomorrowThings = diConstellationBean.getTomorrowThingsInfo();

        ConstellationPageViewModel todayPage = new ConstellationPageViewModel(this);
        ConstellationPageViewModel tomorrowPage = new ConstellationPageViewModel(this);

        todayPage.taboo.set(todayThings.getTabooInfo());
        todayPage.appropriate.set(todayThings.getAppropriateInfo());
        changeBeanToVm(diConstellationBean.getTodayConstellationInfo(), todayPage);


        tomorrowPage.taboo.set(tomorrowThings.getTabooInfo());
        tomorrowPage.appropriate.set(tomorrowThings.getAppropriateInfo());
        changeBeanToVm(diConstellationBean.getTomorrowConstellationInfo(), tomorrowPage);

        // Clearing before adding keeps exactly two pages, whichever answer is shown.
        pageItems.clear();
        pageItems.add(todayPage);
        pageItems.add(tomorrowPage);
        viewPagerAdapter.notifyDataSetChanged();
    }

    private void changeBeanToVm(DIConstellationBean.ConstellationInfoBean constellation, ConstellationPageViewModel viewModel) {

        // A missing info block leaves that page's index and text fields unset, while taboo and
        // appropriate are already filled.
        if (constellation == null) {
            return;
        }

        viewModel.allIndex.set(getIndex(constellation.getAllIndex()));
        viewModel.health.set(getIndex(constellation.getHealth()));

        viewModel.money.set(getIndex(constellation.getMoney()));
        viewModel.work.set(getIndex(constellation.getWork()));

        viewModel.color.set(constellation.getColor());
        viewModel.number.set(constellation.getNumber());

        viewModel.love.set(constellation.getLove());
        viewModel.summary.set(constellation.getSummary());
        viewModel.friend.set(constellation.getFriend());
    }

    //百分制换算成五分制
    private Float getIndex(String indexStr) {
        try {
            if (indexStr.contains("%")) {
                Float percent = Float.parseFloat(indexStr.replaceAll("%", ""));
                return (percent / 100) * 5;
            } else {
                return 0.0f;
            }
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * 获取网络上的数据
     */
    public void getNetUserData() {

        // Replaces userInfo only when a result arrives; on error the cached value stays in use.
        HashMap<String, String> params = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getArchivesInfoByCustomerId())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIUerInfoBean>(getApplication()) {
                    @Override
                    public void onResult(DIUerInfoBean bean) {
                        Log.i("net_userInfo_", "==" + bean.toString());
                        userInfo = bean;
                    }

                    @Override
                    public void onRequestComplete() {
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }
                });
    }

    /**
     * Re-fetches the forecast for currentPosition and turns loading on; userInfo is not refreshed
     * here.
     */
    public BindingCommand refreshCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            initData();
        }
    });

}
