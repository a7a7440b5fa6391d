/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs its ITransaction in one SQLite transaction on a background thread, then calls success or
 * error back on the main thread.
 */
public class Transaction {
    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final Builder builder;

    Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a new thread of its own, so separate transactions are not lined up one
        // after another, unlike DBFlow, which hands every transaction to a shared queue that runs
        // them in turn on one background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                try {
                    DatabaseWrapper wrapper = builder.database.getWritableDatabase();
                    wrapper.beginTransaction();
                    try {
                        builder.transaction.execute(wrapper);
                        wrapper.setTransactionSuccessful();
                    } finally {
                        wrapper.endTransaction();
                    }
                } catch (Throwable t) {
                    failure = t;
                }
                final Throwable error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (builder.success != null) builder.success.onSuccess(Transaction.this);
                        } else if (builder.error != null) {
                            builder.error.onError(Transaction.this, error);
                        }
                    }
                });
            }
        }, "dbflow-transaction").start();
    }

    public static class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;
        Success success;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
