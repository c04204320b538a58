package repository

import app.model2.ContestDetails
import kotlinx.coroutines.flow.Flow
import olympics.form.MelteVanForm

interface ContestRepository {
    /**
     * Takes part in a MeltEvan contest with its form.
     */
    suspend fun subscribe(id: String, form: MelteVanForm): Boolean

    suspend fun getContestDetails(id: String): Flow<ContestDetails>

    /**
     * Takes part in a generic contest.
     */
    suspend fun confirmSubscription(id: String): Boolean
}
