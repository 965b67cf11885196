/*
 * Interface that is told when an ad is shown or clicked.
 */
package ads;

public interface AdEventListener {
    void onAdClicked();

    void onAdShow();
}
