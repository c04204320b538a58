/*
 * Builds an instance of a class by calling its primary constructor with placeholder values for
 * every required parameter, recursing into parameters whose types are classes. callWithDefaults
 * leaves out optional parameters so that their Kotlin defaults apply, maps each remaining
 * parameter's class through defaultValueOf, and passes the map to callBy. A class without a
 * primary constructor falls back to its object instance. defaultValueOf returns the supplied value
 * for primitives, String and enums, and for any other class calls callWithDefaults again with that
 * function's own placeholders, not the caller's overrides.
 */
package navigation2

import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor

internal fun <T : Any> KClass<T>.callWithDefaults(
    defaultBoolean: Boolean = false,
    defaultByte: Byte = 0,
    defaultShort: Short = 0,
    defaultInt: Int = 0,
    defaultLong: Long = 0L,
    defaultFloat: Float = 0F,
    defaultDouble: Double = 0.0,
    defaultChar: Char = '_',
    defaultString: String = "_auto_generated_value_",
    defaultEnum: (enumConstants: Array<*>) -> Any = { enumConstants ->
        enumConstants.firstOrNull() ?: throw IllegalStateException()
    },
): T = primaryConstructor
    ?.let { constructor ->
        constructor.parameters.filter { !it.isOptional }
            .associateWith {
                when (val classifier = it.type.classifier) {
                    is KParameter -> throw IllegalArgumentException()
                    is KClass<*> -> defaultValueOf(
                        kClass = classifier,
                        ifBoolean = defaultBoolean,
                        ifByte = defaultByte,
                        ifShort = defaultShort,
                        ifInt = defaultInt,
                        ifLong = defaultLong,
                        ifFloat = defaultFloat,
                        ifDouble = defaultDouble,
                        ifChar = defaultChar,
                        ifString = defaultString,
                        ifEnum = defaultEnum,
                    )
                    else -> throw IllegalStateException()
                }
            }
            .let(constructor::callBy)
    }
    ?: objectInstance ?: throw IllegalArgumentException()

/**
 * The cast is unchecked because each branch yields an untyped value, so the caller must pass a
 * kClass whose value fits T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> defaultValueOf(
    kClass: KClass<out T>,
    ifBoolean: Boolean,
    ifByte: Byte,
    ifShort: Short,
    ifInt: Int,
    ifLong: Long,
    ifFloat: Float,
    ifDouble: Double,
    ifChar: Char,
    ifString: String,
    ifEnum: (enumConstants: Array<*>) -> Any
): T = when {
    kClass == Boolean::class -> ifBoolean
    kClass == Byte::class -> ifByte
    kClass == Short::class -> ifShort
    kClass == Int::class -> ifInt
    kClass == Long::class -> ifLong
    kClass == Float::class -> ifFloat
    kClass == Double::class -> ifDouble
    kClass == Char::class -> ifChar
    kClass == String::class -> ifString
    // Only enum classes have non-null enumConstants. The default chooser returns the first
    // constant and throws when the enum has none.
    kClass.java.enumConstants != null -> ifEnum(kClass.java.enumConstants)
    else -> kClass.callWithDefaults()
} as T
