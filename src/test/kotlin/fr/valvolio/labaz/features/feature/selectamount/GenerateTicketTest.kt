/*
 * Checks the amount picker against its grant's balance, counted in cents. The first test collects
 * the model's content on a MainScope and steers it with amount actions. With a balance of 5000,
 * picking 6000 flags the amount invalid and disables validation. Picking 2000 and sending
 * DismissAmount opens the validation dialog and leaves 3000. The second test composes the screen
 * directly from a hand-built UI model and checks the wording of the over-balance message.
 */
package fr.valvolio.labaz.features.feature.selectamount

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selectamount.SelectAmountUiModel
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.withHostActivity
import uimodel.ContentStatus

/**
 * J18: an amount within the grant's balance makes a ticket and lowers the balance; an amount over
 * it is marked invalid and cannot be submitted, with the balance left written as the screen writes
 * amounts. Amounts are in the API's unit (cents).
 */
@RunWith(RobolectricTestRunner::class)
class GenerateTicketTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun amountWithinBalanceMakesATicketAndOverItIsRefused() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(SelectAmountViewModel::class.java, "value" to "g-sport")
        var state: SelectAmountUiModel? = null
        val scope = MainScope()
        // Non-loaded states map to null, so state stays null until content arrives; the scope is
        // cancelled at the end to stop this collection.
        scope.launch { model.contentState.collect { state = (it as? ContentStatus.LoadedState)?.content } }
        awaitUntil { state?.grantBalanceCardUiModel?.currentBalance == EuroAmount(5000) }

        model.onAction(SelectAmountAction.OnAmountChanged(EuroAmount(6000)))
        awaitUntil { state?.selectedAmount == EuroAmount(6000) }
        assertTrue(state!!.showInvalidSelectedAmountError)
        assertFalse(state!!.canValidate)

        model.onAction(SelectAmountAction.OnAmountChanged(EuroAmount(2000)))
        model.onAction(SelectAmountAction.DismissAmount)
        // 5000 − 2000 = 3000, so the wait holds only once the dialog shows and the balance has
        // dropped by the picked amount.
        awaitUntil { state?.showValidationDialog == true && state?.grantBalanceCardUiModel?.currentBalance == EuroAmount(3000) }
        assertEquals(EuroAmount(2000), state!!.selectedAmount)
        scope.cancel()
    }

    @Test
    fun invalidAmountMessageWritesTheBalanceLeftInEuros() {
        TestApp.startFirebase()
        val grant = GrantBalanceCardUiModel("Pass Sport Jeunes", Grant.Id("g-sport"), EuroAmount(5000), EuroAmount(6500))
        compose.setContent {
            // The grant card's last amount, 6500, is the one the message writes: 6500 cents is 65
            // €, and the picked 7000 is over it.
            SelectAmountScreen(SelectAmountUiModel(grant, EuroAmount(7000), true, false, false), {}, {}, {}, {}, {}, {}, {})
        }
        // The number and the € sign are joined by U+202F, the narrow no-break space.
        compose.onNodeWithText("Montant invalide : il te reste 65\u202f€ sur cette aide.").assertExists()
    }
}
