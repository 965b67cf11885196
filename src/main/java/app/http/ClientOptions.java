/*
 * Wraps an OkHttp Headers object, which Request.RequestBuilder.options copies onto a request; the
 * builder produces it from an OkHttp Headers.Builder.
 */
package app.http;

import okhttp3.Headers;

// The headers a request carries
public class ClientOptions {
    final Headers headers;

    ClientOptions(Headers headers) {
        this.headers = headers;
    }

    public static class ClientOptionsBuilder {
        private final Headers.Builder builder = new Headers.Builder();

        public ClientOptions build() {
            return new ClientOptions(builder.build());
        }
    }
}
