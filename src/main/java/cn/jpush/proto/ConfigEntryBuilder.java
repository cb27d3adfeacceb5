/*
 * Accumulates key, value and count for a ConfigEntry and records which were set in bitField0.
 * Values arrive through the setters, through mergeFrom copying the present fields of another
 * entry, or through mergeFields reading tagged input until tag 0 or an unhandled tag. buildPartial
 * copies the fields and presence bits into a new ConfigEntry, and build adds the initialization
 * check. copy, b(), c() and clone each produce a new builder by round-tripping through
 * buildPartial.
 */
package cn.jpush.proto;

import com.google.a.a.b_2;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.g;
import com.google.a.a.i;
import com.google.a.a.l;
import com.google.a.a.m;

public final class ConfigEntryBuilder extends i {
    private int bitField0;
    private int count;
    private c key;
    private c value;

    /**
     * Starts key and value at c.a, the same values the default instance holds, so an unset field
     * builds to the default.
     */
    ConfigEntryBuilder() {
        this.key = c.a;
        this.value = c.a;
    }

    static ConfigEntryBuilder access$2700() {
        return new ConfigEntryBuilder();
    }

    /**
     * In the protocol buffer encoding a tag is the field number times eight plus the wire type, so
     * 10, 18 and 24 are fields 1, 2 and 3, matching what ConfigEntry writes. A repeated field
     * keeps the last value read. Any other tag goes to input.b, and when that reports false the
     * loop stops and returns the builder as it stands.
     */
    private ConfigEntryBuilder mergeFields(final d input) {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    this.bitField0 |= 0x1;
                    this.key = input.d();
                    continue;
                }
                case 18: {
                    this.bitField0 |= 0x2;
                    this.value = input.d();
                    continue;
                }
                case 24: {
                    this.bitField0 |= 0x4;
                    this.count = input.c();
                    continue;
                }
                default: {
                    if (input.b(tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }
    }

    public final ConfigEntryBuilder mergeFrom(final ConfigEntry configEntry) {
        // The default instance has no presence bits set, so skipping it changes nothing but saves
        // the checks.
        if (configEntry != ConfigEntry.getDefaultInstance()) {
            if (configEntry.hasKey()) {
                this.setKey(configEntry.getKey());
            }
            if (configEntry.hasValue()) {
                this.setValue(configEntry.getValue());
            }
            if (configEntry.hasCount()) {
                this.setCount(configEntry.getCount());
            }
        }
        return this;
    }

    public final ConfigEntryBuilder setKey(final c key) {
        // Null is rejected before the presence bit is set, so a failed call leaves the builder
        // unchanged.
        if (key == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x1;
        this.key = key;
        return this;
    }

    public final ConfigEntryBuilder setValue(final c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.value = value;
        return this;
    }

    /**
     * Setting 0 still marks count as present, so ConfigEntry.a writes it even though it equals the
     * default.
     */
    public final ConfigEntryBuilder setCount(final int count) {
        this.bitField0 |= 0x4;
        this.count = count;
        return this;
    }

    private ConfigEntryBuilder copy() {
        return new ConfigEntryBuilder().mergeFrom(this.buildPartial());
    }

    public final ConfigEntry build() {
        final ConfigEntry buildPartial = this.buildPartial();
        // A fresh entry's isInitialized returns true, so build returns the same entry that
        // buildPartial made.
        if (!buildPartial.isInitialized()) {
            throw new m();
        }
        return buildPartial;
    }

    /**
     * Fields are copied whether or not their bit is set; only bitField decides what the entry
     * reports and writes. Example: after setCount(5) alone, result.bitField is 0x4, while key and
     * value hold c.a.
     */
    public final ConfigEntry buildPartial() {
        final ConfigEntry result = new ConfigEntry('\0');
        int bits = this.bitField0;
        int n = 0;
        if ((0x1 & bits) == 0x1) {
            n = 1;
        }
        result.key = this.key;
        if ((bits & 0x2) == 0x2) {
            n |= 0x2;
        }
        result.value = this.value;
        if ((bits & 0x4) == 0x4) {
            n |= 0x4;
        }
        result.count = this.count;
        result.bitField = n;
        return result;
    }

    @Override
    public final i b() {
        return this.copy();
    }

    @Override
    public final l b(final d input, final g registry) {
        return this.mergeFields(input);
    }

    @Override
    public final b_2 a(final d input, final g registry) {
        return this.mergeFields(input);
    }

    @Override
    public final b_2 c() {
        return this.copy();
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
