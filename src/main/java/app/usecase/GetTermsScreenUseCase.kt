/*
 * Looks up the terms screen of a given type by passing that type straight to the repository, which
 * returns it as a flow.
 */
package app.usecase

import app.logging.Logger
import fr.valvolio.labaz.core.model.screen.TermsScreen
import kotlinx.coroutines.flow.Flow
import repository.TermsScreenRepository
import javax.inject.Inject

class GetTermsScreenUseCase @Inject constructor(logger: Logger, private val termsScreenRepository: TermsScreenRepository) :
    BaseUseCase<TermsScreen.Type, Flow<TermsScreen>>(logger) {
    override suspend fun doJob(params: TermsScreen.Type): Flow<TermsScreen> =
        termsScreenRepository.getFlow(params)
}
