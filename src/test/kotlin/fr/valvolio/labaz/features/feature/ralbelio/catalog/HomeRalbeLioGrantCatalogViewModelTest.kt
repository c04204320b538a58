package fr.valvolio.labaz.features.feature.ralbelio.catalog

import androidx.lifecycle.viewModelScope
import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralbelio.catalog.CatalogTab
import ralbelio.catalog.RalbeLioGrantCatalogUiModel
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.OrganisationCardUiModel

/**
 * J12: the culture grant's catalog shows the grant's balance, the partners' categories as tabs and the
 * organisations of the first category's first family; another family's tab shows its own.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRalbeLioGrantCatalogViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun balanceTabsAndTheSelectedCategorysOrganisations() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(HomeRalbeLioGrantCatalogViewModel::class.java, "grantId" to "g-culture")
        var screen: RalbeLioGrantCatalogUiModel? = null
        // The screen state is cold: the organisations are fetched while it is collected.
        model.viewModelScope.launch { model.getScreenState().collect { screen = it.contentOrNull } }
        fun shown() = screen?.run {
            organisationGroups.contentOrNull?.get(selectedCategory)?.get(selectedSubCategory)?.contentOrNull
                ?.map { (it as OrganisationCardUiModel).name }
        }

        awaitUntil { shown() != null && screen?.grantCardState?.contentOrNull != null }
        // 30 € less the 10 € and 5 € coupons the user already holds.
        assertEquals(EuroAmount(1500), screen!!.grantCardState.contentOrNull!!.currentBalance)
        val categories = screen!!.organisationGroups.contentOrNull!!.keys.toList()
        assertEquals(listOf("Sport", "Culture"), categories.map { it.name })
        assertEquals(listOf("Tennis Club de la Roquette"), shown())

        val team = screen!!.organisationGroups.contentOrNull!!.getValue(categories[0]).keys.single { it.name == "Sports collectifs" }
        model.onAction(CatalogTab.OnFilterTab(team))
        awaitUntil { shown() == listOf("AS Belleville Football") }
    }
}
