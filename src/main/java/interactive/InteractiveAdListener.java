/*
 * Receives the four impression stages of an interactive ad, each with a string.
 */
package interactive;

public interface InteractiveAdListener {
    void onImpressionStart(String impressionData);

    void onImpressionLogged(String impressionData);

    void onImpressionUpdate(String impressionData);

    void onImpressionEnd(String impressionData);
}
