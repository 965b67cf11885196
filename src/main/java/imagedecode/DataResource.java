package imagedecode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} that wraps a non
 * null object.
 *
 *  <p>The size is always {@code 1}.
 *
 * @param <T> The type of object that will be wrapped.
 */
public class DataResource<T> implements Resource<T> {
    protected final T data;

    public DataResource(@NonNull T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    @NonNull
    public final T get() {
        return data;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
