/*
 * Drives the reward countdown of an H5AdView: each tick sets the bar to the elapsed milliseconds,
 * and onFinish fills the bar, sets the final text, marks the view rewarded and fires its reward
 * callback.
 */
package ad.h5;

import android.os.CountDownTimer;

import codec.StringDecoder;

class ProgressTimer extends CountDownTimer {

    final H5AdView view;

    ProgressTimer(H5AdView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = owner;
    }

    @Override
    public void onFinish() {
        if (view.countdownText != null) {
            view.countdownText.setText(StringDecoder.decode(new byte[]{}, ""));
        }
        if (view.progressBar != null) {
            view.progressBar.setProgress(view.progressBar.getMax());
        }

        // rewarded is set before the callback, so a listener that reacts to it already sees the
        // flag.
        view.rewarded = true;
        view.onReward();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is the duration minus the time left, for example 30s with 12000ms left
        // gives 18000 out of a max of 30000.
        int progress = (int) (view.adInfo.durationSeconds * 1000 - millisUntilFinished);
        if (view.progressBar != null) {
            view.progressBar.setProgress(progress);
        }
    }
}
