/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

/** One endpoint; the returned object is serialised with Gson as the envelope's "data". */
public interface Api {
    Object call(Call c) throws ApiError;
}
