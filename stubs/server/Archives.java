/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Birth records (档案). The customer's own profile is the archive with id 0; the records a customer
 * adds get ids from 1 up, unique across customers. labels.json lists the labels [{code, name}].
 */
public final class Archives {
    private static final String[] FIELDS = {"nickname", "headPicture", "labelCode", "sex", "provinceCode", "cityCode",
            "countyCode", "center", "birthType", "solarBirthDate", "lunarBirthDate", "birthTime"};
    private final StubServer s;
    private final Map<Integer, Customer> records = new LinkedHashMap<>();
    private final Map<Integer, Integer> owners = new LinkedHashMap<>();
    private int lastId;

    public Archives(StubServer s) {
        this.s = s;
        s.on("/api/archives/getArchivesInfoByCustomerId", c -> info(c.user(), 0));
        s.on("/api/archives/getArchivesInfoById", c -> {
            int id = id(c);
            return id == 0 ? info(c.user(), 0) : info(record(c, id), id);
        });
        s.on("/api/archives/getAllArchivesInfoByCustomerId", c -> {
            int owner = c.user().id;
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Customer> e : records.entrySet()) {
                if (owners.get(e.getKey()) == owner) list.add(info(e.getValue(), e.getKey()));
            }
            return list;
        });
        s.on("/api/archives/addArchivesInfo", c -> {
            int owner = c.user().id;
            for (String f : new String[]{"nickname", "sex", "birthType", "solarBirthDate", "birthTime", "center"}) c.require(f);
            Customer r = new Customer();
            Accounts.set(r, c, FIELDS);
            records.put(++lastId, r);
            owners.put(lastId, owner);
            return lastId;
        });
        s.on("/api/archives/updateArchivesInfo", c -> {
            int id = id(c);
            Accounts.set(record(c, id), c, FIELDS);
            return id;
        });
        s.on("/api/archives/deleteArchivesInfoById", c -> {
            int id = id(c);
            record(c, id);
            records.remove(id);
            owners.remove(id);
            return "删除成功";
        });
        s.on("/api/archives/getAlllabelCode", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.data("labels").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                list.add(StubServer.map("code", o.get("code").getAsString(), "name", o.get("name").getAsString(), "check", false));
            }
            return list;
        });
    }

    private static int id(Call c) throws ApiError {
        try {
            return Integer.parseInt(c.require("id"));
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误id");
        }
    }

    /** The record of that id if it belongs to the caller. */
    private Customer record(Call c, int id) throws ApiError {
        int owner = c.user().id;
        if (!records.containsKey(id) || owners.get(id) != owner) throw new ApiError("档案不存在");
        return records.get(id);
    }

    /** A profile or record in the form of DIUerInfoBean, plus the label's name and the Sun sign of the birth date. */
    private Map<String, Object> info(Customer r, int id) {
        String label = null;
        for (JsonElement e : s.data("labels").getAsJsonArray()) {
            if (e.getAsJsonObject().get("code").getAsString().equals(r.labelCode)) label = e.getAsJsonObject().get("name").getAsString();
        }
        return StubServer.map("id", id, "nickname", r.nickname, "headPicture", r.headPicture, "labelCode", r.labelCode, "labelName", label,
                "sex", r.sex == null ? null : Integer.valueOf(r.sex), "birthType", r.birthType == null ? null : Integer.valueOf(r.birthType),
                "solarBirthDate", r.solarBirthDate, "lunarBirthDate", r.lunarBirthDate, "birthTime", r.birthTime,
                "provinceCode", r.provinceCode, "cityCode", r.cityCode, "countyCode", r.countyCode, "center", r.center,
                "constellationCode", s.part(Constellations.class).signOf(Constellations.date(r.solarBirthDate)));
    }
}
