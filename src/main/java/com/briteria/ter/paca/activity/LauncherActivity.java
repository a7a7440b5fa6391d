/*
 * Shows rotating splash images while it asks the web service whether the stored station database
 * is current. The check's three outcomes converge on goOn or on the local onFailure. When the
 * database is stale, the returned token drives a download and is then saved as the new database
 * timestamp. goOn waits for the switcher to finish before opening HomeActivity, so the splash is
 * never cut mid-step.
 */
package com.briteria.ter.paca.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.database.DatabaseTER;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.util.SplashScreenSwitcher;
import com.briteria.ter.paca.util.ViewUtils;
import com.briteria.ter.paca.webservice.Requests;

import java.util.Arrays;

import retrofit2.Call;

/**
 * Splash screen: checks the station database against the web service, downloads it when it is out
 * of date, then opens HomeActivity.
 */
public class LauncherActivity extends AppCompatActivity {

    private SplashScreenSwitcher switcher;
    private PreferencesAccessor preferencesAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        preferencesAccessor = PreferencesAccessor.getInstance(this);

        // The switcher posts on a main-looper Handler, so its image changes run on the UI thread.
        switcher = new SplashScreenSwitcher(new Handler(Looper.getMainLooper()),
                (ImageView) findViewById(R.id.imgSplash),
                Arrays.asList(R.drawable.splash_blue, R.drawable.splash_green, R.drawable.splash_orange));
        switcher.run();

        // The stored timestamp is what the service compares against to answer upToDate or
        // toUpdate.
        Requests.checkDatabase(TerPacaApplication.provideClients(), preferencesAccessor.getDatabaseTimestamp(),
                new Requests.CheckDatabaseCallback() {
                    @Override
                    public void upToDate() {
                        goOn();
                    }

                    @Override
                    public void toUpdate(final String token) {
                        // The same token names the version to fetch and, after success, becomes
                        // the saved timestamp.
                        Requests.downloadDatabase(TerPacaApplication.provideClients(), token,
                                new Requests.RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        // The token is the timestamp of the stations just stored.
                                        preferencesAccessor.setDatabaseTimestamp(Long.parseLong(token));
                                        goOn();
                                    }

                                    @Override
                                    public void onFailure(Call call) {
                                        LauncherActivity.this.onFailure();
                                    }
                                });
                    }

                    @Override
                    public void onFailure() {
                        LauncherActivity.this.onFailure();
                    }
                });
    }

    /**
     * A failed check or download is not fatal if a database is already on disk: the app goes on
     * with it. With no database the user only sees the alert and stays on the splash.
     */
    private void onFailure() {
        if (DatabaseTER.doesDatabaseExist()) {
            goOn();
        } else {
            ViewUtils.showAlert(this, R.string.error_database);
        }
    }

    private void goOn() {
        // HomeActivity starts from the switcher's callback, after the cancellation has run its
        // final step.
        switcher.cancel(new SplashScreenSwitcher.CallbackSplashScreen() {
            @Override
            public void onNextActionFinish() {
                startActivity(HomeActivity.createIntent(LauncherActivity.this));
                // Removes the splash from the back stack so Back does not return to it.
                finish();
            }
        });
    }
}
