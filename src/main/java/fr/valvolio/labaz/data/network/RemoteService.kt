/*
 * Declares the backend's HTTP API as a Retrofit interface. Retrofit builds the implementation at
 * runtime: each suspend method becomes one request, with path, query and body arguments filled in
 * and the JSON reply converted into the declared model. Every method returns a Response wrapper,
 * so a non-2xx reply does not throw. Callers must check isSuccessful and read body() or
 * errorBody() themselves. Paged listings take a PageRange, and most reads take a hydrated query
 * flag that defaults to true.
 */
package fr.valvolio.labaz.data.network

import fr.valvolio.labaz.data.network.model.CancelTicketBody
import fr.valvolio.labaz.data.network.model.Facet
import fr.valvolio.labaz.data.network.model.Filter
import fr.valvolio.labaz.data.network.model.GenerateTicketBody
import fr.valvolio.labaz.data.network.model.GetPartnerFacetsResponse
import fr.valvolio.labaz.data.network.model.GetPartnerProfilesFilter
import fr.valvolio.labaz.data.network.model.Page
import fr.valvolio.labaz.data.network.model.PageRange
import fr.valvolio.labaz.data.network.model.RestAccount
import fr.valvolio.labaz.data.network.model.RestActiveWallet
import fr.valvolio.labaz.data.network.model.RestActivity
import fr.valvolio.labaz.data.network.model.RestCategory
import fr.valvolio.labaz.data.network.model.RestDraw
import fr.valvolio.labaz.data.network.model.RestFamily
import fr.valvolio.labaz.data.network.model.RestDalriDorContainer
import fr.valvolio.labaz.data.network.model.RestOffer
import fr.valvolio.labaz.data.network.model.RestPartnerProfile
import fr.valvolio.labaz.data.network.model.RestSearchedActivities
import fr.valvolio.labaz.data.network.model.RestSearchedLocations
import fr.valvolio.labaz.data.network.model.SearchFilter
import fr.valvolio.labaz.data.network.model.Sort
import fr.valvolio.labaz.data.network.model.SubscribeToContestResponse
import fr.valvolio.labaz.data.network.model.SubscribeToMelteVanBody
import fr.valvolio.labaz.data.network.model.UpdateContactPreferencesBody
import fr.valvolio.labaz.data.network.model.UpdateEmailBody
import fr.valvolio.labaz.data.network.model.UpdatePhoneNumberBody
import fr.valvolio.labaz.data.network.model.UpdatePreferencesBody
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.block.RestScreen
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths without a leading slash resolve against the base URL configured on the Retrofit
 * builder. Non-String query objects such as Filter, Sort and PageRange become strings through the
 * registered converter, or through toString() when no converter handles them.
 */
interface RemoteService {

    /**
     * getAccount, deleteAccount and the three update calls all target the same "me" resource and
     * each replies with the resulting account.
     */
    @GET("me")
    suspend fun getAccount(): Response<RestAccount>

    @DELETE("me")
    suspend fun deleteAccount(): Response<RestAccount>

    @PUT("me/__update-preferences")
    suspend fun updatePreferences(@Body body: UpdatePreferencesBody): Response<RestAccount>

    @PUT("me/__update-email")
    suspend fun updateEmail(@Body body: UpdateEmailBody): Response<RestAccount>

    @PUT("me/__update-phone-number")
    suspend fun updatePhoneNumber(@Body body: UpdatePhoneNumberBody): Response<RestAccount>

    /**
     * Both wallet calls hit the same tickets endpoint. The active variant groups results with a
     * facet and defaults hydrated to true. The expired variant sorts instead, returns a plain page
     * of tickets, and requires hydrated to be passed explicitly.
     */
    @GET("tickets")
    suspend fun getActiveWallet(
        @Query("facet") facet: Facet,
        @Query("filter") filter: Filter,
        @Query("range") pages: PageRange,
        @Query("hydrated") hydrated: Boolean = true
    ): Response<RestActiveWallet>

    @GET("tickets")
    suspend fun getExpiredWallet(
        @Query("sort") sort: Sort,
        @Query("filter") filter: Filter,
        @Query("range") pages: PageRange,
        @Query("hydrated") hydrated: Boolean
    ): Response<Page<RestTicket<Any>>>

