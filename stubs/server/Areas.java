/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The area tree for the app's area picker (DICityBean: province -> ChildrenBeanX city -> ChildrenBean county).
 * areas.json and the answer have one shape at every level:
 *   {"code":"440000", "areaName":"广东省", "center":"lng,lat", "status":true, "children":[ ...the same one level down... ]}
 * Counties have no "children". "status" says whether the area is in service (false greys it out in
 * CityAreaAdapter); the data file may leave it out, and the answer then says true.
 */
public final class Areas {
    public Areas(StubServer s) {
        s.on("/api/area/getAllAreaInfo", c -> level(s.data("areas").getAsJsonArray()));
    }

    private static JsonArray level(JsonArray areas) {
        JsonArray out = new JsonArray();
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"code", "areaName", "center"}) o.add(k, a.get(k));
            o.addProperty("status", !a.has("status") || a.get("status").getAsBoolean());
            if (a.has("children")) o.add("children", level(a.getAsJsonArray("children")));
            out.add(o);
        }
        return out;
    }
}
