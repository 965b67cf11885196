/*
 * A shared Glide Transformation that returns the given resource unchanged and adds nothing to the
 * disk cache key. get() hands out a single instance cast to whatever type the caller needs.
 */
package imagedecode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> IDENTITY = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransformation<T> get() {
        // The unchecked cast holds because the instance has no instance fields and transform only
        // returns its argument, so one object serves every T.
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    @NonNull
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    private IdentityTransformation() {
    }
}
