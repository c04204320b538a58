/*
 * Tells Hilt which class to supply for each repository interface in the singleton component, so
 * any class that injects an interface gets the bound implementation. The abstract @Binds methods
 * are never called; Dagger reads each parameter and return type at compile time. These methods
 * carry no scope annotation, so any sharing of one instance comes from the implementation classes
 * themselves.
 */
package app.di2

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.repository.AccountRepositoryImpl
import data.repository.ContestRepositoryImpl
import data.repository.DalriDorRepositoryImpl
import data.repository.EventTicketRepositoryImpl
import data.repository.GrantDetailsRepositoryImpl
import data.repository.GrantsRepositoryImpl
import data.repository.HomeScreenRepositoryImpl
import data.repository.MelteVanFederationsRepositoryImpl
import data.repository.OfferRepositoryImpl
import data.repository.OffersScreenRepositoryImpl
import data.repository.PartnerFacetsRepositoryImpl
import data.repository.PartnerListRepositoryImpl
import data.repository.PartnerProfileRepositoryImpl
import data.repository.PostalCodesToCitiesRepositoryImpl
import data.repository.SearchRepositoryImpl
import data.repository.TermsScreenRepositoryImpl
import data.repository.WalletRepositoryImpl
import repository.AccountRepository
import repository.CategoriesRepository
import repository.ContestRepository
import repository.EventTicketRepository
import repository.GrantDetailsRepository
import repository.GrantTicketRepository
import repository.GrantsRepository
import repository.HomeScreenRepository
import repository.OffersRepository
import repository.OffersScreenRepository
import repository.OrganisationsRepository
import repository.PartnerDetailsRepository
import repository.PartnerFacetsRepository
import repository.SearchRepository
import repository.SubjectsRepository
import repository.TermsScreenRepository
import repository.WalletRepository

/**
 * Binds each repository to its implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class BindingModule {
    @Binds abstract fun accountRepository(repository: AccountRepositoryImpl): AccountRepository
    /**
     * The implementation's name does not follow the interface's; this line is the only link
     * between them.
     */
    @Binds abstract fun categoriesRepository(repository: MelteVanFederationsRepositoryImpl): CategoriesRepository
    @Binds abstract fun contestRepository(repository: ContestRepositoryImpl): ContestRepository
    @Binds abstract fun eventTicketRepository(repository: EventTicketRepositoryImpl): EventTicketRepository
    @Binds abstract fun grantDetailsRepository(repository: GrantDetailsRepositoryImpl): GrantDetailsRepository
    /**
     * Another pairing whose class name does not echo the interface name.
     */
    @Binds abstract fun grantTicketRepository(repository: DalriDorRepositoryImpl): GrantTicketRepository
    @Binds abstract fun grantsRepository(repository: GrantsRepositoryImpl): GrantsRepository
    @Binds abstract fun homeScreenRepository(repository: HomeScreenRepositoryImpl): HomeScreenRepository
    @Binds abstract fun offersRepository(repository: OfferRepositoryImpl): OffersRepository
    @Binds abstract fun offersScreenRepository(repository: OffersScreenRepositoryImpl): OffersScreenRepository
    /**
     * Organisations are supplied by the class named PartnerListRepositoryImpl.
     */
    @Binds abstract fun organisationsRepository(repository: PartnerListRepositoryImpl): OrganisationsRepository
    /**
     * Partner details are supplied by PartnerProfileRepositoryImpl, not by a class named after
     * details.
     */
    @Binds abstract fun partnerDetailsRepository(repository: PartnerProfileRepositoryImpl): PartnerDetailsRepository
    @Binds abstract fun partnerFacetsRepository(repository: PartnerFacetsRepositoryImpl): PartnerFacetsRepository
    @Binds abstract fun searchRepository(repository: SearchRepositoryImpl): SearchRepository
    /**
     * SubjectsRepository is supplied by PostalCodesToCitiesRepositoryImpl, although the names do
     * not match.
     */
    @Binds abstract fun subjectsRepository(repository: PostalCodesToCitiesRepositoryImpl): SubjectsRepository
    @Binds abstract fun termsScreenRepository(repository: TermsScreenRepositoryImpl): TermsScreenRepository
    /**
     * Renaming an implementation only requires changing its line here, because injection sites
     * depend on the interface alone.
     */
    @Binds abstract fun walletRepository(repository: WalletRepositoryImpl): WalletRepository
}
