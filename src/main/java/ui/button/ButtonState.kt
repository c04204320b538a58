/*
 * Three button states; LabazButton accepts clicks only when ENABLED.
 */
package ui.button

enum class ButtonState {
    ENABLED,
    DISABLED,
    LOADING
}
