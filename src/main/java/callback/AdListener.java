/*
 * Callbacks for an ad's show, click, reward and close, each given a JSON string.
 */
package callback;

public interface AdListener {
    void onAdShown(String json);

    void onAdClicked(String json);

    void onAdRewarded(String json);

    void onAdClosed(String json);
}
