/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Dream types (dreams.json: [{dreamType, description}]) and each customer's dream look-ups, newest
 * first. A look-up is recorded when the dream-query page is asked for by an identified customer
 * (see StubServer), or by a test through recordDreamSearch.
 */
public final class Dreams {
    private final Map<Integer, LinkedList<Map<String, Object>>> searches = new HashMap<>();
    private final StubServer s;

    public Dreams(StubServer s) {
        this.s = s;
        s.on("/api/dream/getDreamTypeList", c -> s.data("dreams"));
        s.on("/api/dream/getMyDreamList", c -> {
            List<Map<String, Object>> list = searches.get(c.user().id);
            return list == null ? new ArrayList<>() : list;
        });
    }

    public void recordDreamSearch(int customerId, String text) {
        synchronized (s) {
            searches.computeIfAbsent(customerId, k -> new LinkedList<>())
                    .addFirst(StubServer.map("searchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "content", text));
        }
    }
}
