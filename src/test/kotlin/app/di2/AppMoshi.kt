package app.di2

import app.logging.Logger
import app.network.adapters.TextBlockAdapterFactory
import com.squareup.moshi.Moshi
import fr.valvolio.labaz.data.network.adapter.ContactPreferencesAdapter
import fr.valvolio.labaz.data.network.adapter.EligibilityRulesAdapter
import fr.valvolio.labaz.data.network.adapter.LocalDateAdapter
import fr.valvolio.labaz.data.network.adapter.RestContentTypeAdapter
import fr.valvolio.labaz.data.network.adapter.RestEventContestAdapter
import fr.valvolio.labaz.data.network.adapter.RestGrantAdapter
import fr.valvolio.labaz.data.network.adapter.RestIconAdapter
import fr.valvolio.labaz.data.network.adapter.RestOfferAdapter
import fr.valvolio.labaz.data.network.adapter.RestTicketAdapter
import fr.valvolio.labaz.data.network.adapter.ZonedDateTimeAdapter
import restjson.ListAdapterFactory

/**
 * The app's Moshi, as NetworkModule makes it from the app's adapters.
 */
internal fun appMoshi(logger: Logger): Moshi = NetworkModule().provideMoshi(
    ContactPreferencesAdapter(logger), EligibilityRulesAdapter(logger), LocalDateAdapter(), RestContentTypeAdapter(),
    RestEventContestAdapter(), RestGrantAdapter(), RestIconAdapter(), RestOfferAdapter(), RestTicketAdapter(),
    ZonedDateTimeAdapter(), TextBlockAdapterFactory(), ListAdapterFactory(logger),
)
