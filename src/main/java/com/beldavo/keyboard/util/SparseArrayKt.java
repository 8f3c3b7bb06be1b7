package com.beldavo.keyboard.util;

import androidx.collection.SparseArrayCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SparseArrayKt {
    /**
     * A key counts as present when indexOfKey(key) is non-negative; negative results mean absent.
     */
    public static final <T> boolean contains(SparseArrayCompat<T> $this$contains, int key) {
            Intrinsics.checkNotNullParameter($this$contains, "$this$contains");
            return $this$contains.indexOfKey(key) >= 0;
    }
}
