/*
 * Builds a TermsScreen from a RestScreen, using an empty title when none is sent. Each content
 * block is converted in order through ContentBlockMapper.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.data.network.model.block.RestScreen
import javax.inject.Inject

class TermsScreenRestMapper @Inject constructor(private val contentBlockRestMapper: ContentBlockMapper) {
    fun mapTermsScreen(restScreen: RestScreen) = TermsScreen(
        title = restScreen.title.orEmpty(),
        content = restScreen.content.map { contentBlockRestMapper.map(it) }
    )
}
