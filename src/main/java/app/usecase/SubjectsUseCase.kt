/*
 * Takes no input and returns the repository's getPostalCodesToCities map from strings to sets of
 * strings, unchanged.
 */
package app.usecase

import app.logging.Logger
import repository.SubjectsRepository
import javax.inject.Inject

class SubjectsUseCase @Inject constructor(
    logger: Logger,
    private val repository: SubjectsRepository
) : BaseUseCase<Unit, Map<String, Set<String>>>(logger) {

    override suspend fun doJob(params: Unit) = repository.getPostalCodesToCities()

}
