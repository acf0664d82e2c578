package com.app.rest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The web service's calls; each reply is JSON with IsSucceeded, ResponseMessage and IsLoginExpired. */
public interface ApiInterface {
    /** A visit (JSON: DriverRegLoginLogsID, HCFID, EntryDate, ...) and its bags ("colour,weight,barcode" joined by "~"). */
    @FormUrlEncoded
    @POST("SyncBMWCollection")
    Call<String> SyncBMWCollection(@Field("BMWCollection") String BMWCollection, @Field("BMWDetail") String BMWDetail,
                                   @Field("Language") String language);

    /** The login's totals for a date ("dd/MMM/yyyy"). */
    @GET("GetDriverDashboard")
    Call<String> GetDriverDashboard(@Query("DriverRegLoginLogsID") String driverRegLoginLogsID, @Query("Date") String date,
                                    @Query("Language") String language);

    /** The bags synced on a date, only the login's own when isOurSyncedData. */
    @GET("GetBMWCollectionList")
    Call<String> GetBMWCollectionList(@Query("DriverRegLoginLogsID") String driverRegLoginLogsID, @Query("Date") String date,
                                      @Query("isOurSyncedData") boolean isOurSyncedData, @Query("Language") String language);
}
