/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Sun signs and daily fortunes. constellations.json holds "signs" [{code, name, from "MM-dd"}],
 * and the texts the fortunes are drawn from: "colors", "things" (for 宜/忌) and "summaries"
 * (ordered from the worst day to the best). A fortune is drawn from a random seeded with the sign
 * and the day, so one sign has one fortune a day.
 */
public final class Constellations {
    private final StubServer s;
    private final JsonArray signs, colors, things, summaries;

    public Constellations(StubServer s) {
        this.s = s;
        JsonObject d = s.data("constellations").getAsJsonObject();
        signs = d.getAsJsonArray("signs");
        colors = d.getAsJsonArray("colors");
        things = d.getAsJsonArray("things");
        summaries = d.getAsJsonArray("summaries");
        s.on("/api/constellation/getConstellationCodeByUserId", c -> StubServer.map("constellationCode", mine(c)));
        s.on("/api/constellation/getConstellationInfoByCode", c -> {
            JsonObject sign = sign(c.require("constellationCode"));
            LocalDate today = LocalDate.now();
            return StubServer.map("constellationCode", str(sign, "code"), "name", str(sign, "name"),
                    "todayConstellationInfo", fortune(sign, today), "tomorrowConstellationInfo", fortune(sign, today.plusDays(1)),
                    "todayThingsInfo", things(sign, today), "tomorrowThingsInfo", things(sign, today.plusDays(1)));
        });
        s.on("/api/constellation/getAllConstellationInfoByCode", c -> {
            String code = c.param("constellationCode");
            List<Object> list = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (JsonElement e : signs) {
                JsonObject sign = e.getAsJsonObject();
                if (code == null || code.isEmpty() || code.equals(str(sign, "code"))) {
                    list.add(StubServer.map("constellationCode", str(sign, "code"), "name", str(sign, "name"),
                            "todayConstellationInfo", fortune(sign, today), "todayThingsInfo", things(sign, today)));
                }
            }
            if (list.isEmpty()) throw new ApiError("未知星座" + code);
            return StubServer.map("constellationCode", code == null || code.isEmpty() ? mine(c) : code, "list", list);
        });
    }

    /** "yyyy-MM-dd" parsed, or null. */
    static LocalDate date(String s) {
        try {
            return s == null ? null : LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The id (aries..pisces) of the Sun sign of that day, or null when there is no day. */
    String signOf(LocalDate d) {
        if (d == null) return null;
        String md = String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()), best = null, bestFrom = "", last = null, lastFrom = "";
        for (JsonElement e : signs) {
            String from = str(e.getAsJsonObject(), "from"), code = str(e.getAsJsonObject(), "code");
            if (from.compareTo(md) <= 0 && from.compareTo(bestFrom) > 0) { best = code; bestFrom = from; }
            if (from.compareTo(lastFrom) > 0) { last = code; lastFrom = from; }
        }
        return best != null ? best : last; // before the first "from" of the year: the sign that began in December
    }

    /** The caller's sign from the birth date; without a token or a birth date, today's sign. */
    private String mine(Call c) {
        Customer u = c.token == null ? null : s.part(Accounts.class).byToken(c.token);
        String sign = u == null ? null : signOf(date(u.solarBirthDate));
        return sign != null ? sign : signOf(LocalDate.now());
    }

    private JsonObject sign(String code) throws ApiError {
        for (JsonElement e : signs) if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        throw new ApiError("未知星座" + code);
    }

    private static Random random(JsonObject sign, LocalDate day, int salt) {
        long z = (str(sign, "code").hashCode() * 1000003L + day.toEpochDay() * 31 + salt) * 0x9E3779B97F4A7C15L;
        return new Random(z ^ (z >>> 29)); // spread near seeds apart: Random's first draws follow its seed closely
    }

    private Map<String, Object> fortune(JsonObject sign, LocalDate day) {
        Random r = random(sign, day, 0);
        int all = 40 + r.nextInt(61), friend = r.nextInt(signs.size() - 1);
        JsonObject f = signs.get(friend).getAsJsonObject();
        if (f == sign) f = signs.get(signs.size() - 1).getAsJsonObject();
        return StubServer.map("allIndex", all + "%", "health", 40 + r.nextInt(61) + "%", "money", 40 + r.nextInt(61) + "%",
                "work", 40 + r.nextInt(61) + "%", "love", 40 + r.nextInt(61) + "%",
                "color", colors.get(r.nextInt(colors.size())).getAsString(), "number", String.valueOf(1 + r.nextInt(9)),
                "summary", summaries.get(Math.min(summaries.size() - 1, (all - 40) * summaries.size() / 61)).getAsString(),
                "friend", str(f, "name"), "date", day.toString());
    }

    private Map<String, Object> things(JsonObject sign, LocalDate day) {
        List<String> all = new ArrayList<>();
        for (JsonElement e : things) all.add(e.getAsString());
        Collections.shuffle(all, random(sign, day, 1));
        return StubServer.map("appropriateInfo", String.join(" ", all.subList(0, 3)), "tabooInfo", String.join(" ", all.subList(3, 5)));
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
