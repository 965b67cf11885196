package app.ads5;

import bridge.AdEventBridge;
import impression.ImpressionCallback;

class ImpressionListener implements ImpressionCallback {

    final AdManager manager;

    ImpressionListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onImpressionStart(String impression_data) {
        AdEventBridge.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionLogged(String impression_data) {
        AdEventBridge.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionUpdate(String impression_data) {
        AdEventBridge.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionEnd(String impression_data) {
        AdEventBridge.getInstance().onImpressionData(impression_data);
    }
}
