// Stand-in for the uni-app runtime's UTS Number helpers: JS-style arithmetic and comparison on
// kotlin.Number (whole numbers stay whole), Math.max and toString(radix).
package io.dcloud.uts

private fun Number.isWhole(): Boolean = this is Int || this is Long || this is Short || this is Byte

private fun whole(value: Long): Number =
    if (value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else value

operator fun Number.compareTo(other: Number): Int =
    if (isWhole() && other.isWhole()) toLong().compareTo(other.toLong()) else toDouble().compareTo(other.toDouble())

operator fun Number.plus(other: Number): Number =
    if (isWhole() && other.isWhole()) whole(toLong() + other.toLong()) else toDouble() + other.toDouble()

operator fun Number.minus(other: Number): Number =
    if (isWhole() && other.isWhole()) whole(toLong() - other.toLong()) else toDouble() - other.toDouble()

operator fun Number.times(other: Number): Number =
    if (isWhole() && other.isWhole()) whole(toLong() * other.toLong()) else toDouble() * other.toDouble()

operator fun Number.plus(other: String): String = toString() + other

operator fun Number.inc(): Number = this + 1

/** JS style: a whole value prints without ".0". */
fun Number.toString(radix: Int): String =
    if (isWhole() || toDouble() == kotlin.math.floor(toDouble())) java.lang.Long.toString(toLong(), radix) else toDouble().toString()

object Math {
    fun max(vararg values: Number): Number = values.reduce { a, b -> if (b > a) b else a }
}
