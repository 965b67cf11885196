package app.ads5;

import impression.ImpressionCallback;

class ImpressionListener implements ImpressionCallback {

    final AdManager manager;

    ImpressionListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onImpressionStart(String impression_data) {
        ad.bridge.AdManager.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionLogged(String impression_data) {
        ad.bridge.AdManager.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionUpdate(String impression_data) {
        ad.bridge.AdManager.getInstance().onImpressionData(impression_data);
    }

    @Override
    public void onImpressionEnd(String impression_data) {
        ad.bridge.AdManager.getInstance().onImpressionData(impression_data);
    }
}