    /**
     * The id fills the {id} segment, so contests/abc is requested for id "abc".
     */
    @GET("contests/{id}")
    suspend fun getContest(
        @Path("id") id:String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<RestEventContest>


    /**
     * Only the HTTP status carries information here, because the body is declared as Unit.
     */
    @POST("grants/__cancel-ticket")
    suspend fun cancelTicket(@Body body: CancelTicketBody): Response<Unit>

    @GET("content-bookmarks/home")
    suspend fun getHome(@Query("hydrated") fillContest: Boolean = true): Response<RestScreen>

    @GET("content-bookmarks/offers")
    suspend fun getDeals(@Query("hydrated") fillContest: Boolean = true): Response<RestScreen>

    @GET("content-bookmarks/grants")
    suspend fun getGrants(@Query("hydrated") fillContest: Boolean = true): Response<RestScreen>

    @GET("grants/{id}")
    suspend fun getGrantDetails(
        @Path("id") id: String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<RestGrant>

    /**
     * getTerms reads a content bookmark, while getRules and getContents both read the same
     * contents/{id} endpoint with identical signatures.
     */
    @GET("content-bookmarks/{id}")
    suspend fun getTerms(@Path("id") id: String): Response<RestScreen>

    @GET("contents/{id}")
    suspend fun getRules(@Path("id") id: String): Response<RestScreen>

    @GET("contents/{id}")
    suspend fun getContents(@Path("id") id: String): Response<RestScreen>

    @GET("tickets?facet=kind&hydrated=true&filter={\"kinds\":[\"grant\"]}")
    suspend fun getGrantTickets(): Response<RestDalriDorContainer>

    /**
     * Posts the body to the grant identified by id, and the reply body is discarded as Unit.
     */
    @POST("grants/{id}/__generate-ticket")
    suspend fun generateTicket(
        @Path("id") id: String,
        @Body body: GenerateTicketBody
    ): Response<Unit>

    @GET("partner-profiles/{id}")
    suspend fun getPartnerProfile(
        @Path("id") id: String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<RestPartnerProfile>

    @GET("offers/{id}")
    suspend fun getOfferDetails(
        @Path("id") id: String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<RestOffer>

    /**
     * Both subscribe methods POST to the same __play endpoint. This one sends no request body,
     * while the next one sends a form.
     */
    @POST("contests/{id}/__play")
    suspend fun subscribeToContest(
        @Path("id") id: String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<SubscribeToContestResponse>

    /**
     * The form is serialised by the converter as the request body, and the hydrated flag is still
     * sent as a query parameter.
     */
    @POST("contests/{id}/__play")
    suspend fun subscribeToMelteVan(
        @Path("id") id: String ,
        @Body form: SubscribeToMelteVanBody,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<SubscribeToContestResponse>

    @GET("contest-draws/{id}")
    suspend fun getDraw(
        @Path("id") id: String,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<RestDraw>

    @GET("offers")
    suspend fun getOffers(
        @Query("range") pages: PageRange,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<Page<RestOffer>>

    @GET("partner-profiles")
    suspend fun getPartnerProfiles(
        @Query("filter") filters: GetPartnerProfilesFilter?,
        @Query("range") pages: PageRange,
        @Query("hydrated") fillContest: Boolean = true
    ): Response<Page<RestPartnerProfile>>

    @GET("partner-profiles/__facets")
    suspend fun getPartnerFacets(
        @Query("hydrated") fillContest: Boolean = true
    ): Response<GetPartnerFacetsResponse>

    /**
     * Unlike most calls, the three partner taxonomy listings give hydrated no default, so every
     * caller must choose it.
     */
    @GET("partner-categories")
    suspend fun getPartnerCategories(
        @Query("range") pages: PageRange,
        @Query("hydrated") fillContest: Boolean
    ): Response<Page<RestCategory>>

    @GET("partner-families")
    suspend fun getPartnerFamilies(
        @Query("range") pages: PageRange,
        @Query("hydrated") fillContest: Boolean
    ): Response<Page<RestFamily>>

    @GET("partner-activities")
    suspend fun getPartnerActivities(
        @Query("range") pages: PageRange,
        @Query("hydrated") fillContest: Boolean
    ): Response<Page<RestActivity>>
    /**
     * The updated ticket comes back with its type parameter set to Any, so interpreting the
     * content is left to the caller.
     */
    @POST("tickets/{id}/__update-contact-preferences")
    suspend fun updateContactPreferences(
        @Path("id") id: String,
        @Body body: UpdateContactPreferencesBody
    ): Response<RestTicket<Any>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, discarding any
     * path segment of the base URL. Sort defaults to label ascending, and because filter follows a
     * defaulted parameter, callers usually pass it by name.
     */
    @GET("/partner-activities")
    suspend fun searchActivity(
        @Query("range") range: PageRange,
        @Query("sort") sort: Sort = Sort(Sort.Attribute.LABEL, Sort.Order.ASCENDING),
        @Query("filter") filter: SearchFilter
    ): Response<RestSearchedActivities>

    /**
     * Uses the same root-relative resolution as searchActivity, but the default sort is by name
     * ascending.
     */
    @GET("/partner-profiles/search-criteria/cities")
    suspend fun searchLocation(
        @Query("range") range: PageRange,
        @Query("sort") sort: Sort = Sort(Sort.Attribute.NAME, Sort.Order.ASCENDING),
        @Query("filter") filter: SearchFilter
    ): Response<RestSearchedLocations>

}
