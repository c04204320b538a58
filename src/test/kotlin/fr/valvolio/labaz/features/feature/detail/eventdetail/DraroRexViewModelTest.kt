package fr.valvolio.labaz.features.feature.detail.eventdetail

import android.content.ClipboardManager
import drarorex.ui.ParticipationState
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel.ActionButtonState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import uimodel.ContentStatus

/**
 * J27, J28 and J30 on open contests of the seed.
 */
@RunWith(RobolectricTestRunner::class)
class DraroRexViewModelTest {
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

    /** J30: copying the referral code puts it in the clipboard. */
    @Test
    fun copyingTheCodeFillsTheClipboard() {
        open("c-festival")
        model.onAction(DraroRexEvent.OnCopyCode("CAMILLE25"))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals("CAMILLE25", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
