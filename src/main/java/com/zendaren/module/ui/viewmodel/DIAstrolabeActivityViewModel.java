/*
 * Computes and publishes a natal chart for a birth profile. The profile comes first from a local
 * cache at construction, then from the network: either the user's own (getUserInfoData) or another
 * record by id (getRecordInfo). Each path stores it in userInfo and calls initData, which turns
 * the solar birth date, birth time and "lng,lat" center into a Julian day and coordinates. calc
 * then uses the Swiss Ephemeris to get house cusps, axis angles and body longitudes, pairs the
 * bodies into aspects and posts the result through chartData. calc also fills the sign-name fields
 * that the interpretation command sends to a web page.
 */
package com.zendaren.module.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.admvvm.frame.http.ResponseThrowable;
import com.admvvm.frame.utils.LogUtils;
import com.zendaren.module.R;
import com.zendaren.module.bean.Aspect;
import com.zendaren.module.bean.DIAstrolableData;
import com.zendaren.module.bean.DIUerInfoBean;
import com.zendaren.module.bean.HouseBean;
import com.zendaren.module.bean.PlanetBean;
import com.zendaren.module.bean.SignBean;
import com.zendaren.module.utils.ApiConfig;
import com.zendaren.module.utils.ConstellationRepository;
import com.zendaren.module.utils.DateUtils;
import com.zendaren.module.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import swisseph.SweConst;
import swisseph.SweDate;
import swisseph.SwissEph;

import unnamed.ActionCallback;
import unnamed.BindingCommand;
import unnamed.Router;
import com.google.gson.reflect.TypeToken;
import unnamed.UserInfoState;

/**
 * @describe 星盘布局
 */

public class DIAstrolabeActivityViewModel extends BaseViewModel {
    /**
     * Parses the joined solar date and birth time in initData, e.g. "1990-05-20 08:30". The device
     * default time zone applies, and Calendar.getInstance reads the fields back in that same zone.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public ObservableField<Toolbar.OnMenuItemClickListener> menuItemClickListener = new ObservableField<>();
    /**
     * True while the shown chart is the user's own profile. getRecordInfo sets it false, and it
     * travels with the profile to the alloy-plate screen.
     */
    public boolean ownProfile = true;
    public ObservableField<String> nickname = new ObservableField<>();
    /**
     * Receives the same astrolableData instance after every calc, with its house and planet lists
     * replaced.
     */
    public MutableLiveData<DIAstrolableData> chartData = new MutableLiveData<>();
    public MutableLiveData<DIUerInfoBean> userInfoData = new MutableLiveData<>();
    private DIAstrolableData astrolableData = new DIAstrolableData();                   //整个数据封装的对象
    /**
     * Posted with null on each toolbar menu click, so observers treat any emission as the signal.
     */
    public MutableLiveData menuClickEvent = new MutableLiveData<>();
    public DIUerInfoBean userInfo;
    /**
     * Passed to calc by initData; swe_houses takes the house system as a character code.
     */
    public int houseSystem = 80;                                                        //宫位制 'P'
    public int fallbackHouseSystem = 66;
    private SwissEph sweEph;                                                            //星历计算库
    private double latitude;                                                            //本地纬度
    private double longitude;                                                           //本地经度
    private double julianDay;                                                           //儒略日
    private List<SignBean> signs;                                                       //通过json解析出来的星座集合



    //太阳星座
    private String sunSign = "";
    //月亮星座
    private String moonSign = "";
    //水星星座
    private String mercurySign = "";
    //金星星座
    private String venusSign = "";
    //火星星座
    private String marsSign = "";

    //箭头图标
    public ObservableField<Integer> arrowIcon = new ObservableField<>(R.drawable.di_down_white);

