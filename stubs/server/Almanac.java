/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LunarCalendarUtils;

/**
 * The almanac (黄历) and the good-day finder. Each day is computed: the lunar date, the sexagenary
 * year (by lunar year), month (by solar-term months, the terms taken at fixed dates) and day (counted
 * from a known day), and from those, through the tables of data/almanac.json, the day officer
 * (建除) with its 宜/忌 events, nayin, Pengzu taboos, god directions, clash, day god and mansion (each
 * under the good spirits, 吉神, or the bad ones, 凶神, as it is good or bad).
 */
public final class Almanac {
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥", ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /** Days in January..December on which the month-opening solar term (小寒 .. 大雪) falls, approximately. */
    private static final int[] TERM_DAYS = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    private static final LocalDate FIRST = LocalDate.of(1901, 1, 1), LAST = LocalDate.of(2099, 12, 31);
    private final Tables t;

    /** The shape of data/almanac.json. */
    static final class Tables {
        int years;
        List<String> events;
        List<Officer> officers;
        String[] stemTaboo, branchTaboo, nayin, pengzuStem, pengzuBranch, happyGod, wealthGod, fortuneGod,
                fetalStem, fetalBranch, fetalPlace, dayGods;
        String dayGodsGood, mansions, mansionsGood;
        String[][] signs;
        Map<String, String> solarFestivals, lunarFestivals;
    }

    static final class Officer {
        String name, lucky, taboo;
    }

