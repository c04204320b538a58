package fr.valvolio.labaz.data.network.model

import com.squareup.moshi.Json

import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.ticket.RestTicket

/**
 * Every section defaults to null, so a wallet may hold any subset of them; the draws section is
 * read from the hyphenated key contest-draw.
 */
data class RestActiveWallet(
    /**
     * Represents all gifts in your wallet.
     */
    val grant: Page<RestTicket<RestGrant>>? = null,

    /**
     * Represents the number of clovers in the wallet.
     */
    val clover: RestClover? = null,

    /**
     * Represents the events in your wallet.
     */
    val contest: Page<RestTicket<RestEventContest>>? = null,

    /**
     * Represents the draws in your wallet.
     */
    @Json(name = "contest-draw") val contestDraw: Page<RestTicket<RestDraw>>? = null
)
