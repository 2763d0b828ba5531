package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * Equality and hash come only from the stored map contents.
 */
public final class e implements c {
    public final CachedHashCodeArrayMap b = new CachedHashCodeArrayMap();

    @Override
    public final void b(@NonNull MessageDigest messageDigest) {
        // Each stored option's key bytes and value go to its updater in map order. Options holding
        // only their default are not in the map and add nothing.
        for (int i = 0; i < this.b.size(); i++) {
            d option = (d) this.b.keyAt(i);
            Object valueAt = this.b.valueAt(i);
            d.b updater = option.b;
            // The key bytes are cached on the option for reuse. Two threads may both compute them,
            // with the same result.
            if (option.d == null) {
                option.d = option.key.getBytes(c.a);
            }
            updater.a(option.d, valueAt, messageDigest);
        }
    }

    @Nullable
    public final <T> T c(@NonNull d<T> option) {
        return this.b.containsKey(option) ? (T) this.b.get(option) : option.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof e) {
            return this.b.equals(((e) obj).b);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Options{values=");
        sb.append(this.b);
        sb.append('}');
        return sb.toString();
    }
}
