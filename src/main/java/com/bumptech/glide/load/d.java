package com.bumptech.glide.load;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * Options are equal and hashed only by key, so two options with the same key but different
 * defaults or updaters count as one in maps.
 */
public final class d<T> {
    /**
     * This updater adds nothing to the digest. Options built by a() therefore never change a cache
     * key.
     */
    public static final b<Object> e = new b<Object>() {
        @Override
        public final void a(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest digest) {
        }
    };
    /**
     * The byte form of key is filled lazily. Volatile makes a value written by one thread visible
     * to others.
     */
    public volatile byte[] d;
    public final String key;
    public final T a;
    public final b<T> b;

    public interface b<T> {
        void a(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest digest);
    }

    /**
     * A null or empty key throws IllegalArgumentException. The default value may be null.
     */
    public d(@NonNull String str, @Nullable T t, @NonNull b<T> cacheKeyUpdater) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.a = t;
        this.b = cacheKeyUpdater;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Option{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NonNull
    public static d a(@NonNull Object value, @NonNull String key) {
        return new d<>(key, value, e);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof d) {
            return this.key.equals(((d) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
