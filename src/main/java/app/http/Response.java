/*
 * Wraps an OkHttp response; being AutoCloseable it fits try-with-resources, and close releases the
 * underlying OkHttp response.
 */
package app.http;

import okhttp3.ResponseBody;

public class Response implements AutoCloseable {
    final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /**
     * The body is OkHttp's own ResponseBody, returned without a wrapper.
     */
    public ResponseBody body() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
