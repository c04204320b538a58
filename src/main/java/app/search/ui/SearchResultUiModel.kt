/*
 * Holds the search results screen state: the grant balance card, organisation blocks, labels,
 * footer button, pagination status and navigation type. A plain class is used, with equals,
 * hashCode and toString written by hand over all seven properties, as a data class would generate
 * them.
 */
package app.search.ui

import app.logging.OffsetList
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import uimodel.BaseUiModel
import uimodel.BaseUiModel.NavigationType
import uimodel.ContentStatus
import uimodel.StatusUiModel
import ui.contentblock.ContentBlockUiModel

class SearchResultUiModel(
    val grantCardState: ContentStatus<GrantBalanceCardUiModel>,
    val organisations: ContentStatus<OffsetList<ContentBlockUiModel>>,
    val resultLabel: String,
    val footerButtonLabel: String,
    val footerButtonImage: Int,
    val paginationWaiter: StatusUiModel,
    override val navigationType: NavigationType = NavigationType()
) : BaseUiModel(navigationType) {

    /**
     * Compares every property by value, including navigationType passed to the base class; a
     * same-reference check answers true first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultUiModel) return false

        if (grantCardState != other.grantCardState) return false
        if (organisations != other.organisations) return false
        if (resultLabel != other.resultLabel) return false
        if (footerButtonLabel != other.footerButtonLabel) return false
        if (footerButtonImage != other.footerButtonImage) return false
        if (paginationWaiter != other.paginationWaiter) return false
        if (navigationType != other.navigationType) return false

        return true
    }

    /**
     * Combines the properties in declaration order with multiplier 31, using the same fields as
     * equals so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = grantCardState.hashCode()
        result = 31 * result + organisations.hashCode()
        result = 31 * result + resultLabel.hashCode()
        result = 31 * result + footerButtonLabel.hashCode()
        result = 31 * result + footerButtonImage.hashCode()
        result = 31 * result + paginationWaiter.hashCode()
        result = 31 * result + navigationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResultUiModel(" +
                "grantCardState=$grantCardState, " +
                "organisations=$organisations, " +
                "resultLabel=$resultLabel, " +
                "footerButtonLabel=$footerButtonLabel, " +
                "footerButtonImage=$footerButtonImage, " +
                "paginationWaiter=$paginationWaiter, " +
                "navigationType=$navigationType)"
    }
}
