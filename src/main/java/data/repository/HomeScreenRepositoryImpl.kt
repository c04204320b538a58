/*
 * Emits the home screen from the remote source each time the authentication-state flow emits.
 * HomeFlow hands its collector to that auth flow. HomeFlowCollector turns every Boolean it
 * receives into one homeRemoteDataSource.get() call and sends the result downstream.
 */
package data.repository

import app.account.data.HomeRemoteDataSource
import app.auth.data.AuthStateLocalDataSource
import app.model2.HomeScreen
import repository.HomeScreenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeScreenRepositoryImpl @Inject constructor(
    private val homeRemoteDataSource: HomeRemoteDataSource,
    private val authStateLocalDataSource: AuthStateLocalDataSource
) : HomeScreenRepository {

    override suspend fun getHome(): Flow<HomeScreen> {
        return HomeFlow(authStateLocalDataSource.isAuthenticated(), this)
    }

    private class HomeFlow(
        private val source: Flow<Boolean>,
        private val repository: HomeScreenRepositoryImpl,
    ) : Flow<HomeScreen> {
        override suspend fun collect(collector: FlowCollector<HomeScreen>) {
            source.collect(HomeFlowCollector(collector, repository))
        }
    }


    private class HomeFlowCollector(
        private val collector: FlowCollector<HomeScreen>,
        private val repository: HomeScreenRepositoryImpl
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The auth value itself is unused, so a false emission also fetches and emits a
            // HomeScreen; nothing is sent until the auth flow first emits.
            collector.emit(repository.homeRemoteDataSource.get())
        }
    }
}
