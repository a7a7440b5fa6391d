/*
 * Retrofit service interface describing each HTTP endpoint the app calls; every method returns an
 * unexecuted Call that callers either enqueue, as Requests does, or execute synchronously, as
 * SendAlertAsync does. Paths are relative to the base URL of the Retrofit instance, and their
 * query strings are assembled at compile time from Const and BuildConfig constants, so an endpoint
 * changes only when those constants change.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.BuildConfig;
import com.briteria.ter.paca.model.Actus;
import com.briteria.ter.paca.util.Const;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Clients {
    @FormUrlEncoded
    @POST("index.php?tx_eter_json_horaire[action]=" + Const.FORM_ALERT_ACTION_NEWPROBLEM + "&type=" + BuildConfig.WS_ALERT_TYPE)
    Call<AlertResponse> sendAlert(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("index.php?id=" + BuildConfig.WS_SEND_REGION_MESSAGE_TYPE)
    Call<SendMessageResponse> sendRegionMessage(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("index.php?tx_eter_json_horaire[action]=newassist&type=" + BuildConfig.WS_SUBSCRIPTION_TYPE)
    Call<AlertResponse> sendSubscriptionComity(@FieldMap Map<String, Object> options);

    /**
     * The local timestamp goes out as the element parameter; the answer says whether a newer
     * station database exists and carries the token that downloadDatabase expects.
     */
    @GET("index.php?tx_eter_json_horaire[action]=" + Const.FORM_HORAIRE_ACTION_DB_CHECK + "&type=" + BuildConfig.WS_BD_TYPE)
    Call<CheckDatabaseResponse> checkDatabase(@Query("tx_eter_json_horaire[element]") long timestamp);

    @GET("index.php?tx_eter_json_horaire[action]=" + Const.FORM_HORAIRE_ACTION_DB_DOWNLOAD + "&type=" + BuildConfig.WS_BD_TYPE)
    Call<DownloadDatabaseResponse> downloadDatabase(@Query("tx_eter_json_horaire[element]") String token);

    /**
     * Departure and arrival ids plus a timestamp become three query parameters appended after the
     * fixed ones.
     */
    @GET("?tx_eter_json_horaire[action]=find&type=" + BuildConfig.WS_SCHEDULE_TYPE)
    Call<List<ScheduleResponse>> getSchedules(@Query("tx_eter_json_horaire[garedepart]") String departureId,
                                              @Query("tx_eter_json_horaire[garearrive]") String arrivalId,
                                              @Query("tx_eter_json_horaire[dateprobleme]") long timestamp);

    @GET("?tx_eter_json_horaire[action]=popup&tx_eter_json_horaire[element]=13660000&type=" + BuildConfig.WS_POPUP_TYPE)
    Call<PopupResponse> getPopupUrl();

    @GET("index.php?no_cache=1&type=" + Const.FORM_TYPE_ACTU + "&id=" + Const.FORM_TYPE_ACTU_ID)
    Call<List<Actus>> downloadActus();

    @GET("index.php?id=" + BuildConfig.WS_MESSAGE_TYPE)
    Call<MessageRoot> getMessages();


    @GET("index.php?id=" + BuildConfig.WS_MESSAGE_DETAIL_TYPE)
    Call<MessageDetailRoot> getMessageDetails(@Query("message") int id);

    @GET("?type=" + BuildConfig.WS_COMITY_LIST + "&tx_eter_json_horaire[action]=comites")
    Call<ComityResponse> getComityList();

    @GET("?type=" + BuildConfig.WS_CATEGORY_DIALOG + "&tx_eter_json_horaire[action]=categories")
    Call<CategoryRegionDialogResponse> getCategoryRegionDialog();

    @GET("?no_cache=1&type=" + BuildConfig.WS_QUALITY_TYPE)
    Call<QualityServiceResponse> getQualityService();
}
