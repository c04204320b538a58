/*
 * Turns a DalriDor detail model into the screen's UI model. buildScreenState first builds fixed
 * content blocks from the details: a ticket header, a QR code, a page break and, when an expiry
 * date exists, a calendar info block. It places them ahead of the blocks carried in the details'
 * own contents. It then converts every block with ContentBlockUiMapper. Localized titles and
 * descriptions come from the application context's string resources.
 */
package app.ticket

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import androidx.compose.ui.graphics.asImageBitmap
import app.content.ContentBlock
import app.content.DalriDorContentBlock
import app.content.InfoContentBlock
import app.content.PageBreak
import app.content.QRCodeContentBlock
import app.date.format.formatDate
import app.logging.Logger
import app.model2.DalriDor2 as DalriDorDetails
import qrcode.encodeAsQRCode as qrBitmap
import ui.contentblock.BodyUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.DalriDorUiModel
import ui.contentblock.InfoBlockUiModel
import ui.contentblock.QrCardUiModel
import ui.contentblock.Title2UiModel
import app.ui.mapper.ContentBlockUiMapper
import fr.valvolio.labaz.R
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.core.model.wallet.DalriDor
import dalridor.detail.DalriDorDetailUiModel
import model.PayloadGuard.requirePayload

/**
 * Classe responsable du mapping des modèles de données [DalriDorDetails] en [DalriDorDetailUiModel].
 * Composée de [ContentBlockUiMapper].
 */
class DalriDorContentMapper @Inject constructor(
    private val logger: Logger,
    private val contentBlockMapper: ContentBlockUiMapper,
    @ApplicationContext private val context: Context,
) {
    /**
     * Fixed sample screen built from literal values, including a QR bitmap that is encoded as soon
     * as the mapper is constructed.
     */
    private val screenState = DalriDorDetailUiModel(
        grantId = null,
        true,
        true,
        content = listOf(
            DalriDorUiModel(
                id = DalriDor.Id("scripta"),
                header = "scripserit",
                amount = EuroAmount(inCents = 7811),
                name = "Lola Short",
                footer = null,
            ),
            QrCardUiModel(
                title = "idque",
                subtitle = "quam",
                qrCode = requirePayload("ofoaaoaofaaa").qrBitmap(500).asImageBitmap(),
                qrData = ""
            ),
            ContentBlockUiModel.Loading,
            InfoBlockUiModel(
                iconResource = R.drawable.ic_calendar,
                title = "Date",
                info = "Du XX au XX 2023"
            ),
            Title2UiModel("À propos"),
            ContentBlockUiModel.Highlight(
                content = listOf(
                    BodyUiModel(text = "Ton couponi nana ni nana na")
                )
            ),
            BodyUiModel("Lorem Ipsum dolor sit amet, blablabla"),
        ),
    )

    /**
     * Yields three blocks, or four when availableUntil is non-null; a null code becomes an empty
     * subtitle rather than failing.
     */
    private fun buildDetailItems(
        details: DalriDorDetails,
    ): List<ContentBlock>  = buildList {
        add(
            DalriDorContentBlock(
                id = details.id.value,
                header = details.partnerName,
                amount = details.amount,
                name = details.title,
                footer = null
            )
        )
        add(
            QRCodeContentBlock(
                title = context.getString(R.string.grant_ticket_qrcode_title),
                subtitle = details.code.orEmpty(),
                qrData = details.qrcode,
            )
        )
        add(PageBreak)
        // The date is formatted with formatDate and inserted into a localized description string;
        // with no date the calendar block is left out entirely.
        details.availableUntil?.let { dateTime ->
            add(
                InfoContentBlock(
                    icon = InfoContentBlock.InfoIcon.Calendar,
                    title = context.getString(R.string.grant_ticket_date_title),
                    content = context.getString(R.string.grant_ticket_date_description, dateTime.formatDate()),
                )
            )
        }
    }

    /**
     * Order matters: otherItems come first, so built blocks [header, QR, break] and contents [C]
     * give [header, QR, break, C].
     */
    private fun mergeItems(
        contentItems: List<ContentBlock>,
        otherItems: List<ContentBlock>,
    ): List<ContentBlock> = buildList {
        addAll(otherItems)
        addAll(contentItems)
    }

    /**
     * Map [details] to [DalriDorDetailUiModel].
     *
     * @param details Le modèle de données à mapper [DalriDorDetails].
     * @return Le modèle d'interface utilisateur à afficher [DalriDorDetailUiModel].
     */
    fun buildScreenState(
        details: DalriDorDetails,
    ): DalriDorDetailUiModel {
        // Both booleans are passed positionally as true; the merged list is mapped block by block,
        // so the UI content keeps its order and size.
        return DalriDorDetailUiModel(
            grantId = details.grantId,
            true,
            true,
            content = mergeItems(contentItems = details.contents, otherItems = buildDetailItems(details))
                .map(contentBlockMapper::map),
        )
    }
}
