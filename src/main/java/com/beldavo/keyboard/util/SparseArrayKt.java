package com.beldavo.keyboard.util;

import a.d.h;

import app.util.collections.f;

public final class SparseArrayKt {
    /**
     * A key counts as present when g(key) is non-negative; negative results mean absent.
     */
    public static final <T> boolean contains(h<T> $this$contains, int key) {
            f.d($this$contains, "$this$contains");
            return $this$contains.g(key) >= 0;
    }
}
