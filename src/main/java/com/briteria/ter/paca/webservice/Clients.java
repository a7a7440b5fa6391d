package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.Actus;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service whose paths are relative to the base URL. Paths starting with "?" keep the base
 * path and only add the query.
 */
public interface Clients {
    @FormUrlEncoded
    @POST("index.php?tx_eter_json_horaire[action]=newproblem&type=11")
    Call<AlertResponse> sendAlert(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("index.php?id=216")
    Call<SendMessageResponse> sendRegionMessage(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("index.php?tx_eter_json_horaire[action]=newassist&type=11")
    Call<AlertResponse> sendSubscriptionComity(@FieldMap Map<String, Object> options);

    /**
     * The timestamp goes in the element parameter. The token from the reply goes back in the same
     * parameter for downloadDatabase.
     */
    @GET("index.php?tx_eter_json_horaire[action]=check&type=11")
    Call<CheckDatabaseResponse> checkDatabase(@Query("tx_eter_json_horaire[element]") long timestamp);

    @GET("index.php?tx_eter_json_horaire[action]=update&type=11")
    Call<DownloadDatabaseResponse> downloadDatabase(@Query("tx_eter_json_horaire[element]") String token);

    @GET("?tx_eter_json_horaire[action]=find&type=11")
    Call<List<ScheduleResponse>> getSchedules(@Query("tx_eter_json_horaire[garedepart]") String departureId,
                                              @Query("tx_eter_json_horaire[garearrive]") String arrivalId,
                                              @Query("tx_eter_json_horaire[dateprobleme]") long timestamp);

    @GET("?tx_eter_json_horaire[action]=popup&tx_eter_json_horaire[element]=13660000&type=11")
    Call<PopupResponse> getPopupUrl();

    /**
     * type and id equal Const.FORM_TYPE_ACTU and Const.FORM_TYPE_ACTU_ID.
     */
    @GET("index.php?no_cache=1&type=9819&id=22")
    Call<List<Actus>> downloadActus();

    @GET("index.php?id=217")
    Call<MessageRoot> getMessages();


    @GET("index.php?id=218")
    Call<MessageDetailRoot> getMessageDetails(@Query("message") int id);

    @GET("?type=11&tx_eter_json_horaire[action]=comites")
    Call<ComityResponse> getComityList();

    @GET("?type=11&tx_eter_json_horaire[action]=categories")
    Call<CategoryRegionDialogResponse> getCategoryRegionDialog();

    @GET("?no_cache=1&type=65433")
    Call<QualityServiceResponse> getQualityService();
}
