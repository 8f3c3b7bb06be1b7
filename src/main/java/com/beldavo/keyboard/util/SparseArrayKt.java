package com.beldavo.keyboard.util;

import androidx.collection.SparseArrayCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SparseArrayKt {
    /**
     * A key counts as present when indexOfKey(key) is non-negative; negative results mean absent.
     */
    public static final <T> boolean contains(SparseArrayCompat<T> array, int key) {
            Intrinsics.checkNotNullParameter(array, "array");
            return array.indexOfKey(key) >= 0;
    }
}
