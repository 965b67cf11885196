/*
 * Shows a promotional offer as a PromoView placed at pixel coordinates inside a transparent,
 * full-screen FrameLayout that is added to the activity's content, and reacts to clicks according
 * to the offer's type. showAt creates the container and the view lazily and moves them on later
 * calls. It records a show only when it first attaches the view, through onAdShown, which updates
 * the FrequencyCap and reports to AdManager. handleClick opens a URL, opens a store-or-URL target,
 * or fetches an AdContainer by offer id from AdManager and attaches its view. Each click that gets
 * past the offer and activity checks ends by reporting the overlay closed. removeViews detaches
 * both views and releases the ad container.
 */
package ad.h5;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.AppUtils;
import codec.StringDecoder;

public class PromoOverlay {

  private final String TAG = StringDecoder.decode(new byte[]{}, "");

  private Activity activity;
  PromoView promoView;
  AdInfo offer;
  AdContainer adUnit;
  FrameLayout container;
  FrequencyCap frequencyCap;

  /**
   * Built once for each overlay, so handleClick attaches the same listener instance to the
   * container every time.
   */
  private final AdContainer.Listener adListener =
      new ContainerListenerAdapter(this);

  public void showAd() {
    if (adUnit != null) {
      adUnit.show();
    }
  }

  public void onAdRewarded() {
    AdManager.getInstance().reportRewarded(this);
  }

  public void onAdClicked() {
    AdManager.getInstance().reportClicked(this);
  }

  public void hideAd() {
    if (adUnit != null) {
      adUnit.hide();
    }
  }

  /**
   * Clearing the reference after recycle makes the next matching click fetch a container from
   * AdManager again instead of reusing the recycled one.
   */
  public void releaseAd() {
    if (adUnit != null) {
      adUnit.recycle();
      adUnit = null;
    }
  }

  /**
   * Each view is detached in its own try block, so a failure while removing the promo view still
   * lets the container removal and releaseAd run.
   */
  public void removeViews() {
    if (promoView != null) {
      try {
        if (promoView.getParent() != null) {
          ((ViewGroup) promoView.getParent()).removeView(promoView);
        }
        promoView = null;
      } catch (Exception e) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        e.printStackTrace();
      }
    }

    if (container != null) {
      try {
        if (container.getParent() != null) {
          ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
      } catch (Exception e) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        e.printStackTrace();
      }
    }

    releaseAd();
  }
  /**
   * Shows the promo view at the given position
   * @param activity The activity to show the ad on
   * @param w The desired view width
   * @param h The desired view height
   */
  public void showAt(Activity activity, int w, int h, int x, int y) {
    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + w + StringDecoder.decode(new byte[]{}, "") + h + StringDecoder.decode(new byte[]{}, "") + x + StringDecoder.decode(new byte[]{}, "") + y);
    // Views built for an activity that is finishing are dropped, so that the fields are null and
    // new views get built for the activity passed in.
    if (this.activity != null && this.activity.isFinishing()) {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
      removeViews();
    }

    this.activity = activity;

    if (container == null) {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
      try {
        container = new FrameLayout(this.activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        this.activity.addContentView(container, frameParams);
      } catch (Exception e) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        e.printStackTrace();
      }
    }

    // Create the promo view if needed
    if (promoView == null) {
      // Width and height take effect only here; on later calls with a different size the existing
      // view is moved but not resized.
      promoView = new PromoView(activity, offer, w, h);
    }


    // A view that already has a parent is only moved, so onAdShown is not called again for the
    // same attachment.
    if (promoView.getParent() != null) {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
      promoView.setX(x);
      promoView.setY(y);
    } else {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

      try {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(w, h);
        promoView.setX(x);
        promoView.setY(y);
        container.addView(promoView, frameParams);
        // A show is recorded only after the view has been added to the container.
        onAdShown();
      } catch (Exception e) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        e.printStackTrace();
      }
    }

    // A new click listener is set on every call and replaces the previous one.
    promoView.setOnClickListener(new ShowClickListener(this));
  }

  /**
   * Records that the promo view was shown
   */
  public void onAdShown() {
    if (frequencyCap != null) {
      frequencyCap.recordShown();
    }
    AdManager.getInstance().reportShown(this);
  }


  /**
   * handle click event of the ad, react on the type of the offer.
   */
  public void handleClick() {
    // Without an offer there is nothing to act on, and the close is not reported either.
    if (offer == null) {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
      return;
    }

    if (activity == null || activity.isFinishing()) {
      Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
      return;
    }

    // The three branches compare offer.type with decoded type names. A type that matches none of
    // them opens nothing but still reaches reportClosed.
    if (TextUtils.equals(offer.type, StringDecoder.decode(new byte[]{}, ""))) {
      if (!TextUtils.isEmpty(offer.url)) {
        AppUtils.openUrl(activity, offer.url);
      }
    } else if (TextUtils.equals(offer.type, StringDecoder.decode(new byte[]{}, ""))) {
      // This branch checks layoutType, not url, before passing both to openStoreOrUrl.
      if (!TextUtils.isEmpty(offer.layoutType)) {
        AppUtils.openStoreOrUrl(activity, offer.layoutType, offer.url);
      }
    } else if (TextUtils.equals(offer.type, StringDecoder.decode(new byte[]{}, ""))) {
      // On the first matching click the container is looked up by offer.id. Its view is added to
      // the activity and the timer started only when that view exists and is not already attached.
      if (adUnit == null) {
        adUnit = AdManager.getInstance().getContainers().get(offer.id);
        if (adUnit != null) {
          adUnit.setListener(adListener);
          LinearLayout adView = adUnit.getAdView();
          if (adView != null && adView.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(adView, layoutParams);
            adUnit.startTimer();
          }
        }
      } else {
        // Later clicks reuse the held container, showing it again and reattaching the listener
        // when it has a view.
        adUnit.show();
        if (adUnit.getAdView() != null) {
          adUnit.setListener(adListener);
        }
      }
    }

    AdManager.getInstance().reportClosed(this);
  }
}
