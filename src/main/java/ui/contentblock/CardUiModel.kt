/*
 * Models the three states of an event-ticket card as a sealed hierarchy, so an exhaustive when
 * must cover NotAttributed, Attributed and GivenUp; each carries an EventTicket.Id and a
 * description beside the shared text fields.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.wallet.EventTicket
import java.net.URL

sealed interface CardUiModel : MarkerUiModel {
    /**
     * Null when the card has no image to show.
     */
    val image: URL?
    val tag: CharSequence
    val title: CharSequence
    val subTitle: CharSequence

    /**
     * Carries no sport, date, time or location blocks.
     */
    data class NotAttributed(
        val id: EventTicket.Id,
        override val image: URL?,
        override val tag: CharSequence,
        override val title: CharSequence,
        override val subTitle: CharSequence,
        val description: CharSequence,
    ) : CardUiModel

    /**
     * All four info blocks are non-null here.
     */
    data class Attributed(
        val id: EventTicket.Id,
        override val image: URL?,
        override val tag: CharSequence,
        override val title: CharSequence,
        override val subTitle: CharSequence,
        val description: CharSequence,
        val sport: InfoBlockUiModel,
        val date: InfoBlockUiModel,
        val time: InfoBlockUiModel,
        val location: InfoBlockUiModel,
    ) : CardUiModel

    /**
     * Like Attributed, but any of the four info blocks may be null, so consumers must handle each
     * one being missing.
     */
    data class GivenUp(
        val id: EventTicket.Id,
        override val image: URL?,
        override val tag: CharSequence,
        override val title: CharSequence,
        override val subTitle: CharSequence,
        val description: CharSequence,
        val sport: InfoBlockUiModel?,
        val date: InfoBlockUiModel?,
        val time: InfoBlockUiModel?,
        val location: InfoBlockUiModel?,
    ) : CardUiModel
}
