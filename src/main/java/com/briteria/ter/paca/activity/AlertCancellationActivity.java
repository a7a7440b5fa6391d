/*
 * Collects a train cancellation report: the user picks a date, a trip through the embedded
 * TrainTripChooserFragment and a substitution transport option. Next packs these into a JSON
 * object and opens the confirmation screen with the CANCELLATION type. The date must be chosen
 * first, because both the fragment's previous-field check and the location button refuse to go on
 * until it is set. While the fragment's progress view is shown, touches and the back key are
 * swallowed.
 */
package com.briteria.ter.paca.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.dialog.DatePickerFragment;
import com.briteria.ter.paca.fragment.TrainTripChooserFragment;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.util.ViewUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertCancellationActivity extends BaseActivity {
    public static final String TAG = AlertCancellationActivity.class.getSimpleName();

    @BindView(R.id.sp_substitution)
    Spinner spSubstitution;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //Datas
    private String date;
    private TrainTripChooserFragment trainTripChooser;
    /**
     * Last picked date, seeded with today in onCreate so the picker opens on the current day;
     * month is zero-based, as in Calendar.
     */
    private int year, month, day;

    public static Intent createIntent(Activity activity){
        return new Intent(activity, AlertCancellationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_cancelation);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // The chooser is declared in the layout, so it is found by id. Its previous-field check is
        // wired to checkDate, so trip selection is blocked until a date is set.
        trainTripChooser = (TrainTripChooserFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTrainTripChooser);
        trainTripChooser.setCheckFormFields(new TrainTripChooserFragment.CheckFormFields() {
            @Override
            public boolean checkPreviousField() {
                return checkDate();
            }
        });

        // Spinner positions follow the order of the transport_substitution array, and createJson
        // turns the position into a 1-based code.
        ArrayAdapter<CharSequence> spAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.transport_substitution, R.layout.spinner_item);
        spAdapter.setDropDownViewResource(R.layout.spinner_item);
        spSubstitution.setAdapter(spAdapter);
    }

    @OnClick(R.id.txtDate)
    void onDateClick(final TextView txtDate) {
        DatePickerFragment fragment = DatePickerFragment.newInstance(year, month, day);
        fragment.setListener(new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Stores the pick so that reopening the picker starts from it.
                AlertCancellationActivity.this.year = year;
                AlertCancellationActivity.this.month = monthOfYear;
                AlertCancellationActivity.this.day = dayOfMonth;
                // The formatter gets the month plus one while the chooser gets the zero-based
                // month; picking a day in March gives monthOfYear 2, so the formatter receives 3
                // and the chooser receives 2.
                date = Utils.getFormattedDate(dayOfMonth, monthOfYear + 1, year);
                trainTripChooser.setSelectedDate(dayOfMonth, monthOfYear, year);
                txtDate.setText(date);
            }
        });
        fragment.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(R.id.btnLocalisation)
    void onLocalisationBtnClick(){
        // Location lookup is refused until a date is set, the same rule the chooser applies
        // through checkDate.
        if(!checkDate()) return;
        showCurrentLocation(new DisplayLocationCallback() {
            @Override
            public void onSuccess(Station currentStation) {
                trainTripChooser.setStationSelectedFromDialog(currentStation);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @OnClick(R.id.b_next)
    void onBtnNextClick(){
        // Both the date and the chooser's trip must be complete; otherwise an alert is shown and
        // the screen stays open.
        if(TextUtils.isEmpty(date) || !trainTripChooser.isInputComplete()){
            Log.w(TAG, "Form incomplete");
            ViewUtils.showAlert(this, R.string.alert_form_problem);
            return;
        }

        // A JSONException from createJson is only logged, so the user stays on this screen with no
        // message.
        try {
            startActivity(AlertSimpleConfirmationActivity.createIntent(this, AlertSimpleConfirmationActivity.CANCELLATION, createJson()));
        } catch (JSONException e) {
            Log.e(TAG, "Can't create json", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so no menu item is passed on to the superclass.
        return true;
    }

    private JSONObject createJson() throws JSONException {
        JSONObject object = new JSONObject();
        // Position 0 becomes "1", so the value sent is the 1-based index in the substitution
        // array, stored as a string.
        int transportSolution = spSubstitution.getSelectedItemPosition() + 1;
        object.put("transportSubstitution", String.valueOf(transportSolution));
        object.put("date", date);
        // The chooser adds its own trip fields to the same object.
        trainTripChooser.addDataToJson(object);
        return object;
    }

    private boolean checkDate(){
        if(TextUtils.isEmpty(date)){
            ViewUtils.showAlert(this, R.string.date_empty);
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the chooser's progress view is visible, every touch is consumed here, so no view
        // in the form receives it.
        if (trainTripChooser.progress.isShown()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the progress view is visible.
        if(!trainTripChooser.progress.isShown())
            super.onBackPressed();
    }
}
