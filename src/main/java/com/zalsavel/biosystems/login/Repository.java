/*
 * Wraps ApiCallInterface so view models call one object per endpoint. Each method passes its
 * arguments to one interface method and returns that Observable unchanged. Nothing here adds a
 * scheduler, a mapping or error handling, so callers such as LogoutViewModel pick the threads and
 * handle failures. The only state is the interface given to the constructor, and every call shares
 * it.
 */
package com.zalsavel.biosystems.login;

import com.zalsavel.biosystems.RequestDAO.EventListModuleRequestDAO;
import com.zalsavel.biosystems.RequestDAO.SearchSerialNoRequestDAO;
import com.zalsavel.biosystems.RequestDAO.UpdateTrackRequestDAO;
import com.zalsavel.biosystems.ResponseDAO.EventListModuleResponseDAO;
import com.zalsavel.biosystems.ResponseDAO.EventsDetailsResponseDAO;
import com.zalsavel.biosystems.ResponseDAO.LogoutResponseDao;
import com.zalsavel.biosystems.ResponseDAO.SearchSerialNoResponseDAO;
import com.zalsavel.biosystems.activity.CreateTicket.SaveTicketRequestDAO;
import com.zalsavel.biosystems.activity.CreateTicket.SaveTicketResponseDAO;
import com.zalsavel.biosystems.activity.CreateTicket.createTicketResponeDAO;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsResponseDAO;
import com.zalsavel.biosystems.fragments.FillterRequestDAO;
import com.zalsavel.biosystems.fragments.FillterResponeDAO;
import com.zalsavel.biosystems.fragments.Home.HomeResponeDAO;
import com.zalsavel.biosystems.fragments.MyDocument.MyDcoumentRequestDAO;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentResponeDAO;
import com.zalsavel.biosystems.fragments.Myservices.TicketsResponeDAO;
import com.zalsavel.biosystems.login.model.LoginResponeDao;
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDAO;
import com.zalsavel.biosystems.modelResonse.CutomerDetailsResponseDAO;
import com.zalsavel.biosystems.modelResonse.InstrumentRequestDAO;
import com.zalsavel.biosystems.modelResonse.InstrumentResponseDAO;
import com.zalsavel.biosystems.modelResonse.LocationRequestDAO;
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO;
import com.zalsavel.biosystems.modelResonse.LoginRequestDAO;
import com.zalsavel.biosystems.modelResonse.NotificationResponseDAO;
import com.zalsavel.biosystems.modelResonse.PostSpareResponseDAO;
import com.zalsavel.biosystems.modelResonse.ReadNotificationRequestDAO;
import com.zalsavel.biosystems.modelResonse.ReadNotificationResponseDAO;
import com.zalsavel.biosystems.modelResonse.SearchInstrumentsResponseDAO;
import com.zalsavel.biosystems.modelResonse.SearchResponseDAO;
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO;
import com.zalsavel.biosystems.modelResonse.UpdateSpareRequestDAO;
import com.zalsavel.biosystems.modelResonse.UpdateSpareResponseDAO;
import com.zalsavel.biosystems.utils.ApiCallInterface;

import io.reactivex.Observable;

import java.util.List;

public class Repository {

    /**
     * Set once by the constructor and used by every method. If it is null, the first call throws a
     * NullPointerException.
     */
    private ApiCallInterface apiCallInterface;

    public Repository(ApiCallInterface apiCallInterface){
        this.apiCallInterface = apiCallInterface;
    }

    /**
     * userName goes in the path. The password travels in the body alone, so it stays out of the
     * URL.
     */
    public Observable<LoginResponeDao> executeLogin(String userName, String password, LoginRequestDAO loginRequestDAO){
        return apiCallInterface.login(userName,loginRequestDAO);
    }

    /**
     * Takes only the user name; the response type is LogoutResponseDao, which LogoutViewModel
     * wraps in LogoutApiResponse.
     */
    public Observable<LogoutResponseDao> execute_Logout(String userName){
        return apiCallInterface.logout(userName);
    }
    public Observable<TicketsResponeDAO> execute_ticket_list(String userId, TicketSearchRequestDAO dao){
        return apiCallInterface.open_ticket_list(userId,dao);
    }

    public Observable<HomeResponeDAO> homepage(String userId){
        return apiCallInterface.homepage_list(userId);
    }
    public Observable<MyDocumentResponeDAO> documentpage(String userId, MyDcoumentRequestDAO dao){
        return apiCallInterface.getDocuments_list(userId,dao);
    }
    public Observable<createTicketResponeDAO> createTicketpage(String userId){
        return apiCallInterface.getcreate_ticket_list();
    }

