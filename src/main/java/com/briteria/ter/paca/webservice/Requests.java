/*
 * Wraps the Clients endpoints that are called asynchronously: each method builds a Call, enqueues
 * it, turns the Retrofit response into a call on one of two callback interfaces, and, except
 * getQualityAndService, returns the Call so the caller can cancel it. Updating the station
 * database takes two steps: checkDatabase reports upToDate or toUpdate with a token, and that
 * token is passed to downloadDatabase, which replaces the local station table inside a DBFlow
 * transaction.
 */
package com.briteria.ter.paca.webservice;

import android.util.Log;

import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.model.Actus;
import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Requests {
    private final static String TAG = Requests.class.getSimpleName();

    public static Call<CheckDatabaseResponse> checkDatabase(Clients wsClient,
                                                            long timestamp,
                                                            final CheckDatabaseCallback callback) {
        Log.i(TAG, "current timestamp: " + timestamp);

        Call<CheckDatabaseResponse> request = wsClient.checkDatabase(timestamp);
        request.enqueue(new Callback<CheckDatabaseResponse>() {
            @Override
            public void onResponse(Call<CheckDatabaseResponse> call,
                                   Response<CheckDatabaseResponse> response) {

                CheckDatabaseResponse body = response.body();
                // On a successful status with a null body, errorBody is null as well, so none of
                // the callback's methods runs and the caller hears nothing.
                if (!response.isSuccessful() || body == null) {
                    if (response.errorBody() != null) {
                        callback.onFailure();
                    }
                } else {
                    Log.e(TAG, body.toString());
                    // Any code other than 0 counts as outdated; 1 and -1 both lead to toUpdate
                    // with the token read from textanswer.
                    switch (body.getAnswerCode()) {
                        case 0:
                            callback.upToDate();
                            break;
                        default:
                            callback.toUpdate(body.getToken());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckDatabaseResponse> call, Throwable t) {
                // Transport errors such as no network or an unparseable body end here instead of
                // in onResponse.
                Log.e(TAG, "failure check database", t);
                callback.onFailure();
            }
        });
        return request;
    }

    public static Call<DownloadDatabaseResponse> downloadDatabase(Clients wsClient,
                                                                  String token,
                                                                  final RequestCallback<Void> callback) {
        // The token is the textanswer value that checkDatabase delivered through toUpdate.
        final Call<DownloadDatabaseResponse> request = wsClient.downloadDatabase(token);
        request.enqueue(new Callback<DownloadDatabaseResponse>() {
            @Override
            public void onResponse(final Call<DownloadDatabaseResponse> call, Response<DownloadDatabaseResponse> response) {
                // An unsuccessful status, a null body or an error body is reported as failure
                // before the station table is touched.
                if (null == response || !response.isSuccessful() || response.body() == null || response.errorBody() != null) {
                    callback.onFailure(call);
                    return;
                }

                final List<Station> stations = response.body().getStations();
                if (stations != null) {
                    // Deleting every row of the station table and saving the downloaded stations
                    // run in one asynchronous transaction, and success is reported only after
                    // every save has completed; an empty list leaves the table empty and still
                    // reports success.
                    TerPacaApplication.getDatabase()
                            .beginTransactionAsync(new ITransaction() {
                                @Override
                                public void execute(DatabaseWrapper databaseWrapper) {
                                    databaseWrapper.delete("station", null, null);
                                    for (Station station : stations) {
                                        station.save();
                                    }
                                }
                            })
                            .success(new Transaction.Success() {
                                @Override
                                public void onSuccess(Transaction transaction) {
                                    Log.i(TAG, "Database update: SUCCESS");
                                    // The Void result carries no data, only the fact that the
                                    // table was replaced.
                                    callback.onSuccess(null);
                                }
                            })
                            .error(new Transaction.Error() {
                                @Override
                                public void onError(Transaction transaction, Throwable throwable) {
                                    Log.e(TAG, "Database update: ERROR", throwable);
                                    // A failed transaction reports the same Call even though the
                                    // HTTP exchange itself succeeded.
                                    callback.onFailure(call);
                                }
                            })
                            .build().execute();
                } else {
                    // A missing station list reports failure with a null Call, so onFailure
                    // implementations must accept null.
                    callback.onFailure(null);
                }
            }

            @Override
            public void onFailure(Call<DownloadDatabaseResponse> call, Throwable t) {
                Log.e(TAG, "failure download database", t);
                callback.onFailure(call);
            }
        });
        return request;
    }

    public static Call downloadActus(Clients wsClient,
                                     final RequestCallback<List<Actus>> callback) {

        Call<List<Actus>> request = wsClient.downloadActus();
        request.enqueue(new Callback<List<Actus>>() {
            @Override
            public void onResponse(Call<List<Actus>> call, Response<List<Actus>> response) {
                List<Actus> actusItems = response.body();

                // An empty news list counts as failure, the same as an HTTP error or a null body.
                if (!response.isSuccessful() || actusItems == null || actusItems.size() <= 0) {
                    callback.onFailure(call);
                    Log.e(TAG, "downloadActus: failure");
                } else {
                    callback.onSuccess(actusItems);
                    Log.i(TAG, "downloadActus: success");
                }
            }

            @Override
            public void onFailure(Call<List<Actus>> call, Throwable t) {
                Log.e(TAG, "downloadActus: failure", t);
                callback.onFailure(call);
            }
        });
        return request;
    }


    public static Call sendSubscriptionComity(Clients wsClient,
                                              Map<String, Object> options,
                                              final RequestCallback<Void> requestCallback) {

        Call<AlertResponse> call = wsClient.sendSubscriptionComity(options);
        call.enqueue(new Callback<AlertResponse>() {
            @Override
            public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
                // Only the HTTP status decides success; the AlertResponse answer code is logged
                // but never checked.
                if (response.isSuccessful()) {
                    Log.i(TAG, "Data send response:" + response.body());
                    requestCallback.onSuccess(null);
                } else {
                    Log.e(TAG, "An error occurred during sending data (ws sendSubscriptionComity)");
                    requestCallback.onFailure(call);
                }
            }

            @Override
            public void onFailure(Call<AlertResponse> call, Throwable t) {
                Log.e(TAG, "Can't send data (ws sendSubscriptionComity)", t);
                requestCallback.onFailure(call);

            }
        });
        return call;
    }

    /**
     * Returns nothing, so the caller has no handle to cancel this request.
     */
    public static void getQualityAndService(Clients wsClient,
                                            final RequestCallback<QualityServiceResponse> requestCallback) {
        Call<QualityServiceResponse> call = wsClient.getQualityService();
        call.enqueue(new Callback<QualityServiceResponse>() {
            @Override
            public void onResponse(Call<QualityServiceResponse> call, Response<QualityServiceResponse> response) {
                Log.e(TAG, "Data send response:" + response.body());
                if (response.isSuccessful()) {
                    // The body is passed on as is and may be null even on a successful status.
                    requestCallback.onSuccess(response.body());
                } else {
                    requestCallback.onFailure(call);
                }
            }

            @Override
            public void onFailure(Call<QualityServiceResponse> call, Throwable t) {
                Log.e(TAG, "Can't send data (ws sendSubscriptionComity)", t);
                requestCallback.onFailure(call);

            }
        });

    }

    /**
     * Outcome of checkDatabase: at most one of these runs per request, and none in the successful
     * null-body case.
     */
    public interface CheckDatabaseCallback {
        void upToDate();

        void toUpdate(String token);

        void onFailure();
    }


    /**
     * Generic outcome callback; onFailure receives the failed Call, which downloadDatabase passes
     * as null when the station list is missing.
     */
    public interface RequestCallback<C> {
        void onSuccess(C data);

        void onFailure(Call call);
    }
}
