/*
 * Serializable navigation destination carrying exactly one argument, the identifier of a contest.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.contest.Contest
import kotlinx.serialization.Serializable

@Serializable
data class MelteVanFormDestination(val contestId: Contest.Id) : NavigationDestination
