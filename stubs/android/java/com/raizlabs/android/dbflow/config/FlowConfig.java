/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {
    final Context context;
    final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
