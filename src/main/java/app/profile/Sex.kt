/*
 * Two-valued enum; ordinals follow declaration order, Female 0 and Male 1.
 */
package app.profile

enum class Sex {
    Female,
    Male
}
