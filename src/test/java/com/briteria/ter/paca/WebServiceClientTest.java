/*
 * Exercises the Retrofit client and its parsing. It reads the popup URL from a synchronous call,
 * and it expects a database download with token "42" to reach onFailure without creating a
 * database. It also has four threads share one DateTypeAdapter, each parsing the same JSON 2000
 * times, to show that concurrent parsing gives the same Date as a single parse.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briteria.ter.paca.webservice.Clients;
import com.briteria.ter.paca.webservice.Requests;
import com.briteria.ter.paca.webservice.typeadapter.DateTypeAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Call;

/** The Retrofit client against the web service stand-in. */
public class WebServiceClientTest extends AppTestCase {

    @Test
    public void popupUrlIsRead() throws Exception {
        Clients clients = TerPacaApplication.provideClients();
        assertEquals("https://usagers.region.example/popup", clients.getPopupUrl().execute().body().getUrl());
    }

    @Test
    public void downloadWithUnknownTokenFailsAndStoresNothing() {
        // A one-slot array lets the anonymous callback set a flag that the polling lambda can
        // read.
        boolean[] failed = new boolean[1];
        Requests.downloadDatabase(TerPacaApplication.provideClients(), "42", new Requests.RequestCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(Call call) {
                failed[0] = true;
            }
        });
        // Polls until onFailure runs; onSuccess leaves the flag unset, so a success would never
        // end this wait.
        waitFor(() -> failed[0]);
        assertFalse(com.briteria.ter.paca.database.DatabaseTER.doesDatabaseExist());
    }

    @Test
    public void datesAreReadRightOnSeveralThreadsAtOnce() throws Exception {
        DateTypeAdapter adapter = new DateTypeAdapter();
        String json = "{\"date\": \"2026-11-02 09:15:00\", \"timezone_type\": 3, \"timezone\": \"Europe/Paris\"}";
        // The expected value comes from one parse on the test thread, before any concurrency, so
        // all threads compare against it.
        Date expected = adapter.fromJson(json).getDate();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> runs = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            runs.add(threads.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    // A thread returns false on its first mismatch and stops early, instead of
                    // finishing its 2000 parses.
                    if (!expected.equals(adapter.fromJson(json).getDate())) return false;
                }
                return true;
            }));
        }
        // get() blocks until each task ends and rethrows any exception from a task wrapped in
        // ExecutionException, so a thrown parse error also fails the test.
        for (Future<Boolean> run : runs) assertTrue(run.get());
        threads.shutdown();
    }
}
