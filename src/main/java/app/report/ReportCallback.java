package app.report;

import java.io.IOException;

import app.http.Callback;
import okhttp3.Call;
import okhttp3.Response;

// Answer to OfflineBackend's handshake: a successful one lets the queue go out on its next flush
class ReportCallback implements Callback {
    final OfflineBackend owner;
    final String url;

    ReportCallback(OfflineBackend owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.requestInFlight = false;
        com.appsflyer.AppLog.e(EventTracker.TAG, url + " " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        owner.ready = response.isSuccessful();
        owner.requestInFlight = false;
    }
}
