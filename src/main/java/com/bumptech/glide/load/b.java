package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Each method asks the parsers in list order and returns the first answer that is not "unknown".
 * Later parsers are never asked, and an empty list gives the "unknown" value.
 */
public final class b {
    /**
     * A null stream returns -1 without touching the pool.
     */
    public static int a(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.b byteArrayPool, @Nullable InputStream stream, @NonNull List list) throws IOException {
        if (stream == null) {
            return -1;
        }
        // Streams without mark/reset are wrapped so that every parser can be rewound. The wrapper
        // buffers through the given pool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        }
        // The mark limit is 5242880 bytes (5 MiB). A parser reading past it makes the reset below
        // fail with IOException.
        stream.mark(5242880);
        int size = list.size();
        int i = -1;
        for (int index = 0; index < size; index++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(index);
            try {
                int result = imageHeaderParser.d(stream, byteArrayPool);
                // -1 means this parser had no answer. If every parser returns -1, the method
                // returns -1.
                if (result == -1) {
                    continue;
                } else {
                    i = result;
                }
                break;
            } finally {
                // Reset runs after a break or an exception too, so every parser starts at the same
                // marked position.
                stream.reset();
            }
        }
        return i;
    }

    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.b byteArrayPool, @Nullable InputStream stream, @NonNull List list) throws IOException {
        // A null stream gives UNKNOWN rather than an exception.
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        }
        stream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) list.get(i)).c(stream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return imageType;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> list, @Nullable ByteBuffer buffer) throws IOException {
        // A null buffer gives UNKNOWN, and so does an empty parser list.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType type = list.get(i).a(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // This runs after every parser, including on an exception or an early return.
                com.bumptech.glide.util.a.c(buffer);
            }
        }
        return imageType;
    }
}
