/*
 * Thin layer over one shared OkHttpClient: newCall unwraps this package's Request, and the
 * returned Call either runs it synchronously and wraps the result in Response, or enqueues it and
 * hands the callback straight to OkHttp.
 */
package app.http;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class HttpClient {
    /**
     * Static, so every HttpClient instance shares this client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public Call newCall(Request request) {
        return new Call(CLIENT.newCall(request.request));
    }

    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public Response execute() throws IOException {
            return new Response(call.execute());
        }

        public void enqueue(Callback callback) {
            call.enqueue(callback);
        }
    }
}
