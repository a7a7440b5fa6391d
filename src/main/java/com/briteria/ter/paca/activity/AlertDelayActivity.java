/*
 * Collects a delay report: a date, a delay in minutes from a RangeBar and a train trip entered in
 * TrainTripChooserFragment. The result is passed as JSON to AlertSimpleConfirmationActivity under
 * the DELAY type. A date must be picked first; checkDate guards the location button and answers
 * the fragment's CheckFormFields callback. While the fragment's progress view is visible, touches
 * and the back key are swallowed.
 */
package com.briteria.ter.paca.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.materialrangebar.RangeBar;
import com.briteria.ter.paca.R;
import com.briteria.ter.paca.dialog.DatePickerFragment;
import com.briteria.ter.paca.fragment.TrainTripChooserFragment;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.util.ViewUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDelayActivity extends BaseActivity {

    private static final String TAG = AlertDelayActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtDate)
    TextView tvDate;
    @BindView(R.id.sb_time)
    RangeBar sbTime;
    @BindView(R.id.btnLocalisation)
    Button localisation;

    private TrainTripChooserFragment trainTripChooser;

    /**
     * Right pin value of the range bar as a string; the listener updates it, and onCreate seeds it
     * so an untouched bar still yields a value.
     */
    private String delay;

    /**
     * Null until the picker returns; checkDate and onBtnNextClick test it for emptiness.
     */
    private String date;
    /**
     * Picker state with a zero-based month; starts at today so the first picker opens on the
     * current day.
     */
    private int year;
    private int month;
    private int day;


    public static Intent createIntent(Context context) {
        return new Intent(context, AlertDelayActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_delay);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Calendar myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);

        trainTripChooser = (TrainTripChooserFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTrainTripChooser);
        // The fragment asks this callback whether the preceding field is filled, and here that
        // field is the date.
        trainTripChooser.setCheckFormFields(new TrainTripChooserFragment.CheckFormFields() {
            @Override
            public boolean checkPreviousField() {
                return checkDate();
            }
        });

        TextView mTextView = new TextView(this);
        mTextView.setBackground(getResources().getDrawable(R.drawable.label_small));
        // The pin starts at the value 5, and ticks are not drawn.
        sbTime.setSeekPinByValue(5.0f);
        sbTime.setDrawTicks(false);
        sbTime.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Only the right pin is read; the left pin value is ignored.
                delay = rightPinValue;
            }
        });

        // Read after the pin is placed at 5, so the initial delay is that pin's value.
        delay = sbTime.getRightPinValue();
    }

    @OnClick(R.id.txtDate)
    void onDateClick(final TextView txtDate) {

        DatePickerFragment datePicker = DatePickerFragment.newInstance(year, month, day);
        datePicker.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                AlertDelayActivity.this.year = year;
                AlertDelayActivity.this.month = month;
                AlertDelayActivity.this.day = dayOfMonth;

                // DatePicker months are zero-based: picking 5 March gives month 2, formatted as
                // month 3 while the fragment receives 2.
                date = Utils.getFormattedDate(dayOfMonth, month + 1, year);
                trainTripChooser.setSelectedDate(dayOfMonth, month, year);

                txtDate.setText(date);

                if (TextUtils.isEmpty(date) && !trainTripChooser.isStationComplete()) {
                    trainTripChooser.retrieveSchedules();
                }
            }
        });
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(R.id.btnLocalisation)
    void onLocalisationBtnClick() {
        // Location lookup needs a date first.
        if (!checkDate()) {
            return;
        }
        showCurrentLocation(new DisplayLocationCallback() {
            @Override
            public void onSuccess(Station station) {
                // The located station always goes to the trip fragment, since this screen has no
                // station-only mode; on failure nothing changes.
                trainTripChooser.setStationSelectedFromDialog(station);
            }

            @Override
            public void onFailure() { }
        });
    }

    @OnClick(R.id.btnNext)
    void onBtnNextClick() {
        // Needs a date and a trip the fragment reports as complete; the delay always has a value
        // once onCreate has run.
        if (TextUtils.isEmpty(date) || !trainTripChooser.isInputComplete()) {
            Log.w(TAG, "Form incomplete");
            ViewUtils.showAlert(this, R.string.alert_form_problem);
            return;
        }

        try {
            startActivity(AlertSimpleConfirmationActivity.createIntent(this,
                    AlertSimpleConfirmationActivity.DELAY,
                    createJson()));
        } catch (JSONException e) {
            Log.e(TAG, "Can't create json", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Keys are date and minuteDelay, the latter kept as the range bar's string value, followed by
     * whatever trip fields the fragment adds.
     */
    private JSONObject createJson() throws JSONException {
        JSONObject form =  new JSONObject();
        form.put("date", date);
        form.put("minuteDelay", delay);

        trainTripChooser.addDataToJson(form);

        return form;
    }

    private boolean checkDate() {
        // Alerts the user and returns false when no date has been picked.
        if (TextUtils.isEmpty(date)) {
            ViewUtils.showAlert(this, R.string.date_empty);
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every touch and ignores the back key while the fragment's progress indicator is
        // visible.
        if (trainTripChooser.progress.isShown()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (!trainTripChooser.progress.isShown()) {
            super.onBackPressed();
        }
    }

}
