/*
 * Detail screen state: optional grant id, two button-visibility flags, and content blocks to
 * render.
 */
package dalridor.detail

import fr.valvolio.labaz.core.model.grant.Grant
import ui.contentblock.ContentBlockUiModel

data class DalriDorDetailUiModel(
    val grantId: Grant.Id?,
    val showWhereToUseButton: Boolean,
    val showDeleteButton: Boolean,
    val content: List<ContentBlockUiModel>
)
