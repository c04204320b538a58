/*
 * Sealed, so its implementations must be declared in this module and package.
 */
package ui.contentblock

sealed interface MarkerUiModel : ContentBlockUiModel
