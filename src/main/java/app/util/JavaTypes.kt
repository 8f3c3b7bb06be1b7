@file:JvmName("JavaTypes")

package app.util

import kotlin.reflect.KClass

/**
 * Returns the [Class] for this type reference. If this is a primitive type (e.g. int, boolean,
 * void) returns the corresponding boxed java type (e.g. Int.class, Boolean.class, Void.class).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
  // Primitive classes come back as their wrapper, so int maps to Integer and void to Void; any
  // other class is returned unchanged.
  return this.java.let { type -> when {
      type.isPrimitive -> when (type.name) {
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        else -> type
      }
      else -> type
    } as Class<T> }
}
