/*
 * Backs the organisation detail screen by decoding its navigation destination from saved state,
 * watching the organisation's details and exposing them as a content status. At construction a
 * coroutine collects the details flow for the destination's organisation id and maps each value,
 * with the grant's current balance, into the UI model behind state. The screen sends DetailAction
 * values to onAction, which either navigates through the top-level navigator, opens an external
 * app from a built URI, or resets state to loading and runs the partner and subcategory refresh
 * use cases. Subclasses only supply popBackStack.
 */
package features.organisation.detail

import android.net.Uri
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.model.Activity
import app.ui.converters.collectIn
import app.usecase.OrganisationDetailsFlowUseCase
import app.usecase.RepositoryUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.PartnerDetailsRepository
import repository.PartnerFacetsRepository
import ui.contentblock.ActivitiesLocationsSectionUiModel
import ui.contentblock.BodyUiModel
import ui.contentblock.ContactInfoUiModel
import ui.contentblock.ContactInfoUiModel.ContactType
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.OrganisationAddressUiModel
import ui.contentblock.TagFlowUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import uimodel.ContentStatus

/**
 * Subclasses choose the back behaviour, while loading, mapping and every other action are handled
 * here.
 */
abstract class OrganisationDetailViewModel internal constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getOrganisationDetailsFlowUseCase: OrganisationDetailsFlowUseCase,
    private val refreshPartnerUseCase: RepositoryUseCase<PartnerDetailsRepository>,
    private val refreshSubCategoriesUseCase: RepositoryUseCase<PartnerFacetsRepository>,
    private val organisationDetailsUiMapper: OrganisationDetailUiMapper,
    val featureFlags: FeatureFlags,
    private val tracker: Tracker
) :
    BaseViewModel<DetailAction>(logger, savedStateHandle) {

    companion object {
        /**
         * A fully populated sample detail model built from literal values, covering each content
         * block kind used on this screen, including a Loading block mixed among the loaded ones.
         */
        val defaultState = OrganisationDetailUiModel(
            listOf(
                "https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",
                "https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",
                "https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",
                "https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",
            ),
            "https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",
            true,
            listOf(
                Title1UiModel(
                    "Structure Exemple",
                ),
                TagFlowUiModel(
                    listOf(
                        "Aikido",
                        "Basketball",
                        "Boxe",
                        "Judo",
                        "Jujitsu",
                        "Karaté",
                        "Test",
                        "Test",
                        "Test",
                        "Test",
                        "Test",
                        "Test",
                        "Test",
                        "Test",
                    ),
                ),
                Title2UiModel(
                    "À propos",
                ),
                BodyUiModel(
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                ),
                ContentBlockUiModel.Highlight(
                    listOf(
                        BodyUiModel(
                            "Retrouve tes coupons générés dans ton wallet. Un coupon peut être utilisé dans n’importe quelle structure affiliée à ton aide Sport & Culture \uD83C\uDFB7.",
                        ),
                    ),
                ),
                Title2UiModel(
                    "Où s'inscrire",
                ),
                OrganisationAddressUiModel(
                    "Adresse 1",
                    "1 rue de l'Exemple, 75000 Paris",
                ),
                OrganisationAddressUiModel(
                    "Adresse 2",
                    "1 rue de l'Exemple, 75000 Paris",
                ),
                ContentBlockUiModel.Loading,
                Title2UiModel(
                    "Informations et contact",
                ),
                ContactInfoUiModel(
                    type = ContactType.PHONE,
                    text = "0100000000",
                ),
                ContactInfoUiModel(
                    type = ContactType.MAIL,
                    text = "contact@structure.example",
                ),
                ContactInfoUiModel(
                    type = ContactType.URL,
                    text = "structure.example",
                ),
                Title2UiModel(
                    "Lieu(x) d’activité(s)",
                ),
                ActivitiesLocationsSectionUiModel(
                    "Sports de ballon",
                    listOf(
                        Activity.Id("0") to "Football",
                        Activity.Id("1") to "Tennis",
                    ),
                ),
                ActivitiesLocationsSectionUiModel(
                    "Sports de combat",
                    listOf(
                        Activity.Id("0") to "Judo",
                        Activity.Id("1") to "Karate",
                    ),
                ),
            ),
        )
    }

    /**
     * Starts as LoadingState, so the screen shows loading until the first mapped value arrives or
     * a refresh resets it.
     */
    private val mutableState =
        MutableStateFlow<ContentStatus<OrganisationDetailUiModel>>(
            ContentStatus.LoadingState,
        )

    /**
     * The state of the content. This is a [StateFlow] to be collected from the UI.
     */
    val state: StateFlow<ContentStatus<OrganisationDetailUiModel>> = mutableState.asStateFlow()

    /**
     * Decoding runs once, on the first getDestination call, and is cached for the ViewModel's
     * lifetime, so the organisation id and grant stay fixed even if saved state changes later.
     */
    private val destinationLazy = lazy {
        SavedStateDecoder(this@OrganisationDetailViewModel.savedStateHandle)
            .decodeValue(OrganisationDetailsDestination.serializer())
    }

    init {
        viewModelScope.launch {
            // The reference to mutableState's value property is handed to collectIn along with the
            // organisation id, a mapping lambda and an empty lambda. Results then reach state with
            // no other code in this class.
            getOrganisationDetailsFlowUseCase.collectIn(
                mutableState::value,
                getDestination().organisationId,
                {
                    // The balance is read through the cached destination on every emission, so
                    // each mapping uses the grant captured at navigation time and not a live
                    // balance.
                    organisationDetailsUiMapper.map(
                        it.organisation,
                        it.subCategories,
                        getDestination().grant.currentBalance,
                    )
                },
                { },
            )
        }
    }

    private fun getDestination() = destinationLazy.value

    /**
     * Each subclass decides which graph OnBackPressed pops back.
     */
    protected abstract fun popBackStack()

    /**
     * Each action branch starts its own work, and most of them launch a coroutine in
     * viewModelScope, so that work is cancelled when the ViewModel is cleared.
     */
    override fun onAction(action: DetailAction) {
        // The when covers every DetailAction case, so adding a new action means adding a branch
        // here.
        when (action) {
            is DetailAction.OnBackPressed -> popBackStack()
            is DetailAction.OnActivityLocation -> navigateToActivityLocations(action.activityId)
            is DetailAction.OnRetry -> refreshContent()
            is DetailAction.OnContact -> navigateToContactApp(action.contact)
            is DetailAction.OnOpenWebsite -> {
                navigateToTicketGeneration()
            }

            is DetailAction.OnSeeMap -> navigateToMapApp(action.address)
            is DetailAction.OnCallPhone -> {
                navigateToNotifications()
            }

            is DetailAction.OnSendMail -> {
                navigateToAccount()
            }
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            // The analytics event is sent before navigating, inside the same coroutine.
            tracker.trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonNotifications)
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun navigateToTicketGeneration() {
        viewModelScope.launch {
            // The whole grant from the destination is passed on as the argument of the grant
            // balance destination.
            topLevelNavigator.navigateWithArgs(
                Destination.GrantBalanceDestination,
                getDestination().grant,
            )
        }
    }

    private fun refreshContent() {
        viewModelScope.launch {
            // Loading is set before the refreshes run, so a retry shows loading at once even if
            // the previous state was an error.
            mutableState.value = ContentStatus.LoadingState
            // The partner refresh runs first and the subcategory refresh after it, within the same
            // coroutine.
            refreshPartnerUseCase.execute()
            refreshSubCategoriesUseCase.execute()
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            // As with the notifications route, the tracking call comes before the navigation call.
            tracker.trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonProfile)
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToActivityLocations(activityId: Activity.Id) {
        viewModelScope.launch {
            // The partner id comes from the decoded destination and the activity id from the
            // action, so the activity screen is scoped to this organisation.
            topLevelNavigator.navigateWithArgs(
                Destination.ActivityDestination,
                Destination.ActivityDestination.Params(
                    partnerId = getDestination().organisationId,
                    activityId = activityId,
                ),
            )
        }
    }

    private fun navigateToContactApp(contact: ContactInfoUiModel) {
        // The prefix is picked per contact type, and because the when is used as a value it must
        // cover every ContactType.
        val beforeSchemaSlash = when (contact.type) {
            ContactType.PHONE -> {
                "tel:"
            }

            ContactType.MAIL -> {
                "mailto:"
            }

            ContactType.URL -> {
                "https://"
            }
        }

        // The scheme is stripped first so that it is not duplicated when the text already contains it
        val deeplink =
            if (contact.type == ContactType.URL && contact.text.startsWith("http://", ignoreCase = true)) {
                Uri.parse(contact.text.toString())
            } else {
                // Removing and then re-adding the prefix gives one prefix whether or not the text
                // had it, so mailto:x and x both become mailto:x. This only works for a prefix
                // written in exactly the same case, because removePrefix is case-sensitive here.
                Uri.parse("$beforeSchemaSlash${contact.text.removePrefix(beforeSchemaSlash)}")
            }
        // The URI is built synchronously, and only the navigateOut call runs in the coroutine.
        viewModelScope.launch { topLevelNavigator.navigateOut(deeplink) }
    }

    private fun navigateToMapApp(address: String) {
        // The address text is put as-is into the query of a geo URI centred on 0,0, so the map app
        // looks the address up by text instead of using coordinates.
        val deeplink = Uri.parse("geo:0,0?q=$address")
        viewModelScope.launch { topLevelNavigator.navigateOut(deeplink) }
    }
}
