/*
 * Wraps an OkHttp request built through RequestBuilder, whose url, options and post calls each
 * write into one OkHttp builder and return the builder for chaining; build wraps the finished
 * request.
 */
package app.http;

public class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class RequestBuilder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder options(ClientOptions options) {
            // OkHttp's headers call replaces every header set earlier on this builder with the
            // given set.
            builder.headers(options.headers);
            return this;
        }

        public RequestBuilder post(RequestBody body) {
            // Setting a body makes the request a POST.
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
