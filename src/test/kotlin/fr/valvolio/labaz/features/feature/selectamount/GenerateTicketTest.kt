package fr.valvolio.labaz.features.feature.selectamount

import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selectamount.SelectAmountUiModel
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import uimodel.ContentStatus

/**
 * J18: an amount within the grant's balance makes a ticket and lowers the balance; an amount over
 * it is marked invalid and cannot be submitted. Amounts are in the API's unit (cents).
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

    @Test
    fun amountWithinBalanceMakesATicketAndOverItIsRefused() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(SelectAmountViewModel::class.java, "value" to "g-sport")
        var state: SelectAmountUiModel? = null
        val scope = MainScope()
        scope.launch { model.contentState.collect { state = (it as? ContentStatus.LoadedState)?.content } }
        awaitUntil { state?.grantBalanceCardUiModel?.currentBalance == EuroAmount(5000) }

        model.onAction(SelectAmountAction.OnAmountChanged(EuroAmount(6000)))
        awaitUntil { state?.selectedAmount == EuroAmount(6000) }
        assertTrue(state!!.showInvalidSelectedAmountError)
        assertFalse(state!!.canValidate)

        model.onAction(SelectAmountAction.OnAmountChanged(EuroAmount(2000)))
        model.onAction(SelectAmountAction.DismissAmount)
        awaitUntil { state?.showValidationDialog == true && state?.grantBalanceCardUiModel?.currentBalance == EuroAmount(3000) }
        assertEquals(EuroAmount(2000), state!!.selectedAmount)
        scope.cancel()
    }
}
