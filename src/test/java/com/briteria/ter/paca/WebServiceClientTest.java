package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briteria.ter.paca.webservice.Clients;
import com.briteria.ter.paca.webservice.Requests;

import org.junit.Test;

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
        waitFor(() -> failed[0]);
        assertFalse(com.briteria.ter.paca.database.DatabaseTER.doesDatabaseExist());
    }
}
