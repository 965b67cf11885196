package image;

import android.widget.ImageView;

/**
 * Glide's ImageViewTarget, as the base of this package's targets.
 */
public abstract class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ImageViewTarget<Z> {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @SuppressWarnings("deprecation")
    public ImageViewTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }
}
