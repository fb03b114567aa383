/*
 * Declares two Retrofit POST calls that send a LocationRequestDAO as the JSON body and parse the
 * reply into a LocationResponseDAO.
 */
package com.zalsavel.biosystems.Rest_api;

import com.zalsavel.biosystems.modelResonse.LocationRequestDAO;
import com.zalsavel.biosystems.modelResonse.LocationResponseDAO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SyncPostResponseApi {


    @POST("saveTrackLocation")
    Call<LocationResponseDAO> saveTrackLocation(@Body LocationRequestDAO requestDAO);


    /**
     * Each path argument fills the URL segment with the same name, so both must be non-null.
     */
    @POST("saveTrackLocation/{ticket_id}/{userid}")
    Call<LocationResponseDAO> postAllJobs(@Path("ticket_id") String ticket_id, @Path("userid") String userid, @Body LocationRequestDAO requestDAO);





}
