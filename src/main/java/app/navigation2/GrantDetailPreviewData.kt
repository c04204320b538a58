/*
 * Builds one fixed GrantDetailUiModel for previews. It has a link, a false private flag and a
 * content list with a price badge, section titles, body text, a highlight box and a numbered
 * bullet list. Nothing here reads outside state, and each call to sampleModel builds a new model.
 */
package app.navigation2

import resources.IconRes
import java.net.URL
import ui.contentblock.BodyUiModel
import ui.contentblock.BulletListUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.PriceBadgeUiModel
import ui.contentblock.Title2UiModel
import ui.contentblock.Title3UiModel

class GrantDetailPreviewData {
    /**
     * The link is non-null, so on the detail screen this sample shows the bottom button enabled.
     */
    fun sampleModel() = GrantDetailUiModel(
        URL("https://google.com"),
        false,
        listOf(
            PriceBadgeUiModel(
                title = "Mobilité",
                footer = "offre réservée aux 15-17 ans",
                maxPrice = "50000",
                maxPricePrefix = "jusqu'à",
                cornerBackground = IconRes.mobilityBackground,
                endIcon = IconRes.mobilityIcon
            ),
            Title2UiModel("A propos"),
            BodyUiModel("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam,"),
            ContentBlockUiModel.Highlight(
                listOf(
                    Title3UiModel("A noter"),
                    BodyUiModel("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam,"),
                )
            ),
            Title2UiModel("A Comment profiter de l’aide"),
            BulletListUiModel(
                listOf("un", "deux", "trois").map {
                    // Each string becomes its own body block, so the bullet list holds three items
                    // in the order "un", "deux", "trois".
                    BodyUiModel(it)
                },
                BulletListUiModel.NumberedBulletPointProvider
            ),
        )
    )

    companion object
}
