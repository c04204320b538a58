/*
 * Names the two states that keyboardAsState reports: keyboard shown or hidden.
 */
package keyboard

enum class KeyboardState { Opened, Closed }
