/*
 * Maps a REST grant to the core Grant model, or to null when the grant has no id. Eligibility
 * rules go one by one through the injected rule mapper and are collected into sets, so duplicates
 * collapse. Failed rules stay null when the REST list is null. toPartnerLogo converts the REST
 * logo value case by case.
 */
package app.mapper

import app.partner.Partner
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.data.network.model.block.RestGrant
import javax.inject.Inject

class GrantMapper @Inject constructor(private val eligibilityRulesRestMapper: EligibilityRuleRestMapper) {
    fun toGrant(restGrant: RestGrant): Grant? =
        with(restGrant) {
            if (id != null) {
                Grant(
                    id = Grant.Id(id),
                    totalAmount = EuroAmount(restGrant.amount),
                    remainingAmount = EuroAmount(restGrant.usage.remaining),
                    partner = Partner(partnerName.orEmpty(), toPartnerLogo(restGrant.partnerLogo)),
                    eligibilityRules =
                    restGrant.eligibilityRules.map { eligibilityRulesRestMapper.mapEligibilityRule(it) }.toSet(),
                    failedEligibilityRules =
                    restGrant.failedEligibilityRules?.map { eligibilityRulesRestMapper.mapEligibilityRule(it) }?.toSet(),
                    category = restGrant.category.orEmpty(),
                    additionalContent =
                        if (helpContentId != null && helpLinkLabel != null) {
                            Grant.AdditionalContent(
                                id = TermsScreen.Type.Contest(helpContentId),
                                label = helpLinkLabel,
                            )
                        } else {
                            null
                        },
                )
            } else {
                null
            }
        }

    /**
     * The when has no else branch, so a new REST logo value will not compile until a case for it
     * is added here.
     */
    fun toPartnerLogo(logo: RestGrant.PartnerLogo): Partner.Logo =
        when (logo) {
            RestGrant.PartnerLogo.Region -> Partner.Logo.Region
            RestGrant.PartnerLogo.Mobility -> Partner.Logo.Mobility
            RestGrant.PartnerLogo.Unknown -> Partner.Logo.Unknown
        }
}
