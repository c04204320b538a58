package repository

/**
 * The sports federations of the MeltEvan form, by section.
 */
interface CategoriesRepository {
    suspend fun getMelteVanFederations(): Map<String, Set<String>>
}
