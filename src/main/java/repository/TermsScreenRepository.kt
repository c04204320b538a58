/*
 * A GrantCache of terms screens, keyed by the screen's type.
 */
package repository

import fr.valvolio.labaz.core.model.screen.TermsScreen

interface TermsScreenRepository : GrantCache<TermsScreen.Type, TermsScreen>
