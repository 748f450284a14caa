/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Drawing lots (求签): one draw a customer a day, the lot picked from data/signs.json by the customer
 * and the day; its reading is shown only once the draw's order (businessType "sign") is paid.
 */
public final class Signs {
    private final StubServer s;
    private final Lots data;
    private final List<Draw> draws = new ArrayList<>();

    /** The shape of data/signs.json. */
    static final class Lots {
        String realPrice, showPrice;
        List<Lot> lots;
    }

    static final class Lot {
        int num;
        String title, type, poem, poemDesc, explain, chance, luck;
    }

    private static final class Draw {
        int id, customerId;
        LocalDate day;
        Lot lot;
    }

    public Signs(StubServer s) {
        this.s = s;
        data = new Gson().fromJson(s.data("signs"), Lots.class);
        s.on("/api/sign/getSignCountByToken", c -> StubServer.map("state", today(c.user()) == null ? 0 : 1));
        s.on("/api/sign/getSignCustomerInfo", c -> {
            Customer u = c.user();
            Draw w = today(u);
            int state = w == null ? 0 : 1; // 1: today's draw is used up
            if (w == null) {
                w = new Draw();
                w.id = draws.size() + 1;
                w.customerId = u.id;
                w.day = LocalDate.now();
                w.lot = data.lots.get(Math.floorMod(Objects.hash(u.id, w.day.toString()), data.lots.size()));
                draws.add(w);
            }
            return StubServer.map("state", state, "signCustomerId", w.id, "signNum", w.lot.num, "signName", name(w.lot),
                    "signType", w.lot.type, "signPome", w.lot.poem, "signOrderRealPrice", data.realPrice, "signOrderShowPrice", data.showPrice);
        });
        s.on("/api/sign/createSignCustomerInfo", c -> {
            Draw w = mine(c);
            if (paid(w)) throw new ApiError("此签已解锁");
            return PayOrders.answer(s.part(PayOrders.class).create(c.user(), "sign", w.id, "求签 " + name(w.lot), data.realPrice, data.showPrice));
        });
        s.on("/api/sign/getSignBasicInfoByBusinessId", c -> {
            Draw w = mine(c);
            if (!paid(w)) throw new ApiError("订单未支付");
            return StubServer.map("id", w.id, "signNum", w.lot.num, "signName", name(w.lot), "signType", w.lot.type, "signPome", w.lot.poem,
                    "signPomeDesc", w.lot.poemDesc, "signExplain", w.lot.explain, "signChance", w.lot.chance, "signLuck", w.lot.luck);
        });
    }

    private static String name(Lot l) {
        return "第" + l.num + "签:" + l.title;
    }

    private Draw today(Customer u) {
        for (Draw w : draws) if (w.customerId == u.id && w.day.equals(LocalDate.now())) return w;
        return null;
    }

    /** The caller's draw named by businessId. */
    private Draw mine(Call c) throws ApiError {
        int id = c.require("businessId").matches("\\d{1,9}") ? Integer.parseInt(c.param("businessId")) : 0;
        if (id < 1 || id > draws.size() || draws.get(id - 1).customerId != c.user().id) throw new ApiError("签不存在");
        return draws.get(id - 1);
    }

    private boolean paid(Draw w) {
        return s.part(PayOrders.class).isPaid("sign", w.id);
    }
}
