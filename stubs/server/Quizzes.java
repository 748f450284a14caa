/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Psychological quizzes: a random few of those in data/quizzes.json, each {id, title}. */
public final class Quizzes {
    public Quizzes(StubServer s) {
        JsonObject data = s.data("quizzes").getAsJsonObject();
        List<JsonElement> all = new ArrayList<>();
        data.getAsJsonArray("quizzes").forEach(all::add);
        s.on("/api/quizzes/getAnswerInfoByRandom", c -> {
            Collections.shuffle(all);
            return new ArrayList<>(all.subList(0, Math.min(all.size(), data.get("count").getAsInt())));
        });
    }
}
