package fr.valvolio.labaz.features.feature.master.wallet

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil

/**
 * J23: on an event ticket with no contact preference, a valid French number typed and validated is
 * saved at the back end, and the prompt goes away.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPreferenceTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun validatedPhoneHidesThePrompt() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(WalletViewModel::class.java)
        fun ticket() = (model.state.value.contentOrNull as? WalletUiModel.Connected)?.active?.eventTickets?.single()
        awaitUntil { ticket()?.showPhonePrompt == true }

        model.onAction(WalletAction.OnChangePhone("0612345678"))
        awaitUntil { ticket()!!.phoneNumber.isFrench }
        model.onAction(WalletAction.OnValidatePhone(ticket()!!.id))
        awaitUntil { ticket()!!.showPhonePrompt.not() }
    }
}
