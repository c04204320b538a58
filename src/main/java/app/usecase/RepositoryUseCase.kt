/*
 * Refreshes any GrantCache repository, taking no input and producing Unit.
 */
package app.usecase

import app.logging.Logger
import repository.GrantCache
import javax.inject.Inject

internal open class RepositoryUseCase<R : GrantCache<*, *>> @Inject constructor(
    logger: Logger,
    private val repository: R
) : BaseUseCase<Unit, Unit>(logger) {
    override suspend fun doJob(params: Unit) {
        repository.refresh()
    }
}
