/*
 * Holds two c values, key and value, plus an int count, each with a presence bit in bitField.
 * ConfigEntryBuilder.buildPartial fills instances by setting the fields and bits directly. O()
 * sums the encoded size of the present fields once and caches it, and a(e) calls O() and then
 * writes the present fields in order 1, 2, 3. The shared default instance, built in the static
 * block, has no bits set, and mergeFrom skips it.
 */
package cn.jpush.proto;

import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.h;

import java.io.IOException;

public final class ConfigEntry extends h {
    private static final ConfigEntry DEFAULT_INSTANCE;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until O() first runs, after which the cached size is returned. The fields must
     * therefore not change after the first O() call.
     */
    private int memoizedSerializedSize;
    /**
     * Bit 0x1 marks key as present, 0x2 value and 0x4 count. The has methods, O() and a() decide
     * everything from these bits.
     */
    int bitField;
    c key;
    c value;
    int count;

    private ConfigEntry() {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    // constructor of the default instance
    private ConfigEntry(final byte marker) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    static {
        // The default instance keeps bitField at 0, so every has method returns false and O()
        // returns 0.
        DEFAULT_INSTANCE = new ConfigEntry((byte) 0);
        ConfigEntry.DEFAULT_INSTANCE.key = c.a;
        ConfigEntry.DEFAULT_INSTANCE.value = c.a;
        ConfigEntry.DEFAULT_INSTANCE.count = 0;
    }

    public static ConfigEntryBuilder newBuilderFrom(final ConfigEntry configEntry) {
        return ConfigEntryBuilder.access$2700().mergeFrom(configEntry);
    }

    public static ConfigEntry getDefaultInstance() {
        return ConfigEntry.DEFAULT_INSTANCE;
    }

    public static ConfigEntryBuilder newBuilder() {
        return ConfigEntryBuilder.access$2700();
    }

    /**
     * Example: with only bits 0x1 and 0x4 set, the size is e.b(1, key) + e.c(3, count), and value
     * is ignored even though it holds c.a.
     */
    @Override
    public final int O() {
        int n = this.memoizedSerializedSize;
        if (n == -1) {
            n = 0;
            if ((this.bitField & 0x1) == 0x1) {
                n += e.b(1, this.key);
            }
            if ((this.bitField & 0x2) == 0x2) {
                n += e.b(2, this.value);
            }
            if ((this.bitField & 0x4) == 0x4) {
                n += e.c(3, this.count);
            }
            this.memoizedSerializedSize = n;
        }
        return n;
    }

    @Override
    public final void a(final e output) throws IOException {
        // Fills the size cache before any field is written.
        this.O();
        if ((this.bitField & 0x1) == 0x1) {
            output.a(1, this.key);
        }
        if ((this.bitField & 0x2) == 0x2) {
            output.a(2, this.value);
        }
        if ((this.bitField & 0x4) == 0x4) {
            output.a(3, this.count);
        }
    }

    public final boolean hasKey() {
        return (this.bitField & 0x1) == 0x1;
    }

    public final c getKey() {
        return this.key;
    }

    public final boolean hasValue() {
        return (this.bitField & 0x2) == 0x2;
    }

    public final c getValue() {
        return this.value;
    }

    public final boolean hasCount() {
        return (this.bitField & 0x4) == 0x4;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * No field is required, so this returns true: the first call stores 1 and later calls read it
     * back.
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
     * Package-private entry point for ConfigEntryBuilder.buildPartial; the char argument only
     * selects this overload.
     */
    ConfigEntry(final char marker) {
        this();
    }
}
