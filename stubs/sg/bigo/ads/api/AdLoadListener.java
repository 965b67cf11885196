// Stand-in for Bigo Ads' AdLoadListener (the SDK is not served here).
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onError(AdError error);

    void onAdLoaded(T ad);
}