    public Observable<SaveTicketResponseDAO> saveTicketpage(String userId, SaveTicketRequestDAO dao){
        return apiCallInterface.save_ticket(userId,dao);
    }
    /**
     * Uses the same request and response types as saveTicketpage, with a ticketId in front.
     * ticketId and userId are both Strings, so swapping them still compiles.
     */
    public Observable<SaveTicketResponseDAO> updateTicketpage(String ticketId, String userId,SaveTicketRequestDAO dao){
        return apiCallInterface.update_ticket(ticketId,userId,dao);
    }
    public Observable<TicketDetailsResponseDAO> TicketDetailspage(String ticketId){
        return apiCallInterface.getTicket_Details(ticketId);
    }
    /**
     * The search text is passed on exactly as given, with no trimming or empty-string check here.
     */
    public Observable<SearchResponseDAO> search_customerpage(String search){
        return apiCallInterface.searchCustomer_list(search);
    }

    /**
     * Unlike most calls here, no path argument is passed; everything the endpoint needs travels
     * in the request object.
     */
    public Observable<SearchSerialNoResponseDAO> executecusSerialNo(SearchSerialNoRequestDAO serialNoDao){
        return apiCallInterface.searchSerialNo(serialNoDao);
    }

    public Observable<SearchInstrumentsResponseDAO> search_Instruments(String contactId, InstrumentRequestDAO dao){
        return apiCallInterface.searchInstruments_list(contactId,dao);
    }
    /**
     * AddSpareResponeDAO is both what this returns and the body that add_Spare_list sends. Its
     * field names therefore govern both decoding and encoding.
     */
    public Observable<AddSpareResponeDAO> Spare_list(String ticketId){
        return apiCallInterface.getSpare_list(ticketId);
    }
    /**
     * The request body is AddSpareResponeDAO, the same type that Spare_list returns, and the reply
     * is a separate PostSpareResponseDAO.
     */
    public Observable<PostSpareResponseDAO> add_Spare_list(String ticketId,AddSpareResponeDAO dao){
        return apiCallInterface.Post_Spare_list(ticketId,dao);
    }
    /**
     * Takes only the request object, with no path argument.
     */
    public Observable<UpdateSpareResponseDAO> update_Request_list(UpdateSpareRequestDAO dao){
        return apiCallInterface.update_Request_Form(dao);
    }
    /**
     * Both location calls answer with LocationResponseDAO, the type that LocationApiResponse
     * wraps. This one is keyed by ticketId and then userId. executeUpdateLocation takes only
     * userId and an UpdateTrackRequestDAO.
     */
    public Observable<LocationResponseDAO> add_Location(String ticketId, String userId, LocationRequestDAO dao){
        return apiCallInterface.update_Location(ticketId,userId,dao);
    }

    public Observable<LocationResponseDAO> executeUpdateLocation(String userId, UpdateTrackRequestDAO requestDAO){
        return apiCallInterface.updateTrackLocation(userId,requestDAO);
    }
    /**
     * Takes TicketSearchRequestDAO, the same request type as execute_ticket_list. It calls
     * get_instrument_list instead and returns InstrumentResponseDAO, whose success field is a
     * single object.
     */
    public Observable<InstrumentResponseDAO> Customer_list(String userId, TicketSearchRequestDAO dao){
        return apiCallInterface.get_instrument_list(userId,dao);
    }
    /**
     * pageNo is a String passed straight through. The reply is a bare List rather than a wrapper
     * with a success field.
     */
    public Observable<List<NotificationResponseDAO>> notification_list(String userId,String pageNo){
        return apiCallInterface.get_notificaiton_list(userId,pageNo);
    }
    /**
     * Has the same name as the paged overload. Java chooses this one when given a
     * ReadNotificationRequestDAO, and it calls Read_notificaiton, not the list endpoint.
     */
    public Observable<ReadNotificationResponseDAO> notification_list(ReadNotificationRequestDAO dao){
        return apiCallInterface.Read_notificaiton(dao);
    }
    public Observable<CutomerDetailsResponseDAO> Customer_detail_list(String productId){
        return apiCallInterface.get_Customer_Details_list(productId);
    }
    /**
     * Takes only the filter request, with no path argument.
     */
    public Observable<FillterResponeDAO> Document_fillter_list(FillterRequestDAO dao){
        return apiCallInterface.get_document_fillter_list(dao);
    }
    /**
     * userId goes first and the request object second, the pattern most methods in this class
     * follow.
     */
    public Observable<EventListModuleResponseDAO> executeEventListModule(String userId, EventListModuleRequestDAO dao){
        return apiCallInterface.getEventListModule(userId,dao);
    }

    /**
     * All three identifiers are plain strings, so swapping ticketId and userId compiles but
     * sends the wrong request.
     */
    public Observable<EventsDetailsResponseDAO> executeDetailView(String moduleName, String ticketId, String userId){
        return apiCallInterface.getDetailView(moduleName,ticketId,userId);
    }

}
