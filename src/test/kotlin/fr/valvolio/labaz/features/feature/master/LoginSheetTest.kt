/*
 * Checks that a guest's register action on a contest opens the master screen's login sheet, and
 * that dismissing it closes the sheet again. The master and contest view models are built
 * separately, so the test can see the contest action reach the master model only through the
 * master's sheet flag, which it polls. No sign-in happens here, which is what makes the user a
 * guest.
 */
package fr.valvolio.labaz.features.feature.master

import app.main.MasterStateVariant
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent
import fr.valvolio.labaz.features.feature.detail.eventdetail.OffersDraroRexViewModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import uimodel.ContentStatus

/**
 * J04: a guest who taps "Jouer" on a contest gets the master screen's login sheet; closing it
 * hides it again.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSheetTest {
    /**
     * The stub servers start once before all tests of the class and stop after the last one.
     */
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun guestPlayingOpensTheLoginSheet() {
        val master = TestApp.viewModel(MasterViewModel::class.java)
        val contest = TestApp.viewModel(OffersDraroRexViewModel::class.java, "contestId" to "c-festival")
        awaitUntil { contest.contentStateFlow.value is ContentStatus.LoadedState }
        // The sheet must start closed, so the later true can only come from the register action.
        assertFalse(master.bottomSheetState.value)

        // The action is sent only once the contest content has loaded.
        contest.onAction(DraroRexEvent.OnRegister)
        awaitUntil { master.bottomSheetState.value }

        master.onAction(MasterStateVariant.BottomSheetDismissed)
        awaitUntil { !master.bottomSheetState.value }
    }
}
