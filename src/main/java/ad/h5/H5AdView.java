/*
 * Full-screen ad view: a coloured header with a close image and title sits above a
 * JavaScript-enabled WebView that loads the offer URL as soon as the view is built. For one adType
 * the header also holds a tappable progress row whose ProgressTimer fills the bar, then sets
 * rewarded and fires onReward. Clicks, the reward and closes go out through the single H5Listener,
 * which AdContainer sets to an OwnerCallbackBridge. reset and stopTimer manage the countdown, so
 * at most one timer is referenced at a time.
 */
package ad.h5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

import codec.StringDecoder;

public class H5AdView extends LinearLayout {

    public interface H5Listener {

        void onClicked();

        void onReward();

        void onClosed();
    }

    /**
     * Package-visible so BackKeyListener can query and walk the page history.
     */
    WebView webView;

    /**
     * Package-visible; AdContainer.recycle clears it directly.
     */
    H5Listener listener;

    /**
     * Null whenever no countdown is running; stopTimer cancels it and clears the reference.
     */
    private CountDownTimer countdownTimer;
    AdInfo adInfo;
    /**
     * Set by ProgressTimer.onFinish and cleared by reset; RewardClickListener only reports clicks
     * while it is true.
     */
    boolean rewarded = false;
    /**
     * Built only for the reward adType, so every use of this or countdownText must check for null.
     */
    ProgressBar progressBar;
    TextView countdownText;

    /**
     * Builds no children and leaves adInfo null, so webView stays null; reload guards against
     * that.
     */
    public H5AdView(Context context) {
        super(context);
    }

    public H5AdView(Context context, AdInfo adInfo) {
        super(context);
        this.adInfo = adInfo;
        init(context);
    }

    /**
     * The header is added before the web view, so the vertical layout puts it on top and the
     * MATCH_PARENT web view fills the space left.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        buildHeader(context);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        addView(webView, webViewParams);

        // Some link schemes are passed to other apps instead of loading here; see
        // UrlInterceptClient.
        webView.setWebViewClient(new UrlInterceptClient(this, context));
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Loading starts at construction, before the view is attached, so the page is usually
        // ready when show runs.
        webView.loadUrl(adInfo.url);

        // The back key is handled on the web view itself, so it needs focus to receive it.
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    private void buildHeader(Context context) {
        // The reward type gets a 153dp header to fit the progress row; other types get 63dp.
        int topBarHeight = TextUtils.equals(adInfo.adType, StringDecoder.decode(new byte[]{}, "")) ? dpToPx(context, 153) : dpToPx(context, 63);

        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight);
        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        addView(topBar, topBarParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        closeParams.leftMargin = dpToPx(context, 10);
        closeParams.topMargin = dpToPx(context, 10);
        ImageView closeImage = new ImageView(context);
        closeImage.setImageResource(R.drawable.sunboxtop1);
        closeImage.setOnClickListener(new CloseClickListener(this));
        topBar.addView(closeImage, closeParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin = dpToPx(context, 15);
        TextView titleTextView = new TextView(context);
        titleTextView.setText(StringDecoder.decode(new byte[]{}, ""));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER);
        topBar.addView(titleTextView, titleParams);

        if (TextUtils.equals(adInfo.adType, StringDecoder.decode(new byte[]{}, ""))) {
            RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Puts the progress row 60dp below the top of the header, under the title.
            progressLayoutParams.topMargin = dpToPx(context, 60);
            ConstraintLayout progressLayout = new ConstraintLayout(context);
            topBar.addView(progressLayout, progressLayoutParams);
            progressLayout.setOnClickListener(new RewardClickListener(this));

            ConstraintLayout.LayoutParams rewardImageParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rewardImageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rewardImageParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            rewardImageParams.rightMargin = dpToPx(context, 10);
            ImageView rewardImage = new ImageView(context);
            rewardImage.setId(View.generateViewId());
            rewardImage.setImageResource(R.drawable.sunboxtop3);
            progressLayout.addView(rewardImage, rewardImageParams);

            // MATCH_CONSTRAINT width stretches the bar from the parent's left edge plus 40dp to
            // 10dp before the reward image.
            ConstraintLayout.LayoutParams progressBarParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, dpToPx(context, 15));

            progressBarParams.leftMargin = dpToPx(context, 40);
            progressBarParams.rightMargin = dpToPx(context, 10);

            progressBarParams.topToTop = rewardImage.getId();
            progressBarParams.bottomToBottom = rewardImage.getId();
            progressBarParams.rightToLeft = rewardImage.getId();

            progressBarParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // Max is in milliseconds to match the timer, for example 30 seconds gives 30000; with
            // no positive duration the default max is kept.
            if (adInfo.durationSeconds > 0) {
                progressBar.setMax((int) (adInfo.durationSeconds * 1000));
            }
            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.sunboxprogress1, null));
            progressLayout.addView(progressBar, progressBarParams);

            ConstraintLayout.LayoutParams countdownParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            countdownParams.leftToLeft = progressBar.getId();
            countdownParams.rightToRight = progressBar.getId();
            countdownParams.topToBottom = progressBar.getId();
            countdownParams.topMargin = dpToPx(context, 10);

            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            countdownText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countdownText.setTextColor(Color.WHITE);
            // Shows the whole duration in seconds between a fixed prefix and suffix.
            countdownText.setText(StringDecoder.decode(new byte[]{}, "") + adInfo.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
            progressLayout.addView(countdownText, countdownParams);
        }
    }

    final void notifyClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }

    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * Adds 0.5 before truncating to round: 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, so
     * 26px.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    final void notifyClosed() {
        if (listener != null) {
            listener.onClosed();
        }
    }

    public void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Stopping first means the old countdown cannot still fire onReward after the new one starts.
     */
    public void reset() {
        rewarded = false;
        stopTimer();
        if (countdownText != null) {
            countdownText.setText(StringDecoder.decode(new byte[]{}, "") + adInfo.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
        }
        startTimer();
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Runs only for the reward adType with a positive duration, ticking every 50ms until the whole
     * duration has passed.
     */
    void startTimer() {
        if (adInfo.durationSeconds > 0 && TextUtils.equals(adInfo.adType, StringDecoder.decode(new byte[]{}, ""))) {
            countdownTimer = new ProgressTimer(this, adInfo.durationSeconds * 1000, 50);
            countdownTimer.start();
        }
    }

    public void setH5Listener(H5Listener listener) {
        this.listener = listener;
    }
}
