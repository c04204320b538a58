package app.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.effect.LogEffect
import app.theme.LabazTheme
import app.uikit.R
import fr.valvolio.labaz.core.model.offer.Offer
import ui.button.PrimaryButton
import ui.contentblock.ContentBlockUiModel.OfferUiModel
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.math.max

@Composable
fun LazyItemScope.OffersAndButton(
    offers: List<OfferUiModel>,
    onOffer: (Offer.Id) -> Unit,
    onDiscoverAllOffers: () -> Unit,
    modifier: Modifier,
) {
    // With no offers, neither the grid nor the discover-all button is shown.
    if (offers.isNotEmpty()) {
        OffersGrid(
            offers,
            modifier = modifier,
            onOffer = onOffer
        )
        Spacer(modifier = Modifier.height(LabazTheme.spacing.large))
        PrimaryButton(
            stringResource(R.string.discover_all_offers),
            onClick = onDiscoverAllOffers,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OffersGrid(
    models: List<OfferUiModel>,
    modifier: Modifier = Modifier,
    columns: Int = 2,
    itemWidth: Dp = 48.dp,
    horizontalSpacing: Dp = LabazTheme.spacing.medium,
    verticalSpacing: Dp = LabazTheme.spacing.small,
    onOffer: (Offer.Id) -> Unit = {},
) {
    LogEffect(models)
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Calcule dynamiquement le nombre d'éléments par ligne selon la largeur disponible
        val itemsPerRow = if (columns > 0) {
            // n items need only n - 1 gaps, so one spacing is added to maxWidth. With 48.dp items,
            // 8.dp spacing and 2 columns, the full column count fits once maxWidth reaches 96.dp.
            if (maxWidth + horizontalSpacing >= (itemWidth + horizontalSpacing) * columns) {
                columns
            } else {
                // On ajoute l'espace horizontal en plus de la largeur de l'item pour calculer le nombre d'éléments par ligne
                max(1, ((maxWidth + horizontalSpacing) / (itemWidth + horizontalSpacing)).toInt())
            }
        } else {
            // On ajoute l'espace horizontal en plus de la largeur de l'item pour calculer le nombre d'éléments par ligne
            max(1, ((maxWidth + horizontalSpacing) / (itemWidth + horizontalSpacing)).toInt())
        }
        // Calcule la largeur à utiliser pour chaque item pour remplir la ligne
        // Soustrait l'espace horizontal entre les éléments
        // Puis divise l'espace restant par le nombre d'éléments par ligne
        val width =
            ((maxWidth - horizontalSpacing * (itemsPerRow - 1)) / itemsPerRow) - 1.dp
        // Cards share the row width after the gaps, minus 1.dp. With maxWidth 200.dp, 8.dp spacing
        // and 2 per row, each card is (200 - 8) / 2 - 1 = 95.dp wide.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        ) {
            models.forEachIndexed { index, model ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A tap reports the model id wrapped as an Offer.Id.
                    OfferCard(
                        model,
                        modifier = Modifier
                            .width(width)
                            .clickable(onClick = { onOffer(model.id) })
                    )
                    // Spacing goes only under items whose index is below size minus itemsPerRow.
                    // With 4 items and 2 per row, items 0 and 1 get it and the last row does not.
                    if (index < models.size - itemsPerRow) {
                        Spacer(modifier = Modifier.height(verticalSpacing))
                    }
                }
            }
        }
    }
}
