/*
 * Holds navigation event states; Idle is the only one declared.
 */
package fr.valvolio.labaz.features

internal sealed class NavEvent {
    object Idle: NavEvent()
}
