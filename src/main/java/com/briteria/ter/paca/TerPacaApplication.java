/*
 * Initializes the DBFlow database layer and builds the Dagger network component when the process
 * starts. It also hands out a web service client and a database definition through static
 * accessors, each created on first use and cached.
 */
package com.briteria.ter.paca;

import android.app.Application;

import com.briteria.ter.paca.database.DatabaseTER;
import com.briteria.ter.paca.injection.DaggerNetComponent;
import com.briteria.ter.paca.injection.NetComponent;
import com.briteria.ter.paca.webservice.Clients;
import com.briteria.ter.paca.webservice.ServiceGenerator;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * onCreate sets up the database layer and builds the network component that getNetComponent
 * returns.
 */
public class TerPacaApplication extends Application {

    /**
     * Set in onCreate and returned by getNetComponent; null until onCreate has run.
     */
    private NetComponent mNetComponent;
    private static Clients clients;
    private static DatabaseDefinition database;

    @Override
    public void onCreate() {
        super.onCreate();

        // openDatabasesOnInit(true) makes FlowManager.init open the registered databases right
        // away instead of on first access.
        FlowConfig config = new FlowConfig.Builder(this)
                .openDatabasesOnInit(true).build();
        FlowManager.init(config);

        mNetComponent = DaggerNetComponent.create();
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    /**
     * Creates the Clients service through ServiceGenerator on the first call and returns the
     * cached instance on later calls.
     */
    public static Clients provideClients(){
        if(clients == null)
            clients = ServiceGenerator.createService(Clients.class);
        return clients;
    }

    /**
     * Needs FlowManager.init from onCreate to have run first; the DatabaseTER definition is looked
     * up once and then reused.
     */
    public static DatabaseDefinition getDatabase() {
        if (database == null) {
            database = FlowManager.getDatabase(DatabaseTER.class);
        }
        return database;
    }
}
