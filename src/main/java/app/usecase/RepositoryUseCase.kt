package app.usecase

import app.logging.Logger
import repository.GrantCache

internal open class RepositoryUseCase<R : GrantCache<*, *>>(
    logger: Logger,
    private val repository: R
) : BaseUseCase<Unit, Unit>(logger) {
    /**
     * Takes no input; each execute triggers one repository refresh.
     */
    override suspend fun doJob(params: Unit) {
        repository.refresh()
    }
}
