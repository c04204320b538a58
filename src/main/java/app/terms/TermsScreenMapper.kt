/*
 * Builds the legal UI model from a terms screen. It keeps the title and maps each content block,
 * in order, through the injected block mapper.
 */
package app.terms

import app.ui.mapper.ContentBlockUiMapper
import fr.valvolio.labaz.core.model.screen.TermsScreen
import ui.legal.LegalUiModel
import javax.inject.Inject

class TermsScreenMapper @Inject constructor(private val contentBlockMapper: ContentBlockUiMapper) {

    fun map(termsScreen: TermsScreen) = LegalUiModel(
        termsScreen.title,
        termsScreen.content.map(contentBlockMapper::map)
    )
}
