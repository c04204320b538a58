/*
 * Builds ContentBlockUiMapper with all its sub-mappers and checks two mappings: a page of blocks
 * that includes a nested list and group, and the action text of a closed contest card. One
 * textMapper instance is passed to both BulletListUiMapper and the main mapper, so text blocks map
 * the same way inside and outside bullet lists.
 */
package app.ui.mapper

import app.content.ContentGroup
import app.content.ContestContentBlock
import app.event.Event
import app.event.Prize
import app.content.Header3
import app.content.LargeTitleContentBlock
import app.content.ListContentBlock
import app.content.PageBreak
import app.content.Spacer
import app.content.TextModel
import app.content.Title1ContentBlock
import app.logging2.TimberLogger
import balance.CloverAmount
import balance.ContestTicketAmount
import fr.valvolio.labaz.core.model.contest.Contest
import feature.flags.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tickets.EventTicketAmount
import java.time.ZonedDateTime
import ui.contentblock.BodyUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.LargeTitleUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title3UiModel

/**
 * A content page becomes UI models block by block; lists and groups are mapped recursively. A
 * contest card shows "registered" only to a user who holds its tickets.
 */
@RunWith(RobolectricTestRunner::class)
class ContentBlockUiMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val grantMapper = ContentBlockMapper()
    private val offerMapper = OfferMapper()
    private val textMapper = TextContentBlockMapper(TextUiMapper(), LargeTitleMapper(), Title1Mapper(), Title2Mapper(), Title3Mapper())
    /**
     * Arguments are positional, so their order must follow the constructor's parameters.
     * grantMapper and offerMapper each appear twice: once directly and once inside the mapper that
     * wraps them.
     */
    private val mapper = ContentBlockUiMapper(
        AddressModelMapper(), BulletListUiMapper(textMapper), ValueMapper(), NegativeResultMapper(context),
        GenericContestUiMapper(context), ContestCellMapper(context), EventTicketWonMapper(),
        PositiveResultMapper(context), BannerMapper(), grantMapper,
        GrantsUiMapper(grantMapper, FeatureFlags(true, true, true, true, true)), DalriDorMapper(context),
        HighlightedParagraphUiMapper(TimberLogger()), IconMapper(), ListContentUiMapper(), OffersUiMapper(offerMapper),
        OrganisationUiMapper(), StatusMapper(), PrizeUiMapper(context), QrCodeUiModelMapper(), CodeMessageMapper(context),
        StateMapper(), offerMapper,
        textMapper,
    )

    @Test
    fun pageIsMappedRecursively() {
        val page = listOf(
            LargeTitleContentBlock("Bonjour"),
            ListContentBlock(listOf(Title1ContentBlock("Aides"), ContentGroup(listOf(Header3("Sport"), TextModel("Licence"))))),
            Spacer,
            PageBreak,
        )

        // Expected models, block by block: Spacer maps to ContentBlockUiModel.Header, PageBreak to
        // ContentBlockUiModel.Loading, and the group becomes a Highlight in which Header3 turns
        // into Title3UiModel.
        assertEquals(
            listOf(
                LargeTitleUiModel("Bonjour"),
                ContentBlockUiModel.ListContentUiModel(
                    listOf(Title1UiModel("Aides"), ContentBlockUiModel.Highlight(listOf(Title3UiModel("Sport"), BodyUiModel("Licence"))))
                ),
                ContentBlockUiModel.Header,
                ContentBlockUiModel.Loading,
            ),
            page.map(mapper::map),
        )
    }

    @Test
    fun closedContestShowsRegisteredOnlyToTicketHolders() {
        fun statusWith(tickets: Int): String {
            val now = ZonedDateTime.now()
            // The three dates are set relative to now (60 and 30 days back, 5 days ahead), so the
            // test does not go stale. Only the contest ticket amount differs between the two
            // calls.
            val contest = Contest(
                Contest.Id("c-concert"), Event("Concert", null, null, "mai"), Prize("Deux places", "2 places", ""),
                now.minusDays(60), now.minusDays(30), now.plusDays(5), false, emptySet(), emptySet(),
                Contest.RulesId("reglement"), true, ContestTicketAmount(tickets), EventTicketAmount(0), CloverAmount(0),
            )
            // The cast throws a ClassCastException if a generic contest maps to any other model.
            return (mapper.map(ContestContentBlock.Generic(contest)) as ContentBlockUiModel.EventUiModel).action
        }

        // With zero tickets the card says registrations are closed; holding one ticket switches it
        // to the registered label.
        assertEquals("Inscriptions fermées", statusWith(tickets = 0))
        assertEquals("Inscrit", statusWith(tickets = 1))
    }
}
