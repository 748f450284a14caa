/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * QQ-number fortune by the 81 numbers (八十一数理): the number modulo 80 (0 counting as 80) picks an
 * entry {level, text} of data/qq.json; the level picks the conclusion.
 */
public final class QQNumbers {
    public QQNumbers(StubServer s) {
        JsonObject data = s.data("qq").getAsJsonObject();
        s.on("/api/qqevaluate/getQQInfo", c -> {
            String qq = c.param("qq") == null ? "" : c.param("qq").trim();
            if (!qq.matches("[1-9]\\d{4,11}")) throw new ApiError("请输入正确的QQ号");
            int n = (int) (Long.parseLong(qq) % 80);
            JsonArray entry = data.getAsJsonArray("numbers").get(n == 0 ? 79 : n - 1).getAsJsonArray();
            String level = entry.get(0).getAsString();
            return StubServer.map("level", level, "analysis", "数理" + (n == 0 ? 80 : n) + "：" + entry.get(1).getAsString() + "。",
                    "conclusion", data.getAsJsonObject("conclusions").get(level).getAsString());
        });
    }
}
