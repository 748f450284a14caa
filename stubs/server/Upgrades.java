/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest app version. upgrade.json: {current, version, versionName, isForce, versionUrl, upgradeDescription[]};
 * "current" is the installed version to compare with when the request sends no "version" (the app
 * sends none), and a versionUrl that starts with "/" is on this server.
 */
public final class Upgrades {
    private final StubServer s;
    private String versionName;
    private int version;
    private List<String> lines = new ArrayList<>();

    public Upgrades(StubServer s) {
        this.s = s;
        JsonObject d = s.data("upgrade").getAsJsonObject();
        versionName = d.get("versionName").getAsString();
        version = d.get("version").getAsInt();
        for (JsonElement e : d.getAsJsonArray("upgradeDescription")) lines.add(e.getAsString());
        s.on("/api/upgrade/getInfo", c -> {
            int installed;
            try {
                installed = c.param("version") != null ? Integer.parseInt(c.param("version")) : d.get("current").getAsInt();
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误version");
            }
            String url = d.get("versionUrl").getAsString();
            return StubServer.map("isUpgrade", version > installed ? "1" : "0", "isForce", d.get("isForce").getAsString(),
                    "versionName", versionName, "versionUrl", (url.startsWith("/") ? s.root() : "") + url.replace("{versionName}", versionName),
                    "upgradeDescription", new ArrayList<>(lines), "version", version);
        });
    }

    /** Test hook: makes this the latest version. */
    public void setLatest(String versionName, int version, List<String> lines) {
        synchronized (s) {
            this.versionName = versionName;
            this.version = version;
            this.lines = new ArrayList<>(lines);
        }
    }
}
