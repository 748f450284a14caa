/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import java.util.Map;

/** One request: query and form fields, the "token" header and an uploaded part named "file". */
public final class Call {
    public final Map<String, String> params;
    public final String token;
    public final byte[] file;
    public final String fileName;
    private final StubServer server;

    Call(StubServer server, Map<String, String> params, String token, byte[] file, String fileName) {
        this.server = server;
        this.params = params;
        this.token = token;
        this.file = file;
        this.fileName = fileName;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String require(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError("缺少参数" + name);
        return v;
    }

    public Customer user() throws ApiError {
        Customer c = token == null ? null : server.part(Accounts.class).byToken(token);
        if (c == null) throw new ApiError("请先登录");
        return c;
    }
}
