/*
 * Unit tests for small helpers: CollectionArrays copying a collection into an array under the
 * Collection.toArray rules, JavaTypes giving the boxed Java class of a Kotlin class,
 * SparseArrayKt.contains, and the list of keyboard pages from Modes.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.collection.SparseArrayCompat;

import app.util.collections.CollectionArrays;

import com.beldavo.keyboard.style.Modes;
import com.beldavo.keyboard.util.SparseArrayKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

public class HelpersTest {
    private final List<String> abc = Arrays.asList("a", "b", "c");

    @Test
    public void collectionToArrayCopiesIntoANewArray() {
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionArrays.toArray(abc));
        assertEquals(0, CollectionArrays.toArray(Collections.emptyList()).length);
    }

    @Test
    public void collectionIntoArrayFillsTheCallersArrayOrMakesALargerOne() {
        Object[] room = {"x", "x", "x", "x", "x"};
        assertSame(room, CollectionArrays.toArray(abc, room));
        // With room to spare, the slot right after the last element is set to null and later slots
        // keep their values, so index 3 becomes null and index 4 stays x.
        assertArrayEquals(new Object[] {"a", "b", "c", null, "x"}, room);

        Object[] small = new String[1];
        // A one-slot array cannot hold three elements, so a new array of size three is returned
        // and small is left aside.
        Object[] grown = CollectionArrays.toArray(abc, small);
        assertNotSame(small, grown);
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);

        Object[] forEmpty = {"x"};
        assertSame(forEmpty, CollectionArrays.toArray(Collections.emptyList(), forEmpty));
        // An empty collection still nulls slot 0 of the given array.
        assertNull(forEmpty[0]);
    }

    @Test
    public void kotlinClassGivesTheBoxedJavaClass() {
        assertEquals(Integer.class, JavaTypes.javaObjectType(JvmClassMappingKt.getKotlinClass(int.class)));
        // Primitives, void included, map to their wrapper classes, while String maps to itself.
        assertEquals(Void.class, JavaTypes.javaObjectType(JvmClassMappingKt.getKotlinClass(void.class)));
        assertEquals(String.class, JavaTypes.javaObjectType(JvmClassMappingKt.getKotlinClass(String.class)));
    }

    @Test
    public void sparseArrayContainsAndModes() {
        SparseArrayCompat<String> array = new SparseArrayCompat<>();
        array.put(3, "three");
        assertTrue(SparseArrayKt.contains(array, 3));
        assertFalse(SparseArrayKt.contains(array, 4));
        // These pages, 0 to 3 in order, are what selectLanguage builds.
        assertEquals(Arrays.asList(0, 1, 2, 3), Modes.Companion.getModes());
    }
}
