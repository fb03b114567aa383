/*
 * Declares the backend's HTTP endpoints for Retrofit. Every method is a POST whose path is
 * relative to the base URL of the Retrofit instance. Each {name} segment is filled from its @Path
 * argument, percent-encoded, so a '/' in a value becomes %2F rather than a new segment. @Body
 * objects are serialized by the configured converter. Each call returns a cold Observable: nothing
 * is sent until something subscribes, and each subscription sends a new request.
 */
package com.zalsavel.biosystems.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zalsavel.biosystems.RequestDAO.CityRequestDAO
import com.zalsavel.biosystems.RequestDAO.CreateRecordRequestDAO
import com.zalsavel.biosystems.RequestDAO.DepandencyRequestADO
import com.zalsavel.biosystems.RequestDAO.EventListModuleRequestDAO
import com.zalsavel.biosystems.RequestDAO.SearchSerialNoRequestDAO
import com.zalsavel.biosystems.RequestDAO.UpdateTrackRequestDAO
import com.zalsavel.biosystems.RequestDAO.relatedModuleValueRequestDAO
import com.zalsavel.biosystems.ResponseDAO.CityResponse
import com.zalsavel.biosystems.ResponseDAO.CreateRecordResponseDAO
import com.zalsavel.biosystems.ResponseDAO.DepandencyResponseDAO
import com.zalsavel.biosystems.ResponseDAO.EventListModuleResponseDAO
import com.zalsavel.biosystems.ResponseDAO.EventsDetailsResponseDAO
import com.zalsavel.biosystems.ResponseDAO.LogoutResponseDao
import com.zalsavel.biosystems.ResponseDAO.SearchSerialNoResponseDAO
import com.zalsavel.biosystems.ResponseDAO.relatedModuleResponceDAO
import com.zalsavel.biosystems.activity.CreateTicket.SaveTicketRequestDAO
import com.zalsavel.biosystems.activity.CreateTicket.SaveTicketResponseDAO
import com.zalsavel.biosystems.activity.CreateTicket.createTicketResponeDAO
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsResponseDAO
import com.zalsavel.biosystems.fragments.FillterRequestDAO
import com.zalsavel.biosystems.fragments.FillterResponeDAO
import com.zalsavel.biosystems.fragments.Home.HomeResponeDAO
import com.zalsavel.biosystems.fragments.MyDocument.MyDcoumentRequestDAO
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentResponeDAO
import com.zalsavel.biosystems.fragments.Myservices.TicketsResponeDAO
import com.zalsavel.biosystems.login.model.LoginResponeDao
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDAO
import com.zalsavel.biosystems.modelResonse.CutomerDetailsResponseDAO
import com.zalsavel.biosystems.modelResonse.InstrumentRequestDAO
import com.zalsavel.biosystems.modelResonse.InstrumentResponseDAO
import com.zalsavel.biosystems.modelResonse.LocationRequestDAO
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO
import com.zalsavel.biosystems.modelResonse.LoginRequestDAO
import com.zalsavel.biosystems.modelResonse.NotificationResponseDAO
import com.zalsavel.biosystems.modelResonse.PostSpareResponseDAO
import com.zalsavel.biosystems.modelResonse.ReadNotificationRequestDAO
import com.zalsavel.biosystems.modelResonse.ReadNotificationResponseDAO
import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponseDAO
import com.zalsavel.biosystems.modelResonse.SearchResponseDAO
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO
import com.zalsavel.biosystems.modelResonse.UpdateSpareRequestDAO
import com.zalsavel.biosystems.modelResonse.UpdateSpareResponseDAO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiCallInterface {
    /**
     * Sends the search filter with the user id in the path. get_instrument_list takes the same
     * body type but decodes a different response.
     */
    @POST("tickets/{userid}")
    fun open_ticket_list(@Path("userid") userid: String, @Body ticketSearchRequestDAO:TicketSearchRequestDAO): Observable<TicketsResponeDAO>

    @POST("home/{userid}")
    fun homepage_list(@Path("userid") userid: String): Observable<HomeResponeDAO>

    /**
     * Shares its request and response types with getDocuments_list's filter variant below, which
     * has no user id in the path.
     */
    @POST("getDocuments/{userid}")
    fun getDocuments_list(@Path("userid") userid: String, @Body requestDAO: MyDcoumentRequestDAO): Observable<MyDocumentResponeDAO>

    @POST("updateRequisiteForm")
    fun update_Request_Form(@Body requestDAO: UpdateSpareRequestDAO): Observable<UpdateSpareResponseDAO>

    @POST("getDocumentFromFilter")
    fun getDocuments_fillter_list(  @Body requestDAO: MyDcoumentRequestDAO):Observable<MyDocumentResponeDAO>

    @POST("serialno")
    fun searchSerialNo(  @Body requestDAO: SearchSerialNoRequestDAO):Observable<SearchSerialNoResponseDAO>

    /**
     * The body is a JSON array of SaveTicketRequestDAO, not one object. The response is decoded
     * with the same type that save_ticket uses.
     */
    @POST("updateprofile/{contactid}")
    fun updateprofile(@Path("contactid") contactid: String, @Body requestDAO: List<SaveTicketRequestDAO>):Observable<SaveTicketResponseDAO>

    @POST("getDocumentFilter")
    fun get_document_fillter_list(@Body requestDAO: FillterRequestDAO):Observable<FillterResponeDAO>

    /**
     * The username is placed in the URL path and percent-encoded. The LoginRequestDAO body carries
     * the rest of the login data.
     */
    @POST("login/{username}")
    fun  login( @Path("username") username: String, @Body loginRequestDAO: LoginRequestDAO):Observable<LoginResponeDao>

    @POST("logout/{username}")
    fun logout(@Path("username") username: String):Observable<LogoutResponseDao>

    /**
     * Uses the same path template as get_Customer_Details_list. The two differ only in the model
     * the reply is decoded into.
     */
    @POST("getRecordDetails/{ticket_id}")
    fun getTicket_Details(@Path("ticket_id") ticket_id: String):Observable<TicketDetailsResponseDAO>

    @POST("getRecordDetails/{prodcut_id}")
    fun get_Customer_Details_list(@Path("prodcut_id") prodcut_id: String):Observable<CutomerDetailsResponseDAO>

    /**
     * Takes no arguments and sends an empty body.
     */
    @POST("create/HelpDesk")
    fun getcreate_ticket_list():Observable<createTicketResponeDAO>

    @POST("searchInstruments/{contactId}")
    fun searchInstruments_list(@Path("contactId") contactId: String, @Body requestDAO: InstrumentRequestDAO):Observable<SearchInstrumentsResponseDAO>

    /**
     * Sends an AddSpareResponeDAO body. getSpare_list returns that same type, so a form read back
     * can be posted again unchanged.
     */
    @POST("spareRequisiteForm/save/{ticket_id}")
    fun Post_Spare_list(@Path("ticket_id") ticket_id: String, @Body responeDAO: AddSpareResponeDAO):Observable<PostSpareResponseDAO>

    @POST("spareRequisiteForm/view/{ticket_id}")
    fun getSpare_list(@Path("ticket_id") ticket_id: String):Observable<AddSpareResponeDAO>

    /**
     * The search text travels in the path, so spaces, '/' and '%' are percent-encoded, and the
     * whole term stays one segment.
     */
    @POST("searchCustomer/{search}")
    fun searchCustomer_list(@Path("search") search: String):Observable<SearchResponseDAO>

    @POST("getInstrumentsDetails/{userid}")
    fun get_instrument_list(@Path("userid") userid: String,@Body ticketSearchRequestDAO: TicketSearchRequestDAO):Observable<InstrumentResponseDAO>

    /**
     * update_ticket sends the same body type and decodes the same response type, but puts the
     * ticket id before the user id in the path.
     */
    @POST("saveRecord/HelpDesk/{userid}")
    fun save_ticket(@Path("userid") userid: String, @Body saveTicketDAO: SaveTicketRequestDAO):Observable<SaveTicketResponseDAO>

    @POST("updateRecord/HelpDesk/{ticket_id}/{userid}")
    fun update_ticket(@Path("ticket_id") ticket_id: String,@Path("userid") userid: String, @Body saveTicketDAO: SaveTicketRequestDAO):Observable<SaveTicketResponseDAO>

    /**
     * Ticket-scoped location save. updateTrackLocation below returns the same LocationResponseDAO
     * without a ticket id.
     */
    @POST("saveTrackLocation/{ticket_id}/{userid}")
    fun update_Location(@Path("ticket_id") ticket_id: String,@Path("userid") userid: String, @Body requestDAO: LocationRequestDAO):Observable<LocationResponseDAO>

    @POST("saveModuleRecord/TrackLocation/{userId}")
    fun updateTrackLocation(@Path("userId") userid: String, @Body requestDAO: UpdateTrackRequestDAO):Observable<LocationResponseDAO>

    @POST("getPickListDependency")
    fun getPickListDependency(@Body body: DepandencyRequestADO): Observable<DepandencyResponseDAO>

    @POST("searchCity")
    fun getCity(@Body body: CityRequestDAO): Observable<CityResponse>

    /**
     * The page number is sent as a string path segment. The reply is a bare JSON array, decoded
     * into a mutable list.
     */
    @POST("userNotification/{userid}/{page_no}")
    fun get_notificaiton_list(@Path("userid") userid: String,@Path("page_no") page_no: String):Observable<MutableList<NotificationResponseDAO>>

    /**
     * Requests use the user id in the path and an EventListModuleRequestDAO body.
     */
    @POST("ListModuleRecords/Calendar/{userId}")
    fun getEventListModule(@Path("userId") userId: String, @Body body: EventListModuleRequestDAO):Observable<EventListModuleResponseDAO>

    /**
     * The module name, ticket id and user id fill the path in that order. Swapping arguments
     * changes the URL without any compile error, since all three are String.
     */
    @POST("DetailView/{moduleName}/{ticketId}/{userId}")
    fun getDetailView(@Path("moduleName") moduleName: String, @Path("ticketId") ticketId: String, @Path("userId") userId: String):Observable<EventsDetailsResponseDAO>

    /**
     * The module name and user id come from the caller.
     */
    @POST("CreateRecords/{modulename}/{userid}")
    fun getCreateRecordList(@Path("modulename") modulename: String, @Path("userid") userid: String, @Body body: CreateRecordRequestDAO): Observable<CreateRecordResponseDAO>

    /**
     * Takes a raw JsonObject and returns a raw JsonElement, so the caller builds the request JSON
     * and interprets the reply itself.
     */
    @POST("saveModuleRecord/{modulename}/{userid}")
    fun SaveRecordsList(@Path("modulename") modulename: String,  @Path("userid") userid: String, @Body body: JsonObject) : Observable<JsonElement>

    /**
     * The user id comes before the module name in this path, the reverse of SaveRecordsList.
     */
    @POST("GetRelatedModuleSearch/{userId}/{moduleName}")
    fun getRelatedModuleValue(@Path("userId") userId:String, @Path("moduleName") moduleName: String, @Body body: relatedModuleValueRequestDAO):Observable<relatedModuleResponceDAO>

    /**
     * Identifies the notifications only through the ReadNotificationRequestDAO body, with no path
     * parameters.
     */
    @POST("readNotification")
    fun Read_notificaiton(@Body requestDAO: ReadNotificationRequestDAO):Observable<ReadNotificationResponseDAO>
}