    public Almanac(StubServer s) {
        t = new Gson().fromJson(s.data("almanac"), Tables.class);
        s.on("/api/almanac/getAlmanacBasicInfoByDate", c -> day(date(c.require("solarDate"))));
        s.on("/api/almanac/getSolorDate", c -> range(c.param("solarDate") == null ? LocalDate.now() : date(c.param("solarDate"))));
        s.on("/api/almanac/getUsedAlmanacEventListAndSolorDate", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < t.events.size(); i++) list.add(StubServer.map("name", t.events.get(i), "value", String.valueOf(i + 1)));
            Map<String, Object> m = range(LocalDate.now());
            m.put("eventlist", list);
            return m;
        });
        s.on("/api/almanac/getAlmanacLuckyOrTaboocEventList", c -> {
            String type = c.require("almanaEventType");
            if (!type.equals("1") && !type.equals("2")) throw new ApiError("请选择宜或忌");
            int i = c.require("eventValue").matches("\\d{1,3}") ? Integer.parseInt(c.param("eventValue")) : 0;
            if (i < 1 || i > t.events.size()) throw new ApiError("请选择事宜");
            LocalDate from = date(c.require("startSolarDate")), to = date(c.require("endSolarDate"));
            if (to.isBefore(from)) throw new ApiError("结束时间不能小于开始时间");
            Map<String, List<Object>> months = new LinkedHashMap<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (!events(d)[type.equals("1") ? 0 : 1].contains(t.events.get(i - 1))) continue;
                int[] l = lunar(d);
                months.computeIfAbsent(String.format("%d年%02d月", d.getYear(), d.getMonthValue()), k -> new ArrayList<>())
                        .add(StubServer.map("solarDate", d.toString(), "lunarMonth", lunarMonth(l), "traditionalDate", dayName(l[2]),
                                "weekDay", "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), "constellatory", sign(d),
                                "ym", d.toString().substring(0, 7)));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : months.entrySet()) out.add(StubServer.map("time", e.getKey(), "list", e.getValue()));
            return out;
        });
    }

    /** The almanac of one day, in the shape of DIAlmanacBean. */
    private Map<String, Object> day(LocalDate d) {
        int[] l = lunar(d);
        int y = yearCycle(l[0]), m = monthCycle(d), dc = dayCycle(d), stem = dc % 10, branch = dc % 12;
        int officer = Math.floorMod(branch - m % 12, 12), god = Math.floorMod(branch - Math.floorMod(m % 12 - 2, 6) * 2, 12);
        int mansion = (int) Math.floorMod(d.toEpochDay(), 28L);
        List<String> festivals = new ArrayList<>();
        add(festivals, t.solarFestivals.get(d.getMonthValue() + "-" + d.getDayOfMonth()));
        if (l[3] == 0) add(festivals, t.lunarFestivals.get(l[1] + "-" + l[2]));
        int[] next = lunar(d.plusDays(1));
        if (next[1] == 1 && next[2] == 1 && next[3] == 0) add(festivals, t.lunarFestivals.get("eve"));
        List<String>[] ev = events(d);
        List<String> good = new ArrayList<>(), bad = new ArrayList<>();
        (t.dayGodsGood.charAt(god) == '1' ? good : bad).add(t.dayGods[god] + (t.dayGodsGood.charAt(god) == '1' ? "(黄道)" : "(黑道)"));
        (t.mansionsGood.charAt(mansion) == '1' ? good : bad).add(t.mansions.charAt(mansion) + "宿");
        return StubServer.map("solarDate", d.toString(), "lunarMonth", lunarMonth(l), "traditionalDate", dayName(l[2]),
                "yearGanzhi", ganzhi(y), "monthGanzhi", ganzhi(m), "dayGanzhi", ganzhi(dc),
                "animalYear", String.valueOf(ANIMALS.charAt(y % 12)),
                "fiveEvents", t.nayin[dc / 2] + " " + t.officers.get(officer).name + "执位",
                "luckyEvents", String.join(" ", ev[0]), "tabooEvents", String.join(" ", ev[1]),
                "festival", String.join(" ", festivals),
                "pengzuEvents", t.pengzuStem[stem] + " " + t.pengzuBranch[branch],
                "fienStar", bad.isEmpty() ? "无" : String.join(" ", bad), "luckyStar", good.isEmpty() ? "无" : String.join(" ", good),
                "wealthGodPosition", t.wealthGod[stem], "happyGodPosition", t.happyGod[stem], "fortuneGodPosition", t.fortuneGod[stem],
                "provoke", "冲" + ANIMALS.charAt((branch + 6) % 12) + "(" + STEMS.charAt((stem + 4) % 10) + BRANCHES.charAt((branch + 6) % 12)
                        + ")煞" + "南东北西".charAt(branch % 4),
                "fetalGodPosition", "占" + t.fetalStem[stem % 5] + t.fetalBranch[branch % 6] + t.fetalPlace[dc % t.fetalPlace.length]);
    }

    /**
     * {宜, 忌} of a day: those of its day officer (建除, from the day branch and the month branch), with
     * the events that the day's Pengzu taboos forbid moved from 宜 to 忌.
     */
    @SuppressWarnings("unchecked")
    private List<String>[] events(LocalDate d) {
        int dc = dayCycle(d);
        Officer o = t.officers.get(Math.floorMod(dc % 12 - monthCycle(d) % 12, 12));
        List<String> lucky = new ArrayList<>(Arrays.asList(o.lucky.split(" "))), taboo = new ArrayList<>(Arrays.asList(o.taboo.split(" ")));
        for (String e : (t.stemTaboo[dc % 10] + " " + t.branchTaboo[dc % 12]).trim().split(" +")) {
            if (lucky.remove(e) && !taboo.contains(e)) taboo.add(e);
        }
        return new List[]{lucky, taboo};
    }

    private Map<String, Object> range(LocalDate d) {
        LocalDate from = LocalDate.of(d.getYear() - t.years, 1, 1), to = LocalDate.of(d.getYear() + t.years, 12, 31);
        return StubServer.map("almanacSolorDate", StubServer.map("startSolarDate", (from.isBefore(FIRST) ? FIRST : from).toString(),
                "endSolarDate", (to.isAfter(LAST) ? LAST : to).toString()));
    }

    private String sign(LocalDate d) {
        String md = String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()), name = t.signs[t.signs.length - 1][1];
        for (String[] s : t.signs) if (s[0].compareTo(md) <= 0) name = s[1];
        return name;
    }

    private static void add(List<String> list, String s) {
        if (s != null) list.add(s);
    }

    /** A date "yyyy-M-d" within the years that the almanac covers. */
    static LocalDate date(String s) throws ApiError {
        LocalDate d;
        try {
            String[] p = s.trim().split("-");
            d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new ApiError("日期格式不正确");
        }
        if (d.isBefore(FIRST) || d.isAfter(LAST)) throw new ApiError("日期超出范围");
        return d;
    }

    static int[] lunar(LocalDate d) {
        return LunarCalendarUtils.solarToLunar(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    static String lunarMonth(int[] l) {
        return (l[3] == 1 ? "闰" : "") + MONTHS[l[1] - 1] + "月";
    }

    static String dayName(int d) {
        return d % 10 == 0 ? "初十二十三十".substring(d / 5 - 2, d / 5) : "初十廿".charAt(d / 10) + "一二三四五六七八九".substring(d % 10 - 1, d % 10);
    }

    /** Index in the sexagenary cycle (0 = 甲子) of a year, a month and a day; text of an index. */
    static int yearCycle(int year) {
        return Math.floorMod(year - 4, 60);
    }

    /** Months open at the solar terms 立春, 惊蛰, ...; 1984's 寅 month was 丙寅 (index 2). */
    static int monthCycle(LocalDate d) {
        int m = d.getMonthValue(), branch = (d.getDayOfMonth() >= TERM_DAYS[m - 1] ? m : m - 1) % 12;
        int year = m < 2 || (m == 2 && d.getDayOfMonth() < TERM_DAYS[1]) ? d.getYear() - 1 : d.getYear();
        return Math.floorMod(2 + (year - 1984) * 12 + Math.floorMod(branch - 2, 12), 60);
    }

    /** 1970-01-01 was a 辛巳 day (index 17). */
    static int dayCycle(LocalDate d) {
        return (int) Math.floorMod(d.toEpochDay() + 17, 60L);
    }

    static String ganzhi(int i) {
        return "" + STEMS.charAt(i % 10) + BRANCHES.charAt(i % 12);
    }
}
