/*
 * Shows a card with a teasing title that lists two fixed grant previews built from string and
 * drawable resources. buildGrantTeasers reads every text through the Context it is given.
 * GrantListTeasingCard passes it the current composition Context, then renders each result with
 * GrantCard inside GrantListCard's content slot. Both teasers carry the same Unavailable action,
 * so neither offers a working action.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.card.GrantCard
import app.ui.card.GrantListCard
import app.uikit.R
import ui.contentblock.GrantUiModel
import fr.valvolio.labaz.core.model.grant.Grant

/**
 * Generate and fill a teasing grant list.
 *
 * @param context context.
 */
private fun buildGrantTeasers(context: Context): List<GrantUiModel> {
    // Both teasers share the same unavailable action.
    val unavailable = GrantUiModel.Action.Unavailable(context.getString(R.string.grants_unavailable))
    // The ids are fixed strings. Only the second teaser has an amount header, so the first passes null.
    return listOf(
        GrantUiModel(
            id = Grant.Id("0"),
            title = context.getString(R.string.temp_grants_sports_culture_title),
            description = context.getString(R.string.temp_grants_sports_culture_description),
            requirements = context.getString(R.string.temp_grants_sports_culture_requirements),
            amountHeader = null,
            amount = context.getString(R.string.temp_grants_sports_culture_amount),
            action = unavailable,
            picture = R.drawable.grant_sports_culture_photo,
            logo = R.drawable.grant_sports_culture_logo,
        ),

        GrantUiModel(
            id = Grant.Id("1"),
            title = context.getString(R.string.temp_grants_mobillity_title),
            description = context.getString(R.string.temp_grants_mobillity_description),
            requirements = context.getString(R.string.temp_grants_mobillity_requirements),
            amountHeader = context.getString(R.string.temp_grants_mobillity_end),
            amount = context.getString(R.string.temp_grants_mobillity_amount),
            action = unavailable,
            picture = R.drawable.grant_mobillity_photo,
            logo = R.drawable.grant_mobillity_logo,
        ),
    )
}

@Composable
fun GrantListTeasingCard(
    modifier: Modifier = Modifier
) {
    // The list is built again on every recomposition, because the call is not wrapped in remember.
    val grants = buildGrantTeasers(LocalContext.current)
    // The caller's modifier goes only to GrantListCard, and the inner GrantCards get none.
    GrantListCard(
        title = stringResource(R.string.grant_list_teasing_title),
        modifier = modifier,
    ) {
        // Cards appear in list order, so the teaser with id "0" comes before the one with id "1".
        grants
            .forEach { grant ->
                GrantCard(grant)
            }
    }
}
