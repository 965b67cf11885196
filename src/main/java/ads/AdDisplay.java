package ads;

import android.app.Activity;

public interface AdDisplay {
    void showAd(Activity activity, String id, boolean close, int locationId, int xOffset, int yOffset, int widthOffset);
}
