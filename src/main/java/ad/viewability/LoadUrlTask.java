package ad.viewability;

import android.webkit.WebView;

class LoadUrlTask implements Runnable {
	final WebView webView;
    final String url;

    // the owning loader is passed in but not kept
    LoadUrlTask(WebViewUrlLoader loader, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
		webView.loadUrl(url);
    }
}
