/*
 * Serializable navigation destination that identifies an event ticket by its draw id and its
 * contest rules id.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.wallet.Draw
import kotlinx.serialization.Serializable

@Serializable
data class EventTicketDetailDestination(
  val drawId: Draw.Id,
  val contestRulesId: Contest.RulesId,
) : NavigationDestination
