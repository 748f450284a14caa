/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Poetic names (诗意起名): the surname and one or two characters taken from a line of the poems in
 * data/poems.json, in an order fixed by the inputs; the first few are free, the next ones are shown
 * once the order (businessType "poeticName") of a paid-for request is paid. The five elements are counted
 * over the birth's eight characters (year by 立春, month, day, hour).
 */
public final class Poetic {
    private static final String ELEMENTS = "金木水火土", OF_STEM = "木木火火土土金金水水", OF_BRANCH = "水土木木土火火土金金土水";
    private final StubServer s;
    private final Poems data;
    private final List<Request> requests = new ArrayList<>();

    /** The shape of data/poems.json. */
    static final class Poems {
        String realAmount, showAmount, skip;
        int free, more;
        List<Poem> poems;
    }

    static final class Poem {
        String title, author, gender;
        List<String> lines;
    }

    /** The inputs of one request; those of getPoeticPay are kept, their index + 1 is the businessId. */
    private static final class Request {
        int customerId, hour;
        LocalDate birthDay;
        String gender, surname, hourDay;
    }

    public Poetic(StubServer s) {
        this.s = s;
        data = new Gson().fromJson(s.data("poems"), Poems.class);
        s.on("/api/poetic/getPoeticName", c -> answer(request(c)));
        s.on("/api/poetic/getPoeticCommonList", c -> StubServer.map("price",
                StubServer.map("realAmount", data.realAmount, "showAmount", data.showAmount), "count", data.more));
        s.on("/api/poetic/getPoeticPay", c -> {
            Request r = request(c);
            r.customerId = c.user().id;
            requests.add(r);
            return PayOrders.answer(s.part(PayOrders.class).create(c.user(), "poeticName", requests.size(), "诗意起名 " + r.surname,
                    data.realAmount, data.showAmount));
        });
        s.on("/api/poetic/getSecondInfoById", c -> {
            Request r = kept(c);
            if (!s.part(PayOrders.class).isPaid("poeticName", requests.indexOf(r) + 1)) throw new ApiError("订单未支付");
            return StubServer.map("data", names(r).subList(data.free, data.free + data.more));
        });
        s.on("/api/poetic/getPoeticNameByBusinessId", c -> answer(kept(c)));
    }

    private Request request(Call c) throws ApiError {
        Request r = new Request();
        r.surname = c.require("surname");
        if (!r.surname.matches("[\u4e00-\u9fa5]{1,2}")) throw new ApiError("姓氏只支持一到两个汉字");
        r.gender = c.require("gender");
        if (!r.gender.equals("M") && !r.gender.equals("F")) throw new ApiError("请选择性别");
        r.birthDay = Almanac.date(c.require("birthDay"));
        r.hourDay = c.require("hourDay");
        if (!r.hourDay.matches("\\d{1,2}") || Integer.parseInt(r.hourDay) > 24) throw new ApiError("请选择出生时辰");
        r.hour = Integer.parseInt(r.hourDay) % 24;
        return r;
    }

    private Request kept(Call c) throws ApiError {
        int id = c.require("businessId").matches("\\d{1,9}") ? Integer.parseInt(c.param("businessId")) : 0;
        if (id < 1 || id > requests.size() || requests.get(id - 1).customerId != c.user().id) throw new ApiError("记录不存在");
        return requests.get(id - 1);
    }

    private Map<String, Object> answer(Request r) {
        LocalDate d = r.birthDay;
        return StubServer.map("info", StubServer.map("birthDay", String.format("%d年%02d月%02d日", d.getYear(), d.getMonthValue(), d.getDayOfMonth()),
                "hourDay", r.hourDay, "gender", r.gender.equals("M") ? "男" : "女", "surname", r.surname, "fiveElement", fiveElements(r)),
                "data", names(r).subList(0, data.free));
    }

    /** "八字 庚午 辛巳 丙子 戊子，五行 金2木0水2火3土1，缺木". */
    private static String fiveElements(Request r) {
        LocalDate d = r.birthDay;
        int year = Almanac.yearCycle(d.getMonthValue() < 2 || (d.getMonthValue() == 2 && d.getDayOfMonth() < 4) ? d.getYear() - 1 : d.getYear());
        int day = Almanac.dayCycle(d), hourBranch = (r.hour + 1) / 2 % 12, hourStem = (day % 10 % 5 * 2 + hourBranch) % 10;
        int[] pillars = {year, Almanac.monthCycle(d), day, (hourStem * 6 - hourBranch * 5 + 60) % 60};
        int[] count = new int[5];
        StringBuilder sb = new StringBuilder("八字");
        for (int p : pillars) {
            sb.append(' ').append(Almanac.ganzhi(p));
            count[ELEMENTS.indexOf(OF_STEM.charAt(p % 10))]++;
            count[ELEMENTS.indexOf(OF_BRANCH.charAt(p % 12))]++;
        }
        sb.append("，五行 ");
        String lack = "";
        for (int i = 0; i < 5; i++) {
            sb.append(ELEMENTS.charAt(i)).append(count[i]);
            if (count[i] == 0) lack += ELEMENTS.charAt(i);
        }
        return sb.append(lack.isEmpty() ? "，五行俱全" : "，缺" + lack).toString();
    }

    /** The free names then the paid ones, all different, drawn from the poems in an order fixed by the inputs. */
    private List<Map<String, Object>> names(Request r) {
        Random random = new Random(Objects.hash(r.surname, r.gender, r.birthDay.toString(), r.hour));
        List<Poem> poems = new ArrayList<>();
        for (Poem p : data.poems) if (p.gender.isEmpty() || p.gender.equals(r.gender)) poems.add(p);
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, Object>> out = new ArrayList<>();
        while (out.size() < data.free + data.more) {
            Poem p = poems.get(random.nextInt(poems.size()));
            String line = p.lines.get(random.nextInt(p.lines.size())), chars = "";
            for (char ch : line.toCharArray()) if (ch >= '\u4e00' && ch <= '\u9fa5' && data.skip.indexOf(ch) < 0) chars += ch;
            int i = random.nextInt(chars.length()), j = random.nextInt(chars.length() + 2);
            String name = r.surname + chars.charAt(i) + (j > i && j < chars.length() ? String.valueOf(chars.charAt(j)) : "");
            if (!seen.add(name)) continue;
            out.add(StubServer.map("name", name, "poetryTitle", p.title, "poetryAuthor", p.author, "poetryContent", line));
        }
        return out;
    }
}
