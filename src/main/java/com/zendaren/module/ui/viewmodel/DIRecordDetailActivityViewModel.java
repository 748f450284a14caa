/*
 * Keeps the bound form state for one record screen, fills it from two independent requests and
 * sends it back as one form post. getRecordData loads the record into the fields through
 * initDataInLocal, and getLabelData loads the label list. Both replies end in setDefaultLabel, so
 * whichever arrives second finds both labelList and the record's code and marks the matching
 * label, whatever the order of the replies. Clicks the screen must handle go out as numbers on
 * actionEvent. isAddMode, set by setType, decides on save between the add and update methods and
 * whether recordId goes out as "id".
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.zendaren.module.R;
import com.zendaren.module.bean.DILabelBean;
import com.zendaren.module.bean.DIUerInfoBean;
import com.zendaren.module.bean.DIploadPhotoBean;
import com.zendaren.module.utils.ApiConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.PositionHolder;
import unnamed.RefreshListEvent;

/**
 * Screen model for adding or editing one record. setType picks the mode, getRecordData and
 * getLabelData fill the fields, and saveCommand validates and posts them.
 */
public class DIRecordDetailActivityViewModel extends BaseViewModel {
    /**
     * Stored by getRecordData and sent as "id" only in edit mode; calling getNetData directly does
     * not set it.
     */
    private String recordId;
    /**
     * Starts true, so a save without any setType call uses the add method and sends no id.
     */
    private boolean isAddMode = true;

