package repository

/**
 * The cities of each postal code, for the MeltEvan form.
 */
interface SubjectsRepository {
    suspend fun getPostalCodesToCities(): Map<String, Set<String>>
}
