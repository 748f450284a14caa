/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The wish-lamp wall (许愿池). A wish on a free lamp is lit at once; one on a paid lamp only once its
 * order (businessType "wish", businessId = the wish id) is paid. A lit lamp shows on the wall for its
 * lamp type's lightDay days; other customers may bless (加持) a paid lamp once each, which brightens
 * it. data/wishes.json holds the lamp types, the default wish texts and a few other users' wishes.
 */
public final class Wishes {
    private final StubServer s;
    private final Data data;
    private final List<Wish> wishes = new ArrayList<>();

    /** The shape of data/wishes.json. */
    static final class Data {
        int perDay;
        Map<String, String> types, defaults;
        List<Lamp> lamps;
        List<Other> others;
    }

    static final class Lamp {
        int id, isFee, lightDay;
        String name;
        double realFee, showFee;
    }

    static final class Other {
        String nickname, headPicture, provinceCode, cityCode;
        List<Seed> wishes;
    }

    static final class Seed {
        String wishType, content;
        int lampTypeId, daysAgo, likes;
    }

    private static final class Wish {
        int id;
        Customer who;
        String wishType, content;
        Lamp lamp;
        LocalDateTime time;
        boolean seeded;
        Set<Integer> likes = new HashSet<>();
    }

    public Wishes(StubServer s) {
        this.s = s;
        data = new Gson().fromJson(s.data("wishes"), Data.class);
        int id = 0;
        for (Other o : data.others) {
            Customer u = new Customer();
            u.id = --id; // seeded users have ids below 0
            u.nickname = o.nickname;
            u.headPicture = o.headPicture;
            u.provinceCode = o.provinceCode;
            u.cityCode = o.cityCode;
            for (Seed w : o.wishes) {
                Wish x = add(u, w.wishType, w.content, lamp(String.valueOf(w.lampTypeId)));
                x.time = x.time.minusDays(w.daysAgo);
                x.seeded = true;
                for (int k = 0; k < w.likes; k++) x.likes.add(-1000 - k);
            }
        }
        s.on("/api/wish/getShowWishLampList", c -> {
            Customer u = c.token == null ? null : s.part(Accounts.class).byToken(c.token); // the wall shows without login too
            List<Object> self = new ArrayList<>(), others = new ArrayList<>();
            for (Wish w : wishes) {
                if (!lit(w) || !LocalDate.now().isBefore(w.time.toLocalDate().plusDays(w.lamp.lightDay))) continue;
                boolean mine = u != null && w.who.id == u.id, paid = w.lamp.isFee == 1;
                (mine ? self : others).add(StubServer.map("id", w.id, "headPicture", w.who.headPicture == null ? "" : w.who.headPicture,
                        "isFee", w.lamp.isFee, "isLike", u != null && !mine && paid && !w.likes.contains(u.id) ? 1 : 2,
                        "lightLevel", paid ? Math.min(4, 2 + w.likes.size()) : 1, "wishType", w.wishType));
            }
            return StubServer.map("selfList", self, "excludeSelfList", others);
        });
        s.on("/api/wish/getWishAfficheInfoList", c -> {
            List<Object> list = new ArrayList<>();
            for (Wish w : newestFirst(null)) {
                if (list.size() == 20) break;
                String province = area(s.data("areas"), w.who.provinceCode), city = area(s.data("areas"), w.who.cityCode);
                list.add(StubServer.map("provinceCode", province.isEmpty() && city.isEmpty() ? "神秘星球" : province, "cityCode", city,
                        "nickname", w.who.nickname, "lampName", w.lamp.name, "wishType", w.wishType));
            }
            return list;
        });
        s.on("/api/wish/addCustomerWishLike", c -> {
            Wish w = wish(c.require("id"));
            Customer u = c.user();
            if (w == null || !lit(w)) throw new ApiError("心愿不存在");
            if (w.who.id == u.id) throw new ApiError("不能给自己的灯加持哦");
            if (w.lamp.isFee == 2) throw new ApiError("免费灯无法加持哦");
            if (!w.likes.add(u.id)) throw new ApiError("已经加持过咯");
            return "加持成功";
        });
        s.on("/api/wish/getWishLampDetail", c -> {
            List<Object> texts = new ArrayList<>();
            for (String type : data.types.keySet()) texts.add(StubServer.map("wishType", type, "content", data.defaults.get(type)));
            return StubServer.map("wishDefaultInfoList", texts, "wishLampTypList", data.lamps);
        });
        s.on("/api/wish/addCustomerWishInfo", c -> {
            Customer u = c.user();
            String type = c.require("wishType"), content = c.param("content") == null ? "" : c.param("content").trim();
            Lamp lamp = lamp(c.require("lampTypeId"));
            if (!data.types.containsKey(type)) throw new ApiError("请选择心愿类型");
            if (lamp == null) throw new ApiError("请选择心愿灯");
            if (content.length() > 200) throw new ApiError("心愿内容不能超过200字");
            int today = 0, freeToday = 0;
            for (Wish w : newestFirst(u)) {
                if (!w.time.toLocalDate().equals(LocalDate.now())) continue;
                today++;
                if (w.lamp.isFee == 2) freeToday++;
            }
            if (today >= data.perDay) throw new ApiError("每人每天只有" + data.perDay + "次放灯机会");
            if (lamp.isFee == 2 && freeToday > 0) throw new ApiError("默默无闻灯每日只可放飞一次");
            Wish w = add(u, type, content.isEmpty() ? data.defaults.get(type) : content, lamp);
            if (lamp.isFee == 2) return StubServer.map("orderString", "", "orderNo", "", "businessId", w.id);
            return PayOrders.answer(s.part(PayOrders.class).create(u, "wish", w.id, data.types.get(type) + lamp.name,
                    BigDecimal.valueOf(lamp.realFee).stripTrailingZeros().toPlainString(), BigDecimal.valueOf(lamp.showFee).stripTrailingZeros().toPlainString()));
        });
        s.on("/api/wish/getCustomerWishInfoListByToken", c -> {
            List<Object> list = new ArrayList<>();
            for (Wish w : newestFirst(c.user())) {
                list.add(StubServer.map("id", w.id, "wishDate", w.time.toLocalDate().toString(), "wishName", data.types.get(w.wishType),
                        "lampName", w.lamp.name));
            }
            return list;
        });
        s.on("/api/wish/getCustomerWishInfoById", c -> {
            Wish w = wish(c.require("id"));
            if (w == null || !lit(w) || w.who.id != c.user().id) throw new ApiError("心愿不存在");
            return StubServer.map("content", w.content, "wishName", data.types.get(w.wishType), "wishType", w.wishType);
        });
    }

