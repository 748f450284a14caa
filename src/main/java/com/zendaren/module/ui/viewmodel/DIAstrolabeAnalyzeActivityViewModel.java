/*
 * Loads a planet-in-sign reading and shows it as list rows. The constructor sends sun, moon,
 * mercury, venus and mars sign codes to the horoscope endpoint, and the reply goes through
 * dealData. dealData builds one ThreeFieldViewModel per planet in that fixed order and appends it
 * to items, where each row binds to di_item_analyze. The tab commands only post an index from 0 to
 * 4 to tabPosition for the view to observe.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.util.Log;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.net.DIAnalyzeBean;
import com.zendaren.module.utils.ApiConfig;
import com.zendaren.module.utils.ConstellationRepository;

import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.ThreeFieldViewModel;

/**
 * @describe 星盘解读
 */

public class DIAstrolabeAnalyzeActivityViewModel extends BaseViewModel {
    //给RecyclerView添加ObservableList
    public ObservableList<ThreeFieldViewModel> items = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public OnItemBind<ThreeFieldViewModel> itemBinding = new OnItemBind<ThreeFieldViewModel>() {
        // Every row uses the same layout, bound through the viewModel variable, whatever its
        // position.
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ThreeFieldViewModel item) {
            //讲解内容
            itemBinding.set(BR.viewModel, R.layout.di_item_analyze);
        }
    };

    //tablayOut当前选中的位置
    public MutableLiveData<Integer> tabPosition = new MutableLiveData<>();

    //选中tab0
    public BindingCommand selectTab0Command = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            // postValue delivers the index to observers on the main thread; if several posts
            // arrive before dispatch, only the last one is kept.
            tabPosition.postValue(0);
        }
    });

    public BindingCommand selectTab1Command = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            tabPosition.postValue(1);
        }
    });

    public BindingCommand selectTab2Command = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            tabPosition.postValue(2);
        }
    });

    public BindingCommand selectTab3Command = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            tabPosition.postValue(3);
        }
    });

    public BindingCommand selectTab4Command = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            tabPosition.postValue(4);
        }
    });


    public DIAstrolabeAnalyzeActivityViewModel(@NonNull Application application) {
        super(application);
        // All five codes are passed as "aquarius", so the reading requests that sign for every
        // planet.
        initData("aquarius", "aquarius", "aquarius",  "aquarius",  "aquarius");
    }

    /**
     * @describe 根据各行星所在星座代码获取解读数据
     */
    private void initData(String sunCode, String moonCode, String mercuryCode, String venusCode, String marsCode) {
        // The five codes are added to the shared common parameter map under the keys the request
        // sends.
        HashMap<String, String> param = ApiConfig.getInstance().getCommonParams();
        param.put("sunCode", sunCode);
        param.put("moonCode", moonCode);
        param.put("mercuryCode", mercuryCode);
        param.put("venusCode", venusCode);
        param.put("marsCode", marsCode);

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getHoroscope())
                .method(ApiConfig.getInstance().getDetailInfoByCode())
                .params(param)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIAnalyzeBean>(getApplication()) {
                    @Override
                    public void onResult(DIAnalyzeBean bean) {
                        Log.i("constellationCode==", bean.toString());
                        //处理数据
                        dealData(bean);
                    }
                    @Override
                    public void onRequestError(ResponseThrowable ex) {
                        super.onRequestError(ex);
                    }
                    @Override
                    public void onRequestComplete() {

                    }
                });
    }

    //处理数据
    private void dealData(DIAnalyzeBean bean) {
        // Rows are appended and never replaced, so each reply adds five more to items.
        items.add(dealPlanetData(bean.getSun(), "太阳"));
        items.add(dealPlanetData(bean.getMoon(), "月亮"));
        items.add(dealPlanetData(bean.getMercury(), "水星"));
        items.add(dealPlanetData(bean.getVenus(), "金星"));
        items.add(dealPlanetData(bean.getMars(), "火星"));
    }
    /**
     * 根据一颗行星座落星座，显示解析数据
     */
    private ThreeFieldViewModel dealPlanetData(List<DIAnalyzeBean.PlanetBean> planets, String planetName) {
        ThreeFieldViewModel threeFieldViewModel = new ThreeFieldViewModel(this);
        //拼接所有介绍
        StringBuffer sb = new StringBuffer();
        // Each introduce text is followed by a newline, so the subtitle also ends with one.
        for (int i = 0; i < planets.size(); i++) {
            sb.append(planets.get(i).getIntroduce() + "\n");
        }
        // The title uses the first entry's constellation code, so each planet's list needs at
        // least one entry; on an empty list, get(0) throws IndexOutOfBoundsException.
        threeFieldViewModel.title.set(planetName + "落在： " + ConstellationRepository.getInstance().getNameById(planets.get(0).getConstellationCode()));
        threeFieldViewModel.subtitle.set(sb.toString());
        return threeFieldViewModel;
    }
}
