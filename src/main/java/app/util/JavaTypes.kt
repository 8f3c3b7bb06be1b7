@file:JvmName("a_2")

package app.util

import c.j.b_2

/**
 * Returns the [Class] for this type reference. If this is a primitive type (e.g. int, boolean,
 * void) returns the corresponding boxed java type (e.g. Int.class, Boolean.class, Void.class).
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> b_2<T>.a(): Class<T> {
  // Primitive classes come back as their wrapper, so int maps to Integer and void to Void; any
  // other class is returned unchanged.
  return (this as c.g.c.b_2).a().let { type -> when {
      type.isPrimitive -> when (type.name) {
        "void" -> Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "long" -> java.lang.Long::class.java
        "char" -> java.lang.Character::class.java
        "float" -> java.lang.Float::class.java
        "double" -> java.lang.Double::class.java
        else -> type
      }
      else -> type
    } as Class<T> }
}
