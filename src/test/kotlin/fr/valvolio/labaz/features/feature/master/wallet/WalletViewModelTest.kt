package fr.valvolio.labaz.features.feature.master.wallet

import fr.valvolio.labaz.core.model.unit.EuroAmount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.DalriDorUiModel
import uimodel.ContentStatus

/**
 * J19: a guest is asked to log in; once signed in, the wallet lists the active tickets by kind (a
 * coupon with its amount) and the expired ones in their own tab.
 */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun guestThenSignedInSeesActiveAndExpiredTickets() {
        val model = TestApp.viewModel(WalletViewModel::class.java)
        awaitUntil { model.state.value.contentOrNull == WalletUiModel.NotConnected }

        TestApp.signIn(urls)
        awaitUntil { model.state.value.contentOrNull is WalletUiModel.Connected }
        val wallet = model.state.value.contentOrNull as WalletUiModel.Connected
        assertEquals(listOf("t-101" to EuroAmount(1000)), wallet.active.grantTickets!!.map { it.id.value to it.amount })
        assertEquals(listOf("t-103"), wallet.active.eventTickets!!.map { it.id.value })
        val expired = (wallet.expired.expired as ContentStatus.LoadedState).content
        assertEquals(listOf("t-102"), expired.filterIsInstance<DalriDorUiModel>().map { it.id.value })
    }
}
