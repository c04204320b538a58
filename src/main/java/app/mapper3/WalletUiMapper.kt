/*
 * Turns a TicketState into the wallet screen model: an unauthenticated state becomes NotConnected,
 * and an authenticated one becomes Connected. For a connected wallet, each active ticket list goes
 * through its own mapper. Expired windows are grouped into month blocks, each a title followed by
 * that month's tickets. The clover count and the pagination waiter come from the feature flag and
 * from whether the expired OffsetList is filled.
 */
package app.mapper3

import app.date.format.DateFormatPattern
import app.date.format.formatDate
import app.logging.OffsetList
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.Connected
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.ExpiredContentUiModel
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.NotConnected
import java.time.ZonedDateTime
import locale.AppLocale
import model.AvailabilityWindow
import model.TicketState
import textcase.capitalize
import uimodel.ContentStatus
import uimodel.StatusUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.Title2UiModel
import wallet.ActiveTabUiModel
import javax.inject.Inject

class WalletUiMapper @Inject constructor(
    private val ticketMapper: WalletTicketMapper,
    private val featureFlags: FeatureFlags,
    private val dalriDorMapper: DalriDorMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val melteVanTicketMapper: TicketMapper,
) {
    /**
     * Sorts by availableUntil descending, because second is compared to first, so the latest
     * expiry comes first; a null end is read as the current time at each comparison.
     */
    class AvailableUntilComparator : Comparator<AvailabilityWindow> {
        override fun compare(first: AvailabilityWindow, second: AvailabilityWindow) =
            (second.availableUntil ?: ZonedDateTime.now()).compareTo(first.availableUntil ?: ZonedDateTime.now())
    }

    private fun buildActiveTab(
        activeWallet: TicketState.Authenticated.Active,
        phoneNumber: CharSequence?
    ): ActiveTabUiModel {
        return ActiveTabUiModel(
            grantTickets = activeWallet.grantTickets.map {
                dalriDorMapper.map(it)
            },
            eventTickets = activeWallet.eventTickets.map {
                // Only event tickets get the phone number; expired tickets are later mapped with a
                // null phone number.
                eventTicketMapper.map(it, phoneNumber)
            },
            melteVanTickets = activeWallet.melteVanTickets.map {
                melteVanTicketMapper.map(it)
            }
        )
    }

    /**
     * Equality covers calendar month and year only, so two windows ending on different days of the
     * same month share a key; a key with a null date equals only another null-date key.
     */
    private class MonthYearKey(val date: ZonedDateTime?) : Comparable<MonthYearKey> {
        override fun compareTo(other: MonthYearKey): Int {
            if (this == other) return 0
            // A missing date on either side is compared as the current time; groupBy relies on
            // equals and hashCode, not on this ordering.
            if (other.date == null) return date?.compareTo(ZonedDateTime.now()) ?: 0
            return date?.compareTo(other.date) ?: ZonedDateTime.now().compareTo(other.date)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is MonthYearKey) return false

            return date?.monthValue == other.date?.monthValue && date?.year == other.date?.year
        }

        override fun hashCode(): Int {
            // The hash is month plus year times 100, so month 3 of year Y gives 3 + 100Y, and keys
            // that are equal always hash alike.
            return (date?.monthValue ?: 0) + (date?.year ?: 0) * 100
        }
    }

    /**
     * Sorting before groupBy matters because groupBy keeps keys in first-seen order, so month
     * blocks come out newest first and tickets inside each block keep the sorted order.
     */
    private fun buildContentBlocks(tickets: OffsetList<AvailabilityWindow>): List<ContentBlockUiModel> {
        val mapDateExpiredTickets = tickets
            // leave out NoExpiry tickets
            .filterNot { it is AvailabilityWindow.NoExpiry }
            // we want them from the last expired to the first
            .sortedWith(AvailableUntilComparator())
            // create block for ticket expired in the same month
            .groupBy { MonthYearKey(it.availableUntil) }

        val list = mutableListOf<ContentBlockUiModel>()
        for ((badge, value) in mapDateExpiredTickets) {
            // A key with no date takes its heading from the current month.
            val datePassed = badge.date ?: ZonedDateTime.now()

            val date = datePassed.formatDate(DateFormatPattern.MONTH_YEAR)
                .capitalize(AppLocale.current)

            val title = Title2UiModel(text = date)

            // Tickets the mapper returns as null are dropped, but the month title is still added
            // even when none remain.
            val tickets = value
                .mapNotNull {
                    ticketMapper.toUiTicket(
                        ticket = it,
                        phoneNumber = null,
                        expiredTicket = true,
                    )
                }

            // Each block is the title followed by its tickets, flattened into one list.
            list.addAll(listOf(title) + tickets)
        }

        return list
    }

    fun mapAuthenticated(wallet: TicketState.Authenticated, phoneNumber: CharSequence?): Connected {
        // When the flag is off, cloverNb is null rather than zero.
        val cloverNb = if (featureFlags.isCloversEnabled) {
            wallet.activeTickets.clovers.value
        } else {
            null
        }

        val activeTab = buildActiveTab(
            activeWallet = wallet.activeTickets,
            phoneNumber = phoneNumber
        )
        val contentBlocks = buildContentBlocks(wallet.expiredTickets)
        val expiredTickets = ContentStatus.LoadedState(
            content = contentBlocks
        )

        val walletExpired = ExpiredContentUiModel(
            paginationWaiter = if (wallet.expiredTickets.isFilled) {
                StatusUiModel.LoadingStatus
            } else {
                StatusUiModel.EmptyStatus
            },
            expired = expiredTickets
        )

        return Connected(
            active = activeTab,
            expired = walletExpired,
            cloverNb = cloverNb
        )
    }

    fun map(wallet: TicketState, phoneNumber: CharSequence?): WalletUiModel {
        return when (wallet) {
            is TicketState.Authenticated -> mapAuthenticated(
                wallet = wallet,
                phoneNumber = phoneNumber
            )

            is TicketState.Unauthenticated -> NotConnected
        }
    }
}
