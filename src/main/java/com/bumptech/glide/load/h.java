package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.t;

/**
 * Implementations must return a non-null t. Width and height are not range-checked here.
 */
public interface h<T> extends c {
    @NonNull
    t a(@NonNull com.bumptech.glide.h glide, @NonNull t resource, int width, int height);
}
