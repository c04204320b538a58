/*
 * Serializable navigation destination carrying only the id of the contest to show.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.contest.Contest
import kotlinx.serialization.Serializable

@Serializable
data class ContestDetailsDestination(val contestId: Contest.Id) :
  NavigationDestination
