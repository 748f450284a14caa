/*
 * Lists the user's birth records and either opens a record for editing or acts as a picker for
 * another screen. The formPath extra decides which: a known value makes a tap post the chosen
 * record id on EventBus and close the page. Swiping a row deletes it locally and then through the
 * view model. The page stays registered on EventBus between onCreate and onDestroy so logout and
 * refresh events reload the list.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIBirthRecordBean;
import com.zendaren.module.ui.viewmodel.DIBirthRecordActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BirthRecordActivityBinding;
import unnamed.BirthRecordAdapter;
import unnamed.LogoutEvent;
import unnamed.PositionHolder;
import unnamed.RefreshListEvent;
import unnamed.Router;
import unnamed.StringListAdapter;
import unnamed.SwipeDeleteCallback;
import unnamed.SwipeTouchHelper;
import unnamed.TextIndexPair;

/**
 * 描述  生辰档案
 */

@Route(path = "/divine/birthRecord")
public class DIBirthRecordActivity extends BaseActivity<BirthRecordActivityBinding, DIBirthRecordActivityViewModel> {
    private BirthRecordAdapter recAdapter;
    private RecyclerView recycler;
    private ArrayList<String> strings;
    /**
     * Set from the "formPath" extra by the generated injector; null or empty means the page was
     * opened directly rather than as a picker.
     */
    @Autowired
    public String formPath;
    /**
     * The three picker modes; a non-empty formPath matching none of them makes a row tap do
     * nothing.
     */
    public static final String FROM_TYPE_ASTROLABE = "Astrolabe";
    public static final String FROM_TYPE_ALLOY_ONE = "alloy_one";
    public static final String FROM_TYPE_ALLOY_TWO = "alloy_two";

    @Override
    public String getPageName() {
        return "生时档案";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the bus does not keep sending events to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        // The view model is told only when a path exists, so a direct launch leaves its default
        // untouched.
        if (!TextUtils.isEmpty(formPath)) {
            viewModel.setFromPath(formPath);
        }

        recycler = findViewById(R.id.di_birth_recycle);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new BirthRecordAdapter(this);
        recAdapter.setClickListener(new BirthRecordAdapter.OnItemClickListener() {
            @Override
            public void itemClick(DIBirthRecordBean entity) {
                if (TextUtils.isEmpty(formPath)) {
                    // Direct launch: opens the detail page in edit mode for the tapped record's
                    // id.
                    Router.navigationURL("/divine/recordDetail?detailType=type_edit&recordId=" + entity.getId());
                } else if (FROM_TYPE_ASTROLABE.equals(formPath)) {
                    EventBus.getDefault().post(new PositionHolder(entity.getId()));
                    DIBirthRecordActivity.this.finish();
                } else if (FROM_TYPE_ALLOY_ONE.equals(formPath)) {
                    // For example, formPath "alloy_one" posts TextIndexPair("alloy_one", id) and
                    // closes, so the screen that opened the picker learns which slot the record
                    // fills.
                    EventBus.getDefault().post(new TextIndexPair(FROM_TYPE_ALLOY_ONE, entity.getId()));
                    DIBirthRecordActivity.this.finish();
                } else if (FROM_TYPE_ALLOY_TWO.equals(formPath)) {
                    EventBus.getDefault().post(new TextIndexPair(FROM_TYPE_ALLOY_TWO, entity.getId()));
                    DIBirthRecordActivity.this.finish();
                }
            }
        });
        recAdapter.setDeletedItemListener(new StringListAdapter.OnItemDeletedListener() {

            @Override
            public void deleted(int position) {
                // The row is dropped locally first, then the view model drops the same position
                // from its copy of the list and removes that record on the server.
                recAdapter.removeDataByPosition(position);
                viewModel.removeNetData(position);
            }
        });
        recycler.setAdapter(recAdapter);

        // 左滑右滑的回调
        SwipeDeleteCallback callback = new SwipeDeleteCallback();
        SwipeTouchHelper swipeTouchHelper = new SwipeTouchHelper(callback);
        swipeTouchHelper.attachToRecyclerView(recycler);

        // The first load; the rows arrive later through recordListLiveData in initViewObservable.
        viewModel.getList();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_birth_record;
    }

    @Override
    public int initVariableId() {
        return BR.birthRecordViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.recordListLiveData.observe(this, new Observer<List<DIBirthRecordBean>>() {
            @Override
            public void onChanged(@Nullable List<DIBirthRecordBean> diBirthRecordBeans) {
                // Each emission replaces the adapter's rows with the whole list, so every reload
                // after a refresh, logout or delete redraws from the view model's data.
                recAdapter.setList(diBirthRecordBeans, true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.di_birth_record_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Delivered on the main thread, so the view model can update bound UI state directly; user
        // data is requested again before the list.
        viewModel.getUserData();
        viewModel.getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListEvent(RefreshListEvent event) {
        // Posted when another screen changes the records; the list is fetched again from the
        // start.
        viewModel.getList();
    }
}
