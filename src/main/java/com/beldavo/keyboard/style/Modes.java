/*
 * Exposes the fixed list 0, 1, 2, 3, built once by Kotlin's listOf, through the singleton
 * Modes.Companion.getModes().
 */
package com.beldavo.keyboard.style;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Modes
{
    private final static List<Integer> modes = CollectionsKt.listOf(0, 1, 2, 3);

    public static final Companion Companion = new Companion();
    public static final class Companion {

        private Companion() { }

        public final List<Integer> getModes()
        {
            return Modes.modes;
        }

    }
}
