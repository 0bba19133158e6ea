/*
 * Glide DataRewinder that returns the same stored object from every rewindAndGet call and releases
 * nothing on cleanup, so the object must stand up to repeated reads.
 */
package app.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

public final class ObjectDataRewinder implements DataRewinder<Object> {
    @NonNull
    public final Object data;

    public ObjectDataRewinder(@NonNull Object data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Object rewindAndGet() {
        return data;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

}
