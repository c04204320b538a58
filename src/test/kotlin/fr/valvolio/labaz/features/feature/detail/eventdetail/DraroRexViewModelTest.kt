package fr.valvolio.labaz.features.feature.detail.eventdetail

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.main.MasterNavGraph
import app.navigation6.NavigatorCommand
import fr.valvolio.labaz.features.DestinationNavigator
import drarorex.ui.ParticipationState
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel.ActionButtonState
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.destinationOfTap
import testing.nextOf
import testing.withHostActivity
import uimodel.ContentStatus

/**
 * J27, J28 and J30 on contests of the seed.
 */
@RunWith(RobolectricTestRunner::class)
class DraroRexViewModelTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    private lateinit var model: DraroRexViewModel

    private val content get() = (model.contentStateFlow.value as ContentStatus.LoadedState).content

    /** Opens the contest from the Deals tab, once its details are in. */
    private fun open(contestId: String) {
        TestApp.signIn(urls)
        model = TestApp.viewModel(OffersDraroRexViewModel::class.java, "contestId" to contestId)
        awaitUntil { model.contentStateFlow.value !is ContentStatus.LoadingState }
    }

    /** J27: the contest shows its title and the play button while it is open. */
    @Test
    fun openContestOffersToPlay() {
        open("c-match")
        assertEquals("Places pour les Jeux", content.title)
        assertEquals(ActionButtonState.Play, content.actionButtonState)
    }

    /** J28: taking part shows the success dialog, and the button then reads registered. */
    @Test
    fun takingPartRegistersTheUser() {
        open("c-festival")
        model.onAction(DraroRexEvent.OnRegister)
        awaitUntil { model.screenStateFlow.value != ParticipationState.NONE && content.actionButtonState == ActionButtonState.Registered }
        assertEquals(ParticipationState.SUCCESS, model.screenStateFlow.value)
    }

    /** J28: a user who fails one of the contest's rules (an e-mail address not yet verified) is told so. */
    @Test
    fun failedRuleDeniesTakingPart() {
        val changeEmail = Request.Builder().url("${urls.api}me/__update-email").header("Authorization", "Bearer ${TestApp.signIn(urls)}")
            .put("""{"email": "camille@exemple.fr"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(changeEmail).execute().close()
        open("c-match")
        model.onAction(DraroRexEvent.OnRegister)
        awaitUntil { model.screenStateFlow.value != ParticipationState.NONE }
        assertEquals(ParticipationState.DENIED, model.screenStateFlow.value)
    }

    /** J27: on a drawn contest the user won, "Voir mon billet" opens the Wallet tab. */
    @Test
    fun wonContestOpensTheWallet() {
        open("c-concert")
        compose.setContent { DraroRexScreen(model) }
        assertEquals(WalletTabDestination, compose.destinationOfTap(MasterNavGraph.navigator, "Voir mon billet"))
    }

    /** J30: on the referral card, a tap on the code copies it and "Partager mon code" sends it. */
    @Test
    fun referralCardCopiesAndSharesTheCode() {
        open("c-festival")
        compose.setContent { DraroRexScreen(model) }
        // The rules button follows the card, which is then clear of the bottom bar's "Jouer".
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Règlement du jeu"))

        compose.onNodeWithText("Mon code : CAMILLE25").performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals("CAMILLE25", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val chooser = nextOf(TestApp.singletonOf(DestinationNavigator::class.java).commandFlow) {
            compose.onNodeWithText("Partager mon code").performClick()
        } as NavigatorCommand.StartActivity
        val send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Rejoins-moi sur l’app avec mon code de parrainage CAMILLE25", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
