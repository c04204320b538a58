/*
 * Checks that flatten followed by groupAdjacent turns feed content into teasing blocks. The grants
 * inside the list and the one after it end up in separate groups, because text and a spacer stand
 * between them.
 */
package app.ui.converters

import app.content.GrantContentBlock
import app.content.GrantsTeasingContentBlock
import app.content.ListContentBlock
import app.content.Spacer
import app.content.TextModel
import app.partner.Partner
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Feed content: list blocks are expanded, then each run of adjacent grants becomes one teasing block.
 */
@RunWith(RobolectricTestRunner::class)
class MessageGroupingTest {

    /**
     * Builds a grant block whose id is also its title. The other fields are fixed and play no part
     * in the grouping.
     */
    private fun grant(id: String) = GrantContentBlock(
        grant = Grant(Grant.Id(id), EuroAmount(1000), EuroAmount(500), Partner("Région", Partner.Logo.Region), emptySet(), null, "sport", null),
        amountPrefix = null, amountText = "10 €", title = id, requirements = "", description = "",
        actionText = "Voir", actionType = GrantContentBlock.GrantAction.DismissAction,
    )

    @Test
    fun adjacentGrantsInsideAndOutsideListsAreGrouped() {
        val a = grant("a"); val b = grant("b"); val c = grant("c")
        val text = TextModel("Aides")

        // flatten lifts a and b out of the list so they sit side by side. groupAdjacent then wraps
        // each run of grants and leaves text and Spacer as they are.
        val grouped = listOf(ListContentBlock(listOf(a, b)), text, Spacer, c).flatten().groupAdjacent()

        assertEquals(
            listOf(GrantsTeasingContentBlock(listOf(a, b)), text, Spacer, GrantsTeasingContentBlock(listOf(c))),
            grouped,
        )
    }
}
