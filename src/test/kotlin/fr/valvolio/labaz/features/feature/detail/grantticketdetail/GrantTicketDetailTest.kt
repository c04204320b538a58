package fr.valvolio.labaz.features.feature.detail.grantticketdetail

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.navigation.ComposableDestinations
import app.navigation3.NavigationCommand
import fr.valvolio.labaz.features.feature.detail.grantticketdetail.qrcodedetails.QrCodeViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.QrCodeDetailDestination
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.QrCardUiModel
import uimodel.ContentStatus

/**
 * J20: a grant ticket shows its code and QR code; the code goes to the clipboard, and the QR code
 * opens full screen with the same code.
 */
@RunWith(RobolectricTestRunner::class)
class GrantTicketDetailTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun codeIsCopiedAndQrCodeOpensFullScreen() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(DalriDorDetailViewModel::class.java, "dalriDorId" to "t-101")
        awaitUntil { model.detailsStateFlow.value is ContentStatus.LoadedState }
        val card = (model.detailsStateFlow.value as ContentStatus.LoadedState).content.content
            .filterIsInstance<QrCardUiModel>().single()
        assertEquals("CULT-7K2Q", card.subtitle)

        model.onAction(DalriDorDetailAction.OnCopyCode(card.subtitle))
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        assertEquals("CULT-7K2Q", clipboard.primaryClip!!.getItemAt(0).text.toString())

        var opened: QrCodeDetailDestination? = null
        val scope = MainScope()
        scope.launch {
            ComposableDestinations.navigator.commands.collect {
                opened = ((it as? NavigationCommand.Navigate)?.destination as? QrCodeDetailDestination) ?: opened
            }
        }
        model.onAction(DalriDorDetailAction.OnQrCode(card))
        awaitUntil { opened != null }
        scope.cancel()

        val qr = TestApp.viewModel(QrCodeViewModel::class.java, "qrData" to opened!!.qrData, "code" to opened!!.code)
        assertEquals("CULT-7K2Q", (qr.state.value as ContentStatus.LoadedState).content.code)
    }
}
