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

/**
 * Thin pass-through to ApiCallInterface. Nothing is subscribed here; callers choose the schedulers
 * and own the disposal of each returned Observable.
 */
public class Repository {

    private ApiCallInterface apiCallInterface;

    public Repository(ApiCallInterface apiCallInterface){
        this.apiCallInterface = apiCallInterface;
    }

    /**
     * headerValue is the user name that goes in the path. The password travels in the body alone,
     * so it stays out of the URL.
     */
    public Observable<LoginResponeDao> executeLogin(String headerValue, String  userName, LoginRequestDAO loginRequestDAO){
        return apiCallInterface.login(headerValue,loginRequestDAO);
    }

    /**
     * Takes only the session string; the response type is LogoutResponseDao, which LogoutViewModel
     * wraps in LogoutApiResponse.
     */
    public Observable<LogoutResponseDao> execute_Logout(String session){
        return apiCallInterface.logout(session);
    }
    public Observable<TicketsResponeDAO> execute_ticket_list(String session, TicketSearchRequestDAO dao){
        return apiCallInterface.open_ticket_list(session,dao);
    }

    public Observable<HomeResponeDAO> homepage(String session){
        return apiCallInterface.homepage_list(session);
    }
    public Observable<MyDocumentResponeDAO> documentpage(String session, MyDcoumentRequestDAO dao){
        return apiCallInterface.getDocuments_list(session,dao);
    }
    public Observable<createTicketResponeDAO> createTicketpage(String session){
        return apiCallInterface.getcreate_ticket_list();
    }

    public Observable<SaveTicketResponseDAO> saveTicketpage(String session, SaveTicketRequestDAO dao){
        return apiCallInterface.save_ticket(session,dao);
    }
    public Observable<SaveTicketResponseDAO> updateTicketpage(String session, String ticketId,SaveTicketRequestDAO dao){
        return apiCallInterface.update_ticket(session,ticketId,dao);
    }
    public Observable<TicketDetailsResponseDAO> TicketDetailspage(String session){
        return apiCallInterface.getTicket_Details(session);
    }
    public Observable<SearchResponseDAO> search_customerpage(String session){
        return apiCallInterface.searchCustomer_list(session);
    }

    /**
     * Unlike most calls here, no session argument is passed; everything the endpoint needs travels
     * in the request object.
     */
    public Observable<SearchSerialNoResponseDAO> executecusSerialNo(SearchSerialNoRequestDAO serialNoDao){
        return apiCallInterface.searchSerialNo(serialNoDao);
    }

    public Observable<SearchInstrumentsResponseDAO> search_Instruments(String session, InstrumentRequestDAO dao){
        return apiCallInterface.searchInstruments_list(session,dao);
    }
    /**
     * The fetched AddSpareResponeDAO has the same type that add_Spare_list posts back. A loaded
     * object can therefore be edited through its setters and sent as the body.
     */
    public Observable<AddSpareResponeDAO> Spare_list(String session){
        return apiCallInterface.getSpare_list(session);
    }
    public Observable<PostSpareResponseDAO> add_Spare_list(String session,AddSpareResponeDAO dao){
        return apiCallInterface.Post_Spare_list(session,dao);
    }
    /**
     * Takes only the request object, with no session argument.
     */
    public Observable<UpdateSpareResponseDAO> update_Request_list(UpdateSpareRequestDAO dao){
        return apiCallInterface.update_Request_Form(dao);
    }
    /**
     * Returns the same LocationResponseDAO type as executeUpdateLocation, but takes a user id and
     * a LocationRequestDAO instead of an UpdateTrackRequestDAO.
     */
    public Observable<LocationResponseDAO> add_Location(String session, String userId, LocationRequestDAO dao){
        return apiCallInterface.update_Location(session,userId,dao);
    }

    public Observable<LocationResponseDAO> executeUpdateLocation(String sessionId, UpdateTrackRequestDAO requestDAO){
        return apiCallInterface.updateTrackLocation(sessionId,requestDAO);
    }
    public Observable<InstrumentResponseDAO> Customer_list(String session, TicketSearchRequestDAO dao){
        return apiCallInterface.get_instrument_list(session,dao);
    }
    /**
     * Shares its name with the overload below. This one lists notifications for a user; the other
     * marks one as read. The parameter types pick the call, so keep the two signatures distinct.
     */
    public Observable<List<NotificationResponseDAO>> notification_list(String session,String userId){
        return apiCallInterface.get_notificaiton_list(session,userId);
    }
    public Observable<ReadNotificationResponseDAO> notification_list(ReadNotificationRequestDAO dao){
        return apiCallInterface.Read_notificaiton(dao);
    }
    public Observable<CutomerDetailsResponseDAO> Customer_detail_list(String session){
        return apiCallInterface.get_Customer_Details_list(session);
    }
    /**
     * Takes only the filter request, with no session argument.
     */
    public Observable<FillterResponeDAO> Document_fillter_list(FillterRequestDAO dao){
        return apiCallInterface.get_document_fillter_list(dao);
    }
    public Observable<EventListModuleResponseDAO> executeEventListModule(String sessionId, EventListModuleRequestDAO dao){
        return apiCallInterface.getEventListModule(sessionId,dao);
    }

    /**
     * All three identifiers are plain strings, so swapping eventId and moduleType compiles but
     * sends the wrong request.
     */
    public Observable<EventsDetailsResponseDAO> executeDetailView(String sessionId, String eventId, String moduleType){
        return apiCallInterface.getDetailView(sessionId,eventId,moduleType);
    }

}
