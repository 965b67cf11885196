/*
 * An ImageDecoder partial-image callback that declines every partial image by returning false, so
 * an incomplete stream fails the decode instead of yielding a partly filled bitmap.
 */
package imagedecode;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

class PartialDecodeListener implements ImageDecoder.OnPartialImageListener {
    final ResizingHeaderListener outer;

    PartialDecodeListener(ResizingHeaderListener outer) {
        this.outer = outer;
    }

    // Reject partially decoded images.
    @Override
    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
        return false;
    }
}
