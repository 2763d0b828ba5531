package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.t;

/**
 * Implementations must return a non-null EncodeStrategy for any non-null options.
 */
public interface g<T> extends a<t<T>> {
    @NonNull
    EncodeStrategy b(@NonNull e options);
}
