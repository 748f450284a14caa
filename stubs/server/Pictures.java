/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import java.util.ArrayList;
import java.util.List;

/** Uploaded head pictures, kept in memory and served by StubServer at /files/<id>.jpg. */
public final class Pictures {
    private final List<byte[]> files = new ArrayList<>();

    public Pictures(StubServer s) {
        s.on("/api/picture/uploadCommonPicture/head", c -> {
            c.user();
            if (c.file == null || c.file.length == 0) throw new ApiError("缺少参数file");
            files.add(c.file);
            return StubServer.map("logoPicture", s.root() + "/files/" + files.size() + ".jpg");
        });
    }

    /** The bytes of picture id (from 1), or null; called by StubServer under its lock. */
    public byte[] bytes(int id) {
        return id >= 1 && id <= files.size() ? files.get(id - 1) : null;
    }
}
