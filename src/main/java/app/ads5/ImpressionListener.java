/*
 * Forwards every impression phase (start, logged, update and end) unchanged to the same bridge
 * handler. The bridge therefore cannot tell the phases apart by which method was called; only the
 * data string differs.
 */
package app.ads5;

import impression.ImpressionCallback;

class ImpressionListener implements ImpressionCallback {

    final AdManager manager;

    ImpressionListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onImpressionStart(String impressionData) {
        ad.bridge.AdManager.getInstance().onImpressionData(impressionData);
    }

    @Override
    public void onImpressionLogged(String impressionData) {
        ad.bridge.AdManager.getInstance().onImpressionData(impressionData);
    }

    @Override
    public void onImpressionUpdate(String impressionData) {
        ad.bridge.AdManager.getInstance().onImpressionData(impressionData);
    }

    @Override
    public void onImpressionEnd(String impressionData) {
        ad.bridge.AdManager.getInstance().onImpressionData(impressionData);
    }
}
