/*
 * Configures an Android ImageDecoder once the image header is read, using Glide request options
 * captured at construction. The constructor reads the target size, decode format, downsample
 * strategy, hardware-bitmap flag and preferred color space. onHeaderDecoded then picks the
 * allocator, memory policy and partial-image handling, computes a scaled target size from the
 * header's dimensions, and sets the target color space. All fields are final, so the same listener
 * can be reused for repeated decodes with one request's settings.
 */
package imagedecode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

/**
 * Ensures Bitmaps loaded from all input sources are appropriately downscaled during
 * {@link ImageDecoder.OnHeaderDecodedListener#onHeaderDecoded(ImageDecoder, ImageDecoder.ImageInfo, ImageDecoder.Source)}.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class ResizingHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    private static final String TAG = "ImageDecoder";
    private final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();
    private final int requestedWidth;
    private final int requestedHeight;
    private final DecodeFormat decodeFormat;
    private final DownsampleStrategy strategy;
    private final boolean allowHardwareConfig;
    private final PreferredColorSpace colorSpace;

    public ResizingHeaderListener(int requestedWidth, int requestedHeight, @NonNull Options options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;

        decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        strategy = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG option counts as false; checking for null first avoids
        // unboxing a null Boolean.
        allowHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info, @NonNull ImageDecoder.Source source) {
        // Whether hardware allocation is allowed depends on the requested size and the option.
        // EXIF orientation is passed as not required because the decoder applies it itself.
        boolean isHardwareConfigSafe = hardwareConfigState.isHardwareConfigAllowed(requestedWidth, requestedHeight, allowHardwareConfig, /* isExifOrientationRequired= */false);
        // Only use hardware Bitmaps when they are allowed and safe.
        if (isHardwareConfigSafe) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Use the low RAM memory policy when RGB_565 is preferred.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // Without this listener, a truncated or corrupt source could produce an incomplete bitmap;
        // with it, the decode throws instead.
        decoder.setOnPartialImageListener(new PartialDecodeListener(this));

        Size initialSize = info.getSize();
        int requestedWidth = this.requestedWidth;
        // SIZE_ORIGINAL means no fixed target, so the image's own dimension is used. The local
        // copies leave the fields untouched for later decodes.
        if (requestedWidth == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
            requestedWidth = initialSize.getWidth();
        }

        int requestedHeight = this.requestedHeight;
        if (requestedHeight == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
            requestedHeight = initialSize.getHeight();
        }

        // The strategy reduces source and requested sizes to one multiplier applied to both axes,
        // which keeps the aspect ratio. For example, a 4000x3000 header with a factor of 0.25 gets
        // a target of 1000x750; Math.round snaps fractional results to the nearest pixel.
        float densityMultiplier = strategy.getScaleFactor(initialSize.getWidth(), initialSize.getHeight(), requestedWidth, requestedHeight);
        int currentWidth = Math.round(initialSize.getWidth() * densityMultiplier);
        int currentHeight = Math.round(initialSize.getHeight() * densityMultiplier);

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Resizing from [" + initialSize.getWidth() + "" + initialSize.getHeight() + "" + currentWidth + "" + currentHeight + "] scaleFactor: " + densityMultiplier);
        }

        // The decoder scales while decoding, so a bitmap at the full source size is never
        // allocated.
        decoder.setTargetSize(currentWidth, currentHeight);

        // Set the target ColorSpace on the decoder.
        PreferredColorSpace colorSpace = this.colorSpace;
        // With no preferred color space, the decoder keeps its default target color space.
        if (colorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Display P3 is chosen only when it is preferred and the source's own color space
                // is known and wide-gamut. Every other case, including a source with no reported
                // color space, falls back to sRGB.
                boolean isColorSpaceP3 = colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                decoder.setTargetColorSpace(ColorSpace.get(isColorSpaceP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