    /**
     * Flips the arrow between down and up, then reposts the current userInfo so observers of
     * userInfoData redraw. userInfo is still null if neither the cache nor the network has
     * supplied a profile.
     */
    public BindingCommand toggleArrowCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            if (arrowIcon.get() == R.drawable.di_down_white) {
                arrowIcon.set(R.drawable.di_up_white);
            } else {
                arrowIcon.set(R.drawable.di_down_white);
            }
            userInfoData.postValue(userInfo);
        }
    });

    //跳转到合金板界面
    public BindingCommand alloyPlateCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            //EventBus发送粘性事件
            EventBus.getDefault().postSticky(new UserInfoState(1, userInfo, ownProfile));
            // The sticky post comes before navigation, so the alloy-plate screen, which does not
            // exist yet, still gets the profile when it registers.
            Router.navigationURL("/divine/alloyPlate");
        }
    });
    //跳转到星盘解读界面
    public BindingCommand interpretationCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            // The whole interpretation URL is encoded, including its own ? and & parts, so it
            // travels as one url value inside the webkit route's query. Each sign name is mapped
            // to a constellation id, and the names stay empty until calc has run.
            String webkitUrl = "/base/webkit?title=星盘解读&hideClose=1&url=" + URLEncoder.encode(ApiConfig.getInstance().getInterpretation() +
                    "?sunCode=" + ConstellationRepository.getInstance().getConstellationIdByName(sunSign) + //太阳
                    "&moonCode=" + ConstellationRepository.getInstance().getConstellationIdByName(moonSign) +//月亮
                    "&mercuryCode=" + ConstellationRepository.getInstance().getConstellationIdByName(mercurySign) +//水星
                    "&venusCode=" + ConstellationRepository.getInstance().getConstellationIdByName(venusSign) + //金星
                    "&marsCode=" + ConstellationRepository.getInstance().getConstellationIdByName(marsSign));      //火星
            //跳转到星盘解读的URL
            Router.navigationURL(webkitUrl);
            //打印调试
            LogUtils.i("webkitUrl=", webkitUrl);
        }
    });

    public DIAstrolabeActivityViewModel(@NonNull Application application) {
        super(application);
        // Menu clicks are reported only through menuClickEvent; returning false leaves the click
        // unconsumed by this listener.
        menuItemClickListener.set(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                menuClickEvent.postValue(null);
                return false;
            }
        });

        //读取缓存在本地的用户信息
        try {
            // An IOException or ClassNotFoundException is only printed and leaves userInfo null.
            userInfo = (DIUerInfoBean) UserInfoCache.deSerialization(UserInfoCache.getObject(getApplication()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        ownProfile = true;
        //初始化星历库和星座数据
        init();
        // init must run first because calc needs sweEph and signs. Without a cached record the
        // chart waits for getUserInfoData.
        if (userInfo != null) {
            initData(userInfo);
        }
        //通过网络获取用户信息数据
        getUserInfoData();
    }

    /**
     * Sets nickname, the coordinates and the Julian day from a profile, then recomputes the chart.
     * It is called from the constructor and from both network callbacks, and each call overwrites
     * the previous chart fields.
     */
    public void initData(DIUerInfoBean userInfo) {
        nickname.set(userInfo.getNickname());
        //经纬度
        String center = userInfo.getCenter();
        //出生时间
        String birthTime = userInfo.getBirthTime();
        //阳历生日
        String solarBirthDate = userInfo.getSolarBirthDate();

        LogUtils.i("String_time", "solarDate=" + solarBirthDate + " " + birthTime);
        Date birthDate = null;
        try {
            // E.g. "1990-05-20" and "08:30" give "1990-05-20 08:30". If either part is missing,
            // the joined text does not parse and the method returns here.
            birthDate = dateTimeFormat.parse(solarBirthDate + " " + birthTime);
        } catch (ParseException e) {
            // Without a birth date and time, as for a profile saved without them, there is no
            // chart to compute.
            e.printStackTrace();
            return;
        }
        //将时间转化为对应的int
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so May reads as 4 and becomes 5 for SweDate.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        LogUtils.i("String_int", "solarDate=" + year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分");

        //格式化经纬度，并赋值
        if (!TextUtils.isEmpty(center) && center.contains(",")) {
            String[] coordinate = center.split(",");
            longitude = Double.parseDouble(coordinate[0]);
            latitude = Double.parseDouble(coordinate[1]);
        }

        LogUtils.i("String_int", "center=" + center + "经度==" + longitude + "  纬度==" + latitude);
        //计算儒略日，小时数含分钟的小数部分；出生时间为北京时间(UTC+8)，减8小时为世界时
        julianDay = new SweDate(year, month, day, hour - 8 + minute / 60.0).getJulDay();
        //计算星盘
        calc(houseSystem);
    }

    /*
     * (1)初始化星历库
     * (2)解析星座相关的json数据
     * */
    private void init() {

        //初始化星历库
        sweEph = new SwissEph(getApplication().getFilesDir() + File.separator + "/ephe");

        // The anonymous TypeToken subclass keeps the List<SignBean> generic type for parsing. calc
        // indexes signs by sign number 0–11, so the file is read in zodiac order.
        Type type = new TypeToken<List<SignBean>>() {
        }.getType();
        //获取整个json文件的星座数据
        String jsonString = DateUtils.loadStringFromAssets(getApplication(), "files/sign.json");
        //将json数据转为集合的对象
        signs = DateUtils.parseJson(jsonString, type);
    }

    /**
     * 绘图计算
     *
     * @param houseSystem 宫位制
     */
    public void calc(int houseSystem) {
        //宫位数组
        double[] cusps = new double[13];
        //轴点数组
        double[] ascmc = new double[10];
        // sbInfo collects the coordinates plus the UT date and Julian day as debug text.
        StringBuffer sbInfo = new StringBuffer();

        sbInfo.append("lng:" + longitude + ", lat:" + latitude + "\n");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String jd = sdf.format(SweDate.getDate(julianDay)) + "," + julianDay;
        sbInfo.append(jd);
        //根据宫位制、儒略日、纬度、经度计算宫位。
        List<HouseBean> houseList = new ArrayList<>();
        // swe_houses fills cusps[1..12] with the house cusp longitudes and leaves cusps[0] unused.
        // It puts the Ascendant in ascmc[0] and the Midheaven in ascmc[1]; the 0 argument is the
        // flag value.
        sweEph.swe_houses(julianDay, 0, latitude, longitude, houseSystem, cusps, ascmc);
        for (double cusp : cusps) {
            System.out.println("->>" + cusp);
        }

        // Houses are numbered 1 to 12, matching the cusp indices.
        for (int i = 1; i < 13; i++) {
            HouseBean houseBean = new HouseBean(i, "", "", cusps[i]);
            houseList.add(houseBean);
        }

        //                         0           1              2           3           4          5           6              7           8           9
        int planets[] = new int[]{SweConst.SE_SUN, SweConst.SE_MOON, SweConst.SE_MERCURY, SweConst.SE_VENUS, SweConst.SE_MARS, SweConst.SE_JUPITER, SweConst.SE_SATURN, SweConst.SE_URANUS, SweConst.SE_NEPTUNE, SweConst.SE_PLUTO,
        //                        19             15                  10
                                  SweConst.SE_JUNO, SweConst.SE_CHIRON, SweConst.SE_MEAN_NODE};                                                                                                                               //婚神星、凯龙星、平均月交点
        Type planetListType = new TypeToken<List<PlanetBean>>() {
        }.getType();
        String planetString = DateUtils.loadStringFromAssets(getApplication(), "files/planet.json");
        // planet.json is reloaded on every calc, so each chart starts from fresh PlanetBean
        // objects with no aspects left over from an earlier chart.
        List<PlanetBean> planetList = DateUtils.parseJson(planetString, planetListType);

        // 补充上升、下降、天顶、天底角度
        PlanetBean planetBean = DateUtils.getAscPlanet(planetList);
        planetBean.angle = ascmc[0];
        planetBean = DateUtils.getDesPlanet(planetList);
        // The Descendant is the Ascendant plus 180, wrapped: e.g. 200 gives 380 > 360, hence 20,
        // while 100 gives 280.
        planetBean.angle = ascmc[0] + 180d > 360 ? (ascmc[0] - 180) : (ascmc[0] + 180);
        planetBean = DateUtils.getMcPlanet(planetList);
        planetBean.angle = ascmc[1];
        planetBean = DateUtils.getIcPlanet(planetList);
        // The Imum Coeli is derived from the Midheaven in the same way.
        planetBean.angle = ascmc[1] + 180d > 360 ? (ascmc[1] - 180) : (ascmc[1] + 180);

        double[] xx = new double[6];//行星位置
        //遍历
        for (int i = 0; i < planets.length; i++) {
            int planet = planets[i];
            StringBuffer serr = new StringBuffer();
            //computes planet position at UT
            sweEph.swe_calc_ut(julianDay, planet, SweConst.SEFLG_SWIEPH | SweConst.SEFLG_SPEED, xx, serr);
            // Bodies are matched to planet.json entries by Swiss Ephemeris id, and an id with no
            // entry is only reported on stderr. Entries whose id is not in planets keep the angle
            // set above or their parsed value.
            PlanetBean currentPlanet = DateUtils.getPlanetById(planetList, planet);
            if (currentPlanet != null) {
                currentPlanet.angle = xx[0];
                System.out.println(currentPlanet.enName + "(" + currentPlanet.chName + ") angle = " + currentPlanet.angle + ", retrograde=" + xx[3]);
            } else {
                System.err.println("planet = " + planet);
            }
        }
        StringBuffer astro = new StringBuffer();
        astro.append("===行星-星座=========\n");
        for (PlanetBean planet : planetList) {
            // szZodiac splits the longitude into sign index, degree and minute, and the index
            // selects the SignBean from signs.
            String[] zodiac = szZodiac(planet.angle);
            SignBean sign = signs.get(Integer.parseInt(zodiac[0]));
            astro.append(planet.chName + "-->" + sign.chName + zodiac[1] + "°" + zodiac[2] + "′" + "\n");

            switch (planet.chName) {
                //太阳
                case "太阳":
                    sunSign = sign.chName;
                    //月亮
                case "月亮":
                    moonSign = sign.chName;
                    //水星
                case "水星":
                    mercurySign = sign.chName;
                    //金星
                case "金星":
                    venusSign = sign.chName;
                    //火星
                case "火星":
                    marsSign = sign.chName;
                    break;
            }
        }

        astro.append("\n===行星-宫位=========\n");
        for (PlanetBean planet : planetList) {
            String[] zodiac = szZodiac(planet.angle);
            astro.append(planet.chName + "-->第" + (Integer.parseInt(zodiac[0]) + 1) + "宫" + "\n");
        }

        astro.append("\n===行星-行星相位=========\n");
        for (int i = 0; i < planetList.size() - 1; i++) {
            for (int j = i + 1; j < planetList.size(); j++) {
                //求两个行星的角距
                double subPlanet = planetList.get(i).angle - planetList.get(j).angle;
                if (subPlanet >= 180d) {
                    subPlanet = 360d - subPlanet;
                } else if (subPlanet <= -180d) {
                    subPlanet = 360d + subPlanet;
                } else {
                    subPlanet = Math.abs(subPlanet);
                }
                // getType returns null when the separation matches no aspect, and then the pair is
                // skipped.
                Aspect.AspectType type = Aspect.AspectType.getType(subPlanet);
                if (type != null) {
                    if (planetList.get(i).id == -1 && planetList.get(j).id == -1) {//轴点之间不参与计算
                        continue;
                    }
                    // The orb is the distance from the exact aspect on either side, e.g. 122.5 -
                    // 120 = 2.5 gives 2° 30′, and so does 117.5.
                    int delta[] = degreeMinute(Math.abs(subPlanet - type.getValue()));
                    if (planetList.get(i).aspects == null) {
                        planetList.get(i).aspects = new ArrayList<>();
                    }
                    // Each aspect is stored on both bodies, each pointing at the other. The flag
                    // is true on the earlier body in planetList and false on the later one.
                    Aspect aspect = new Aspect(type, planetList.get(j), true);
                    aspect.deltaDegree = delta[0];
                    aspect.deltaMinute = delta[1];
                    planetList.get(i).aspects.add(aspect);


                    if (planetList.get(j).aspects == null) {
                        planetList.get(j).aspects = new ArrayList<>();
                    }
                    aspect = new Aspect(type, planetList.get(i), false);
                    aspect.deltaDegree = delta[0];
                    aspect.deltaMinute = delta[1];
                    planetList.get(j).aspects.add(aspect);

                    astro.append(planetList.get(i).chName + " " + type.getName() + " " + planetList.get(j).chName + "\n");
                }
            }

        }
        // The shared astrolableData is updated in place and posted; postValue lets calc run from a
        // network callback thread.
        astrolableData.houseList = houseList;
        astrolableData.planetList = planetList;
        chartData.postValue(astrolableData);
    }

    /**
     * {0, 1, 2}
     *
     * @param degree                 星座角度
     * @return 0:星座序号；1:度；2:分
     */
    private String[] szZodiac(double degree) {
        String[] ret = new String[3];
        // E.g. 123.75 gives whole degrees 123, sign 4, degree 3 within the sign and minute
        // round(0.75 × 60) = 45, so the result is {"4", "3", "45"}.
        int wholeDegrees = (int) degree;
        int zodiac = wholeDegrees / 30;
        wholeDegrees = wholeDegrees - zodiac * 30;
        int minute = Math.round(Math.round((degree - Math.floor(degree)) * 60));
        // A fraction close to 1, e.g. 0.995 → 59.7 → 60 minutes, carries over into the next
        // degree.
        if (minute == 60) {
            wholeDegrees++;
            minute = 0;
        }
        ret[0] = "" + zodiac;   //白羊、金牛、双子....
        ret[1] = String.valueOf(wholeDegrees);   //度
        ret[2] = String.valueOf(minute);//分
        return ret;
    }

    private int[] degreeMinute(double degree) {
        int[] ret = new int[2];
        // Same split as szZodiac but without the sign index. For inputs under 30 the sign step
        // removes nothing, e.g. 2.5 gives {2, 30}.
        int wholeDegrees = (int) degree;
        int zodiac = wholeDegrees / 30;
        wholeDegrees = wholeDegrees - zodiac * 30;
        int minute = Math.round(Math.round((degree - Math.floor(degree)) * 60));
        if (minute == 60) {
            wholeDegrees++;
            minute = 0;
        }
        ret[0] = wholeDegrees;//度
        ret[1] = minute;//分
        return ret;
    }

    /**
     * @describe 获取用户信息
     */

    public void getUserInfoData() {
        // Requests the signed-in user's archive with only the common parameters. On success the
        // profile replaces userInfo, ownProfile is set back to true and the chart is recomputed.
        HashMap<String, String> param = ApiConfig.getInstance().getCommonParams();

        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getArchivesInfoByCustomerId())
                .params(param)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIUerInfoBean>(getApplication()) {
                    @Override
                    public void onResult(DIUerInfoBean bean) {
                        Log.i("net_userInfo_", "==" + bean.toString());
                        userInfo = bean;
                        ownProfile = true;
                        initData(userInfo);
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

    /**
     * 根据 recordId 加载用户记录信息
     */
    public void getRecordInfo(int recordId) {
        // Shows a loading indicator that onRequestComplete dismisses; the record id is added to
        // the common parameters.
        showLoading();
        HashMap<String, String> param = ApiConfig.getInstance().getCommonParams();
        param.put("id", String.valueOf(recordId));
        LogUtils.i("recordId=", recordId + "==");
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getArchivesPath())
                .method(ApiConfig.getInstance().getArchivesInfoById())
                .params(param)
                .lifecycleProvider(getLifecycleProvider())
                .executeGet(new HttpCallback<DIUerInfoBean>(getApplication()) {
                    @Override
                    public void onResult(DIUerInfoBean bean) {
                        userInfo = bean;
                        // Marks the chart as someone else's; the alloy-plate event carries this
                        // flag.
                        ownProfile = false;
                        initData(userInfo);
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
}
