/*
 * Checks the immediate update of the newsletter switch. The model is opened with the three
 * settings as arguments. The stub servers are then stopped so the save request cannot succeed, and
 * the switch is turned on. The preference must read true at once, and false again once savingFlow
 * has read true.
 */
package fr.valvolio.labaz.features.feature.profile.account.notificationsettings

import fr.valvolio.labaz.features.feature.profile.account.AccountViewModel
import testing.TestApp
import testing.TestApp.awaitUntil
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import uimodel.ContentStatus

/**
 * J33: a switch moves at once, and moves back with an error when the save fails.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun failedSaveRollsTheSwitchBack() {
        TestApp.signIn(urls)
        val profile = TestApp.viewModel(AccountViewModel::class.java)
        awaitUntil { profile.uiState.value is ContentStatus.LoadedState }
        val model = TestApp.viewModel(
            NotificationSettingsViewModel::class.java,
            "isGlobalNotificationsEnabled" to true, "isInformativeEmailEnabled" to true, "isNewsLetterEnabled" to false,
        )
        // Stopping the servers only here, after the profile has loaded, leaves the save as the
        // request that fails.
        StubServers.stop()

        model.onAction(NotificationSettingsAction.OnNewsletter(true))
        assertTrue(model.preferencesFlow.value.newsletterEnabled)

        awaitUntil { model.savingFlow.value }
        assertFalse(model.preferencesFlow.value.newsletterEnabled)
    }
}
