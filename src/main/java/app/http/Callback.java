package app.http;

// OkHttp 3's Callback under this layer's name
public interface Callback extends okhttp3.Callback {
}