    private Wish add(Customer who, String type, String content, Lamp lamp) {
        Wish w = new Wish();
        w.id = wishes.size() + 1;
        w.who = who;
        w.wishType = type;
        w.content = content;
        w.lamp = lamp;
        w.time = LocalDateTime.now();
        wishes.add(w);
        return w;
    }

    private boolean lit(Wish w) {
        return w.lamp.isFee == 2 || w.seeded || s.part(PayOrders.class).isPaid("wish", w.id);
    }

    /** The lit wishes of a customer (of everyone when null), newest first. */
    private List<Wish> newestFirst(Customer who) {
        List<Wish> list = new ArrayList<>();
        for (Wish w : wishes) if (lit(w) && (who == null || w.who.id == who.id)) list.add(w);
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    private Wish wish(String id) {
        return id.matches("\\d{1,9}") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= wishes.size() ? wishes.get(Integer.parseInt(id) - 1) : null;
    }

    private Lamp lamp(String id) {
        for (Lamp l : data.lamps) if (String.valueOf(l.id).equals(id)) return l;
        return null;
    }

    /** The name of an area code in data/areas.json; an unknown code stands as it is. */
    private static String area(JsonElement areas, String code) {
        if (code == null) return "";
        for (JsonElement e : areas.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("code").getAsString().equals(code)) return a.get("areaName").getAsString();
            String name = a.has("children") ? area(a.get("children"), code) : code;
            if (!name.equals(code)) return name;
        }
        return code;
    }
}
