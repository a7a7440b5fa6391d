/*
 * Builds a security-alert form. The user picks a date, then either a station (station mode) or a
 * train trip through an embedded chooser fragment, and then writes a message. A switch toggles
 * between the two modes by changing inStation, the label colours, the station field's visibility
 * and the fragment's visibility. checkDate makes the date come first: it gates the station field,
 * the localisation button and the fragment's own field checks. On Next the form is validated,
 * serialised to JSON and handed to the confirmation screen, and while the fragment's progress view
 * is shown, touches and back presses are swallowed.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.adapter.StationAdapter;
import com.briteria.ter.paca.dialog.DatePickerFragment;
import com.briteria.ter.paca.fragment.TrainTripChooserFragment;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.model.Station_Table;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.util.ViewUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertSecurityActivity extends BaseActivity {
  private static final String TAG = "AlertSecurityActivity";

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.txtDate ) TextView txtDate;
  @BindView(R.id.txtTrainLib) TextView txtTrainLib;
  @BindView(R.id.txtStationLib) TextView txtStationLib;

  @BindView(R.id.atxtStation) AutoCompleteTextView atxtStation;
  @BindView(R.id.editMessage) EditText editMessage;

  /**
   * year, month and day start at today in onCreate and then track the last picked date. month is
   * zero-based as in Calendar.
   */
  private int year;
  private int month;
  private int day;

  /** Couleur du texte gras */
  private int black;

  /** Couleur du texte atténué */
  private int darkGray;

  /**
   * Stays null until a date is picked; checkDate and onBtnNextClick test for exactly that empty
   * value to mean "no date yet".
   */
  private String date;

  // régie des données trajets/ stations de train
  private TrainTripChooserFragment trainTripChooser;

  /** Vue liée à la station */
  private boolean inStation = false;

  /** La gare entrée ou calculée à partir de la position */
  private Station station;

  public static Intent createIntent(Context context) {
    return new Intent(context, AlertSecurityActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alert_security);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);

    // The fragment is declared in the layout, so it exists once setContentView has run. The
    // callback makes the fragment refuse its own input until a date is set.
    trainTripChooser = (TrainTripChooserFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTrainTripChooser);
    trainTripChooser.setCheckFormFields(new TrainTripChooserFragment.CheckFormFields() {
      @Override
      public boolean checkPreviousField() {
        return checkDate();
      }
    });


    black = Utils.getColor(this, R.color.colorBlack);
    darkGray = Utils.getColor(this, R.color.colorLightDarkGray);

    // Loads every station sorted by name ascending, synchronously on the calling thread, to feed
    // the autocomplete field.
    List<Station> listStations = SQLite.select().from(Station.class).orderBy(Station_Table.name, true).queryList();
    atxtStation.setAdapter(new StationAdapter(FlowManager.getContext(), listStations));
    // With a threshold of 1, suggestions appear after a single typed character.
    atxtStation.setThreshold(1);
    atxtStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only a pick from the list sets station. Text typed without picking leaves it null, so
        // the form stays incomplete.
        station  = (Station)adapterView.getItemAtPosition(position);
      }
    });

    atxtStation.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // When the finger is released and no date is set, returning true consumes the event, so
        // only the alert from checkDate shows.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (!checkDate()) {
            return true;
          }
        }

        // Each press clears the text and the chosen station and opens the full list. This runs
        // whether or not a date is set; only the later ACTION_UP is blocked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          atxtStation.setText("");
          atxtStation.showDropDown();
          station = null;
        }
        return false;
      }
    });
  }

  @OnClick(R.id.txtDate)
  void onDateClick(TextView textView) {
    // Opens on the last chosen date, or on today the first time.
    DatePickerFragment picker = DatePickerFragment.newInstance(year, month, day);
    picker.setListener(new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int dayOfMonth) {
        year = selectedYear;
        month = selectedMonth;
        day = dayOfMonth;

        // Example: a selected month of 2 is passed as 3 for display, while the fragment below
        // receives the zero-based month unchanged.
        date = Utils.getFormattedDate(day, month+1, year);

        trainTripChooser.setSelectedDate(day, month, year);
        textView.setText(date);
      }
    });
    picker.show(getSupportFragmentManager(), "datePicker");
  }

  /**
   * Selon le bouton switch train/station
   * met en place la localisation si en gare
   * met en place la localisation sur le train tripchooser
   */
  @OnClick(R.id.btnLocalisation)
  void onLocalisationBtnClick() {
    // Without a date an alert is shown and no location lookup starts.
    if (!checkDate()) {
      return;
    }

    showCurrentLocation(new DisplayLocationCallback() {
      @Override
      public void onSuccess(Station station) {
        // The mode decides where the found station goes: into the text field and the station
        // field, or into the fragment. The outer class prefix is needed because the parameter
        // shadows the field.
        if (inStation) {
          atxtStation.setText(station.getName());
          AlertSecurityActivity.this.station = station;
        }
        else {
          trainTripChooser.setStationSelectedFromDialog(station);
        }
      }

      @Override
      public void onFailure() {
      }
    });
  }


  @OnCheckedChanged(R.id.switchTrainStation)
  void onTrainGareCheckChanged(boolean inStation) {
    // Receives the switch's new checked state through the binding's checked-change listener.
    this.inStation = inStation;
    Log.i(TAG, "inStation: " + this.inStation);

    txtStationLib.setTextColor(inStation ? black : darkGray);
    txtTrainLib.setTextColor(inStation ? darkGray : black);
    atxtStation.setVisibility(inStation? View.VISIBLE : View.GONE);

    // hide and show keep the same fragment instance, so trip input entered before switching to
    // station mode is still there when switching back.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (inStation) {
      transaction.hide(trainTripChooser);
    } else {
      transaction.show(trainTripChooser);
    }
    transaction.commit();
  }

  @OnClick(R.id.editMessage)
  void onMessageClick() {
    // Afficher un messages validation saisie avant de saisir le message
    if (inStation) {
      // In station mode this only warns and does not stop the message from being edited; in train
      // mode the fragment runs its own field checks.
      if (station == null) {
        ViewUtils.showAlert(this, R.string.station_empty);
      }

    }
    else {
      trainTripChooser.checkFields();
    }
  }

  @OnClick(R.id.btnNext)
  void onBtnNextClick() {
    boolean inComplete;
    if (inStation) {
      // Completeness depends on the mode; a date and a non-empty message are required in both.
      inComplete = station == null;
    }
    else {
      inComplete = !trainTripChooser.isInputComplete();
    }
    // length counts every character, so a message of only spaces passes this check.
    if (TextUtils.isEmpty(date) || inComplete || editMessage.length() == 0) {
      Log.w(TAG, "Form incomplete");
      ViewUtils.showAlert(this, R.string.alert_form_problem);
    }
    else {

      try {
        JSONObject json = createJson();
        startActivity(AlertSimpleConfirmationActivity.createIntent(this, AlertSimpleConfirmationActivity.SECURITY, json));
      }
      catch (JSONException exception) {
        // On failure the error is only logged and the user stays on the form.
        Log.e(TAG, "Can't create json", exception);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home item finishes the activity, but every item is reported as handled.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return true;
  }

  private JSONObject createJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("inStation", inStation);
    json.put("date", date);
    if (inStation) {
      // station is non-null here because onBtnNextClick checked it before calling createJson.
      json.put("departueStationId", station.getStationId());
    }
    else {
      // In train mode the fragment writes its own keys into the same object.
      trainTripChooser.addDataToJson(json);
    }
    json.put("comment", editMessage.getText().toString());

    return json;
  }

  private boolean checkDate() {
    if (TextUtils.isEmpty(date)) {
      ViewUtils.showAlert(this, R.string.date_empty);
      return false;
    }
    return true;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // While the fragment's progress view is visible, every touch is consumed before reaching any
    // view, blocking input during loading.
    if (trainTripChooser.progress.isShown()) {
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onBackPressed() {
    // Back is ignored while loading is in progress.
    if (!trainTripChooser.progress.isShown()) {
      super.onBackPressed();
    }
  }
}
