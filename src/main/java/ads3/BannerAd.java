/*
 * Wraps an AppLovin MAX banner view so its callbacks reach caller-set listeners through the
 * package's BannerAdListener and BannerRevenueListener, which read this class's listener fields
 * and autoRefreshing flag directly. A caller constructs it, optionally sets listeners, adds the
 * view to a layout and calls loadAd. Those listener classes are attached once in the constructor,
 * so setting or replacing a listener later needs no re-registration. recycle stops refresh,
 * detaches the view and destroys it.
 */
package ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAd {
    private MaxAdView adView = null;
    MaxAdViewAdListener listener;
    MaxAdRevenueListener revenueListener;
    /**
     * Tracks the last start or stopAutoRefresh call and starts as true;
     * BannerAdListener.onAdLoaded reads it so it only calls startAutoRefresh when refresh is
     * currently off.
     */
    boolean autoRefreshing = true;

    public BannerAd(String id, Activity activity) {
        adView = new MaxAdView(id, activity);
        adView.setListener(new BannerAdListener(this));
        adView.setRevenueListener(new BannerRevenueListener(this));
    }

    /**
     * Any parent counts as visible, whether or not the view is actually on screen; an exception
     * while reading the parent is treated as not visible.
     */
    final boolean isVisible() {
        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    return true;
                }
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    public ViewParent getParent() {
        return adView.getParent();
    }

    public View getView() {
        return adView;
    }

    public void loadAd() {
        if (adView != null) adView.loadAd();
    }

    /**
     * Refresh is stopped first so no further reload is scheduled. The view is then removed from
     * its parent, cast to ViewGroup, before being destroyed. A failed removal is ignored, so
     * destroy still runs.
     */
    public void recycle() {
        stopAutoRefresh();

        if(adView != null) {
            try {
                if(adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Exception ignored) {

            }
            adView.destroy();
        }
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void startAutoRefresh() {
        if(adView != null) {
            adView.startAutoRefresh();
            autoRefreshing = true;
        }
    }

    public void stopAutoRefresh() {
        if(adView != null) {
            adView.stopAutoRefresh();
            autoRefreshing = false;
        }
    }

    /**
     * Width and height are FrameLayout sizes in pixels or the MATCH_PARENT and WRAP_CONTENT
     * constants. Adding a view that already has a parent throws IllegalStateException, so detach
     * it first.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    public void placeholder() {}
}
