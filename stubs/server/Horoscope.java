/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * Readings of the Sun, Moon, Mercury, Venus and Mars in the signs named by the request: each joins
 * what the planet stands for and the sign's name and traits, from data/horoscope.json.
 */
public final class Horoscope {
    private static final String[] PLANETS = {"sun", "moon", "mercury", "venus", "mars"};

    public Horoscope(StubServer s) {
        JsonObject data = s.data("horoscope").getAsJsonObject(), planets = data.getAsJsonObject("planets"), signs = data.getAsJsonObject("signs");
        s.on("/api/horoscope/getDetailInfoByCode", c -> {
            Map<String, Object> out = StubServer.map();
            for (String p : PLANETS) {
                String code = c.require(p + "Code");
                if (!signs.has(code)) throw new ApiError("星座不存在");
                JsonArray sign = signs.getAsJsonArray(code);
                out.put(p, Collections.singletonList(StubServer.map("constellationCode", code, "planetCode", p, "introduce",
                        planets.get(p).getAsString() + "。落在" + sign.get(0).getAsString() + "，表现为" + sign.get(1).getAsString() + "。")));
            }
            return out;
        });
    }
}
