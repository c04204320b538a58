/*
 * Runs with no input and returns the repository's getMelteVanFederations map, from string keys to
 * sets of strings, exactly as the repository gives it.
 */
package app.usecase

import app.logging.Logger
import repository.CategoriesRepository
import javax.inject.Inject

class CategoriesUseCase @Inject constructor(
    logger: Logger,
    private val repository: CategoriesRepository
) : BaseUseCase<Unit, Map<String, Set<String>>>(logger) {

    override suspend fun doJob(params: Unit): Map<String, Set<String>> {
        return repository.getMelteVanFederations()
    }
}