    public ObservableField<String> title = new ObservableField<>();
    /**
     * Starts as "" and is sent on save as headPicture; setHeaderPic changes it only for a
     * non-empty URL, so an empty URL keeps the previous value.
     */
    public ObservableField<String> headPicture = new ObservableField<>("");
    public ObservableField<String> nickname = new ObservableField<>("");
    public ObservableField<Boolean> isMale = new ObservableField<>(true);
    public ObservableField<String> birthTime = new ObservableField<>("");
    /**
     * Display text only; the save sends provinceCode, cityCode and countyCode instead, and
     * initDataInLocal does not fill those from the record.
     */
    public ObservableField<String> regionText = new ObservableField<>();
    /**
     * Null while a URL picture is shown; holds the default profile drawable when there is no URL.
     */
    public ObservableField<Drawable> headDrawable = new ObservableField<>();
    /**
     * true maps to birthType "1" on load and on save, false to "2".
     */
    public ObservableBoolean isSolarBirth = new ObservableBoolean(true);
    public ObservableField<String> solarBirthDate = new ObservableField<>();//阳历生日
    public ObservableField<String> lunarBirthDate = new ObservableField<>();//阴历
    /**
     * Set only in initDataInLocal as the date for the record's birth type, a space and birthTime,
     * e.g. solar date "1990-01-01" and time "08:30" give "1990-01-01 08:30".
     */
    public ObservableField<String> birthDisplay = new ObservableField<>();//展示的生日和时间
    /**
     * Holds the record's raw code right after loading and a label name once setCurrentLabel has
     * run; checkDataAndSave only checks it for null.
     */
    public ObservableField<String> labelCode = new ObservableField<>();
    public ObservableField<Integer> statusCode = new ObservableField<>();
    /**
     * The three region codes are not assigned in this class; each is left out of the save while
     * empty.
     */
    public String provinceCode = "";
    public String cityCode = "";
    public String countyCode = "";
    /**
     * Required by checkDataAndSave; copied from a loaded record in initDataInLocal and, being
     * public, can also be assigned from outside.
     */
    public String center = "";
    private DIUerInfoBean userInfo;
    /**
     * Null until getLabelData replies; while null, setDefaultLabel skips matching and setPostion
     * cannot run.
     */
    public List<DILabelBean> labelList;
    /**
     * The label whose code saveData sends; stays null until a label is picked or matched.
     */
    public DILabelBean currentLabel;
    /**
     * Values 1 to 4 come from the four action commands and 5 from initDataInLocal after a record
     * loads.
     */
    public MutableLiveData<Integer> actionEvent = new MutableLiveData<>();
    public MutableLiveData<List<DILabelBean>> labelListEvent = new MutableLiveData<>(); // 更新标签列表
    /**
     * Each action command only posts its number; postValue hands it to the main thread, so several
     * posts before delivery reach observers as the last value only.
     */
    public BindingCommand firstActionCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            actionEvent.postValue(1);
        }
    });
    public BindingCommand secondActionCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            actionEvent.postValue(2);
        }
    });
    public BindingCommand thirdActionCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            actionEvent.postValue(3);
        }
    });

    public BindingCommand fourthActionCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            actionEvent.postValue(4);
        }
    });

    /**
     * Runs the validation chain, which posts the form only when every check passes.
     */
    public BindingCommand saveCommand = new BindingCommand(new ActionCallback() {
        @Override
        public void call() {
            checkDataAndSave();
        }
    });


    public DIRecordDetailActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any value other than "type_add", null included, selects edit mode; the title switches
     * between the add and edit texts.
     */
    public void setType(String type) {
        isAddMode = TextUtils.equals(type, "type_add");
        title.set(isAddMode?"添加档案":"编辑档案");
    }

    /**
     * 校验数据是否完整，并执行保存操作
     */
    private void checkDataAndSave(){
        // Checks run in this order and the first failure shows its toast and stops, so at most one
        // message appears per tap.
        if (TextUtils.isEmpty(nickname.get())){
            ToastUtils.showShort("请设置昵称");
            return;
        }
        // Reached only with a non-empty nickname; length counts chars, so "A" is rejected and "AB"
        // accepted.
        if(nickname.get().length()<2){
            ToastUtils.showShort("昵称至少为两个字");
            return;
        }
        // Only null is rejected here, so an empty string passes, unlike the checks that use
        // isEmpty.
        if (labelCode.get()==null){
            ToastUtils.showShort("请选择标签");
            return;
        }
        if (TextUtils.isEmpty(birthTime.get())){
            ToastUtils.showShort("请设置出生时间");
            return;
        }
        // The birth place is judged by center alone; the region codes are not required.
        if (TextUtils.isEmpty(center)){
            ToastUtils.showShort("请设置出生地址");
            return;
        }
        saveData();
    }

    /**
     * labelCode shows the label's name; the code is sent later through currentLabel. label must
     * not be null.
     */
    public void setCurrentLabel(DILabelBean label){
        this.currentLabel = label;
        labelCode.set(label.getName());
    }

    /**
     * Does nothing until a record reply has stored userInfo.
     */
    private void initDataInLocal(){
        if(userInfo==null){
            return;
        }
        setHeaderPic(userInfo.getHeadPicture());
        nickname.set(userInfo.getNickname());
        // 5 is posted only from here, after the nickname is set.
        actionEvent.postValue(5);
        // Sex 1 reads as male and any other value as female.
        isMale.set(userInfo.getSex()==1);
        birthTime.set(userInfo.getBirthTime());
        // Joins the raw codes, not names, with "-", e.g. "11", "01", "05" give "11-01-05"; skipped
        // when the province code is empty.
        if(!TextUtils.isEmpty(userInfo.getProvinceCode())){
            regionText.set(userInfo.getProvinceCode()+"-"+userInfo.getCityCode()+"-"+userInfo.getCountyCode());
        }
        // birthType 1 uses the solar date, any other value the lunar one.
        birthDisplay.set(userInfo.getBirthType()==1?userInfo.getSolarBirthDate() + " " + userInfo.getBirthTime():userInfo.getLunarBirthDate() + " " + userInfo.getBirthTime());
        isSolarBirth.set(userInfo.getBirthType()==1);
        solarBirthDate.set(userInfo.getSolarBirthDate());
        lunarBirthDate.set(userInfo.getLunarBirthDate());
        // Copied so a loaded record passes the center check without a place being chosen again.
        center = userInfo.getCenter();
        // The raw code stored here is what setDefaultLabel matches against the label list.
        labelCode.set(userInfo.getLabelCode());
    }

    /**
     * Shows either the URL picture or the default drawable; headDrawable is cleared for a URL so
     * the default does not cover it.
     */
    private void setHeaderPic(String  url){
        LogUtils.i("url===",""+url);
        if(!TextUtils.isEmpty(url)){
            headPicture.set(url);
            headDrawable.set(null);
        }else{
            headDrawable.set(getApplication().getResources().getDrawable(R.drawable.di_def_profile_photo));
        }
    }

    /**
     * 上传头像
     * @param path 图片路径
     */
    public void uploadPhoto(String path){
        // Loading is shown here and hidden in onRequestComplete.
        showLoading();
        HashMap<String,String> params = ApiConfig.getInstance().getCommonParams();
        // Sends the file in the multipart field "file"; the returned logo URL replaces
        // headPicture, which is what a later save sends.
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getCommonPath())
                .method(ApiConfig.getInstance().getHeadMethod())
                .addFiles("file", new File(path))
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeUploadFiles(new HttpCallback<DIploadPhotoBean>(getApplication()) {
                    @Override
                    public void onResult(DIploadPhotoBean bean) {
                        setHeaderPic(bean.getLogoPicture());
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                });
    }

    /**
     * 获取档案信息
     * @param id 档案id
     */
    public void getRecordData(String id){
        // Stored before the request so an edit-mode save has the id even if loading fails.
        this.recordId = id;
        getNetData(id);
    }

    /**
     * 获取数据
     * @param recordId 档案id
     */
    public void getNetData(String recordId){
        showLoading();
        HashMap<String,String> params = ApiConfig.getInstance().getCommonParams();
        // The record id goes out as "id" alongside the common parameters.
        params.put("id",recordId);
        LogUtils.i("recordId=",recordId+"==");
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getArchivesInfoById())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeGet(new HttpCallback<DIUerInfoBean>(getApplication()) {
                    @Override
                    public void onResult(DIUerInfoBean bean) {
                        // Kept so initDataInLocal can read it.
                        userInfo = bean;
                        // initDataInLocal must run first so that labelCode holds the loaded code
                        // before setDefaultLabel matches against it.
                        initDataInLocal();
                        setDefaultLabel();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                });

    }

    /**
     * 保存信息
     */
    private void saveData(){
        HashMap<String,String> params = ApiConfig.getInstance().getCommonParams();
        String method;
        // Add mode posts to the add method; edit mode posts to the update method and needs
        // recordId.
        if (isAddMode){
            method = ApiConfig.getInstance().addArchivesInfo();
        }else{
            method = ApiConfig.getInstance().updateArchivesInfo();
            params.put("id",recordId);
        }
        // Shown only once the checks have passed and the method is chosen; hidden in
        // onRequestComplete.
        showLoading();
        params.put("nickname",nickname.get());
        // Sends "" when no picture was loaded or uploaded.
        params.put("headPicture", headPicture.get());
        // labelCode is sent only when currentLabel is set. A code restored from the record that
        // matched no entry in labelList is not sent.
        if(currentLabel!=null){
            params.put("labelCode",currentLabel.getCode());
        }
        // 1 is male and 2 is female, the same mapping as used when loading.
        params.put("sex",isMale.get()?"1":"2");
        // Each region code goes out only when non-empty, so a blank code is left out rather than
        // sent empty.
        if(!TextUtils.isEmpty(provinceCode)){
            params.put("provinceCode",provinceCode);
        }
        if(!TextUtils.isEmpty(cityCode)){
            params.put("cityCode",cityCode);
        }
        if(!TextUtils.isEmpty(countyCode)){
            params.put("countyCode",countyCode);
        }
        // center is always sent; checkDataAndSave has already rejected an empty one.
        params.put("center",center);
        params.put("birthType",isSolarBirth.get()?"1":"2");
        // Both dates are sent for either birth type.
        params.put("solarBirthDate",solarBirthDate.get());
        params.put("lunarBirthDate",lunarBirthDate.get());
        params.put("birthTime",birthTime.get());
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(method)
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executePost(new HttpCallback<Integer>(getApplication()) {
                    @Override
                    public void onResult(Integer integer) {
                        ToastUtils.showShort("信息保存成功");
                        EventBus.getDefault().post(new PositionHolder(integer));
                        EventBus.getDefault().post(new RefreshListEvent());
                        finish();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                });

    }

    /**
     * 标签数据类型
     */
    public void getLabelData(){
        // Loading is shown here and hidden in onRequestComplete, as in the other requests.
        showLoading();
        HashMap<String,String> params = ApiConfig.getInstance().getCommonParams();
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getAlllabelCode())
                .params(params)
                .lifecycleProvider(getLifecycleProvider())//管理生命周期
                .executeGet(new HttpCallback<List<DILabelBean>>(getApplication()) {
                    @Override
                    public void onResult(List<DILabelBean> dataList) {
                        // Replaces any earlier list; check flags start as the server sent them.
                        labelList = dataList;
                        // Posted before setDefaultLabel marks the match on the same list object.
                        labelListEvent.postValue(labelList);
                        setDefaultLabel();
                    }

                    @Override
                    public void onRequestError(ResponseThrowable error) {
                        super.onRequestError(error);
                    }

                    @Override
                    public void onRequestComplete() {
                        dismissLoading();
                    }

                });

    }

    /**
     * 对标签进行设置默认值，在获取详情和标签的两个接口中调用
     */
    private void setDefaultLabel(){
        // Matches the record's code; the match becomes currentLabel and labelCode then shows its
        // name. Earlier check flags are not cleared and labelListEvent is not posted.
        if(labelList!=null&&labelList.size()>0&& !TextUtils.isEmpty(labelCode.get())){
            // There is no break, and labelCode is read again on each pass; after the first match
            // it holds that label's name, so later entries match only if their code equals that
            // name.
            for (int i= 0;i<labelList.size();i++){
                if(labelList.get(i).getCode().equals(labelCode.get())){
                    setCurrentLabel(labelList.get(i));
                    labelList.get(i).setCheck(true);
                }
            }
        }
    }



    /**
     * 设置标签为选中状态
     * @param labelCode 标签code
     */
    public void setPostion(String labelCode){
        // Requires labelList from getLabelData. Clears every flag, then flags each entry whose
        // code equals the argument; currentLabel is not touched, and the saved label comes from
        // currentLabel.
        for (int i = 0;i<labelList.size();i++){
            DILabelBean labelBean = labelList.get(i);
            labelBean.setCheck(false);
            if (labelCode.equals(labelBean.getCode())){
                labelBean.setCheck(true);
            }
        }
        // The whole list is posted again so the screen can redraw the flags.
        labelListEvent.postValue(labelList);
    }
}
