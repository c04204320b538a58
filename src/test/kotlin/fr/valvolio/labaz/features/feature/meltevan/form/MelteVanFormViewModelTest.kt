/*
 * Drives the contest form's view model through a full journey and checks its screen's submit
 * button. The form is loaded for one contest, and the test waits until the postal-code list is
 * filled, since the city lookup uses that list. The user then fills every field except the postal
 * code. Changing only the postal code moves the submit state between enabled and disabled. The
 * real button is clicked at the end, and the participation flow is watched for success.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.combobox.ComboBoxItem.Value as ValueItem
import drarorex.ui.ParticipationState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.withHostActivity
import ui.button.ButtonState

/**
 * J29: "Envoyer" stays off while the form is incomplete; 75001 fills in Paris from the app's
 * postal-code data, an unknown postal code turns submit off, and the filled-in form is sent to the
 * contest and ends in the success dialog.
 */
@RunWith(RobolectricTestRunner::class)
class MelteVanFormViewModelTest {
    /**
     * Compose rule; withHostActivity chains it with an activity that hosts the form screen.
     */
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

    @Test
    fun postalCodeGivesCityUnknownCodeBlocksSubmitAndValidFormIsSent() {
        TestApp.signIn(urls)
        val form = TestApp.viewModel(HomeMelteVanFormViewModel::class.java, "contestId" to "c-match")
        awaitUntil { form.state.value.postalCodes.isNotEmpty() }
        compose.setContent { MelteVanFormScreen(form) }
        // The button sits below the fold, so the list is scrolled to it before its state is
        // asserted.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Envoyer"))
        // Nothing is chosen yet, so the button must be off.
        compose.onNodeWithText("Envoyer").assertIsNotEnabled()
        // Only value entries are kept, so indexes 1 to 3 below count value entries only; at least
        // four are needed.
        val sports = form.state.value.preferences1.filterIsInstance<ValueItem>()
        form.onAction(FormEvent.OnSexSelection(MelteVanFormUiModel.Sex.Female))
        form.onAction(FormEvent.OnHasFederationChange(false))
        form.onAction(FormEvent.OnNeedPfrPlacesChange(false))
        // Three different sports fill the three preferences, which are all set before any postal
        // code is given.
        form.onAction(FormEvent.OnPreference1Change(sports[1]))
        form.onAction(FormEvent.OnPreference2Change(sports[2]))
        form.onAction(FormEvent.OnPreference3Change(sports[3]))

        form.onAction(FormEvent.OnPostalCodeChange(ValueItem("75001")))
        // With every other field set, a known code is the last thing needed to turn submit on.
        awaitUntil { form.state.value.submitState == ButtonState.ENABLED }
        assertEquals("Paris", form.state.value.selectedCity?.label)

        // A code absent from the loaded list turns submit off and raises the postal-code error
        // flag.
        form.onAction(FormEvent.OnPostalCodeChange(ValueItem("00000")))
        awaitUntil { form.state.value.submitState == ButtonState.DISABLED }
        assertEquals(true, form.state.value.postalCodeWrong)

        // Going back to a known code turns submit on again, so the error state does not stick.
        form.onAction(FormEvent.OnPostalCodeChange(ValueItem("75001")))
        awaitUntil { form.state.value.submitState == ButtonState.ENABLED }
        compose.onNodeWithText("Envoyer").performClick()
        // The submission ends in success only on the participation flow, which the test polls.
        awaitUntil { form.participation.value == ParticipationState.SUCCESS }
    }
}
