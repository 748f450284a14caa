/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

/** A refused request: answered as {"code":500,"msg":message}. */
public class ApiError extends Exception {
    public ApiError(String msg) {
        super(msg);
    }
}
