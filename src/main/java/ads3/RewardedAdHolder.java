/*
 * Caches one wrapper per ad unit id, each owning an SDK rewarded ad whose ready, load and show
 * calls it forwards. On construction it installs two adapters that read this holder's listener
 * fields on every callback, so callers may set or replace listeners at any time after getInstance.
 */
package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdHolder {
  /**
   * Entries are never removed, so a holder and its ad live as long as the class does. A plain
   * HashMap has no locking.
   */
  private static final Map<String, RewardedAdHolder> instances = new HashMap<>();

  private MaxRewardedAd rewardedAd;

  /**
   * These fields are package-private so the adapters can read them directly; null means no caller
   * listener, and tracking still runs.
   */
  MaxRewardedAdListener rewardedListener;
  MaxAdRevenueListener revenueListener;

  private RewardedAdHolder(String adUnitId, Activity activity) {
    rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
    rewardedAd.setListener(new RewardedAdListenerAdapter(this));
    rewardedAd.setRevenueListener(new AdRevenueListenerAdapter(this));
  }

  public boolean isReady() {
    return rewardedAd.isReady();
  }

  public void loadAd() {
    rewardedAd.loadAd();
  }

  public void setListener(MaxRewardedAdListener listener) {
    rewardedListener = listener;
  }

  public void setRevenueListener(MaxAdRevenueListener listener) {
    revenueListener = listener;
  }

  public void showAd() {
    rewardedAd.showAd();
  }

  public void showAd(String placement) {
    rewardedAd.showAd(placement);
  }

  public void showAdWithActivity(Activity activity,
                                 String placement) {
    showAd(placement);
  }

  /**
   * The activity is used only when the first holder for this id is created. Later calls with a
   * different activity return the existing holder unchanged.
   */
  public static RewardedAdHolder getInstance(String adUnitId,
                                             Activity activity) {
    RewardedAdHolder holder = instances.get(adUnitId);
    if (holder == null) {
      holder = new RewardedAdHolder(adUnitId, activity);
      instances.put(adUnitId, holder);
    }
    return holder;
  }
}
