/*
 * Builds one hard-coded contest detail model for a rugby event, with French text, a fixed rules id
 * and an ordered list of content blocks. Only the results block reads its text from string
 * resources through the held Context. Only the countdown end date changes from call to call,
 * because randomFutureTime is evaluated again on each call.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import android.content.Context
import ui.contentblock.BodyUiModel
import ui.contentblock.CloverCardUiModel
import ui.contentblock.ContestResultsUiModel
import ui.contentblock.CountdownUiModel
import ui.contentblock.InfoBlockUiModel
import ui.contentblock.PrizeCardUiModel
import ui.contentblock.Title2UiModel
import fr.valvolio.labaz.core.model.contest.Contest
import java.time.ZonedDateTime
import kotlin.random.Random
import resources.IconRes
import res.LabelRes

/**
 * The Context is used only to resolve the LabelRes strings of the results block.
 */
class EventDetailSampleProvider(private val context: Context) {

    /**
     * Random.nextLong excludes its upper bound, so this adds 0–98 days, 0–22 hours and 0–58
     * minutes to now; drawing 12, 5 and 30 gives now plus 12 days 5 hours 30 minutes.
     */
    private fun randomFutureTime(): ZonedDateTime = ZonedDateTime.now()
        .plusDays(Random.nextLong(0, 99))
        .plusHours(Random.nextLong(0, 23))
        .plusMinutes(Random.nextLong(0, 59))

    /**
     * Each call returns a new model with its own countdown date; the text of the four results
     * fields follows the device locale through getString, while every other string stays fixed.
     */
    fun createSampleEvent() = ContestDetailsUiModel(
        headingImageUrl = "https://img.freepik.com/vecteurs-libre/banniere-foule-parti-contre-ciel-coucher-soleil_1048-12631.jpg",
        title = "Coupe du monde de Rugby",
        contestDrawDate = "Résulat le 30 juillet 2023.",
        showActionButton = true,
        isActionButtonVisible = true,
        actionButtonState = ContestDetailsUiModel.ActionButtonState.Play,
        content = listOf(
            CountdownUiModel(endDate = randomFutureTime()),
            PrizeCardUiModel(
                title = "4 000 places à gagner… ",
                body = "2 d’entre elles sont peut-être pour toi !",
                tag = "Tirage au sort le 30 juillet 2023"
            ),
            ContestResultsUiModel(
                title = context.getString(LabelRes.contest_view_result_default_intro_header),
                subtitle = context.getString(LabelRes.contest_view_result_default_intro_info),
                description = context.getString(LabelRes.contest_view_result_default_winning_header),
                buttonText = context.getString(LabelRes.contest_view_result_default_winning_info)
            ),
            CloverCardUiModel(
                10,
                "HCGIGYUCVGH",
                "Rejoins LABAZ en utilisant mon code parrainage \"HCGIGYUCVGH\" !"
            ),
            Title2UiModel("A propros"),
            BodyUiModel("Partenaire de la coupe du monde de rugby...\nLorem ipsum dolor sit amet, consectetur adipiscing elit. Integer ut purus eu nisl pharetra rhoncus pretium ac nibh. Pellentesque viverra ut nunc quis maximus. Donec ut nisl ac nulla dignissim malesuada."),
            InfoBlockUiModel(
                iconResource = IconRes.ic_info_block,
                title = "Date",
                info = "Du XX au XX 2023"
            ),
            InfoBlockUiModel(
                iconResource = IconRes.ic_info_block,
                title = "Lieu",
                info = "Stade de France"
            ),
            InfoBlockUiModel(
                iconResource = IconRes.ic_info_block,
                title = "Modalités",
                info = "2 places à gagner. Match aléatoire.\nTirage au sort le : 30 juillet 2023"
            ),
            InfoBlockUiModel(
                iconResource = IconRes.ic_info_block,
                title = null,
                info = "Règlement du jeu concours"
            ),
        ),
        rulesId = Contest.RulesId("4bb3911d-df5b-4217-998e-a9f6f2e68552"),
        contestIsForMelteVan = false
    )
}
