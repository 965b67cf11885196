/*
 * Wraps an OkHttp body built from text; a null MediaType is passed to OkHttp as null.
 */
package app.http;

public class RequestBody {
    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType mediaType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(mediaType == null ? null : mediaType.type, content));
    }
}
