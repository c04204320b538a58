/*
 * Defines a closed destination hierarchy whose only member is EmptyDestination.
 */
package fr.valvolio.labaz.features

sealed class NavDestination {
    object EmptyDestination : NavDestination()
}
