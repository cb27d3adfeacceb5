/*
 * Holds a list of longs as repeated field 1. O() adds the size e.a gives for each element, plus
 * one byte per element, and caches the total. a(e) fills that cache, then writes every element
 * under field 1 in list order. The default instance built in the static block holds an empty list,
 * so its size is 0. Builders come from AlarmBuilder.
 */
package cn.jpush.proto;

import com.google.a.a.e;
import com.google.a.a.h;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongListMessage extends h {
    private static final LongListMessage DEFAULT_INSTANCE;
    /**
     * Package-private so that a builder can assign it. Objects made by the private constructors
     * leave it null, so it must be set before O() or a() runs.
     */
    List<Long> values;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private LongListMessage() {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    // constructor of the default instance
    private LongListMessage(final byte marker) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    static {
        DEFAULT_INSTANCE = new LongListMessage((byte) 0);
        LongListMessage.DEFAULT_INSTANCE.values = Collections.emptyList();
    }

    public static AlarmBuilder newBuilderFrom(final LongListMessage longListMessage) {
        return AlarmBuilder.access$2700().mergeFrom(longListMessage);
    }

    public static LongListMessage getDefaultInstance() {
        return LongListMessage.DEFAULT_INSTANCE;
    }

    public static AlarmBuilder newBuilder() {
        return AlarmBuilder.access$2700();
    }

    @Override
    public final int O() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize == -1) {
            int n = 0;
            for (int i = 0; i < this.values.size(); ++i) {
                n += e.a(this.values.get(i).longValue());
            }
            // Example: for values [1, 300] the total is e.a(1) + e.a(300) + 2, one byte for each
            // element.
            memoizedSerializedSize = n + 0 + this.values.size() * 1;
            this.memoizedSerializedSize = memoizedSerializedSize;
        }
        return memoizedSerializedSize;
    }

    @Override
    public final void a(final e output) throws IOException {
        this.O();
        for (int i = 0; i < this.values.size(); ++i) {
            output.a(1, this.values.get(i).longValue());
        }
    }

    /**
     * No field is required: the first call caches 1, and every call returns true.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean initialized = true;
        if (memoizedIsInitialized != -1) {
            if (memoizedIsInitialized != 1) {
                initialized = false;
            }
        } else {
            this.memoizedIsInitialized = 1;
        }
        return initialized;
    }

    /**
     * Package-private entry point for the builder; the char argument only selects this overload.
     */
    LongListMessage(final char marker) {
        this();
    }
}
