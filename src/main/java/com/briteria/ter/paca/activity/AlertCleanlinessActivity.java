/*
 * Collects a cleanliness report and sends it as a JSON form to AlertSimpleConfirmationActivity.
 * The report holds a date, a place, a message and an optional picture. The place is either a
 * station, picked from an autocomplete list backed by the local Station table, or a train trip
 * entered in TrainTripChooserFragment; the switch sets inStation, which decides which one is
 * shown, validated and serialized. A date must be picked first: checkDate guards the station field
 * and the location button, and the fragment's CheckFormFields callback also runs it. Picture
 * selection checks permissions, opens a gallery/camera chooser and stores the result in
 * pictureUri. While the fragment's progress view is visible, touches and the back key are
 * swallowed.
 */
package com.briteria.ter.paca.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import com.briteria.ter.paca.util.Const;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.util.ViewUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertCleanlinessActivity extends BaseActivity {

    private static final String TAG = AlertCleanlinessActivity.class.getSimpleName();

    /**
     * Request code for the storage and camera permission request; onRequestPermissionsResult only
     * acts on this code.
     */
    private static final int PERMISSION_PICTURE = 1;
    /**
     * Request code for the picture chooser; onActivityResult only reads results carrying this
     * code.
     */
    private static final int TAKE_PICTURE = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.atxtStation)
    AutoCompleteTextView atxtStation;
    @BindView(R.id.txtTrainLib)
    TextView txtTrainLib;
    @BindView(R.id.txtStationLib)
    TextView txtStationLib;

    @BindView(R.id.editMessage)
    EditText editMessage;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;

    /**
     * Set only when a suggestion is picked or a location result arrives in station mode, and
     * cleared on every press on the station field, so typed text alone never counts as a station.
     */
    private Station station;

    private TrainTripChooserFragment trainTripChooser;

    /**
     * Formatted date shown to the user and sent in the JSON; stays null until the picker returns,
     * which is what checkDate tests.
     */
    private String date;
    /**
     * Picker state with a zero-based month as Calendar and DatePicker use it; starts at today so
     * the first picker opens on the current day.
     */
    private int year;
    private int month;
    private int day;

    /**
     * File URI handed to the camera as its output before the chooser opens; it becomes pictureUri
     * only when the result carries no URI of its own.
     */
    private Uri cameraPicturePending;
    private Uri pictureUri;

    /**
     * Mirrors the train/station switch: false means the trip fragment supplies the place, true
     * means the station field does.
     */
    private boolean inStation = false;

    /**
     * Label colours resolved once in onCreate; the active mode's label is drawn black and the
     * other dark gray.
     */
    private int black;
    private int darkGray;


    public static Intent createIntent(Context context) {
        return new Intent(context, AlertCleanlinessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_cleanliness);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the picker's starting values are set here; date stays null, so the form still
        // counts as having no date.
        final Calendar myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);

        trainTripChooser = (TrainTripChooserFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTrainTripChooser);
        // The fragment asks this callback whether the field before it is filled; here that field
        // is the date, and a false answer comes with the date_empty alert.
        trainTripChooser.setCheckFormFields(new TrainTripChooserFragment.CheckFormFields() {
            @Override
            public boolean checkPreviousField() {
                return checkDate();
            }
        });
        // Loads every station sorted by name ascending in one synchronous query. With a threshold
        // of 1, suggestions appear after the first typed character.
        List<Station> stations = SQLite.select().from(Station.class).orderBy(Station_Table.name, true).queryList();
        atxtStation.setAdapter(new StationAdapter(FlowManager.getContext(), stations));
        atxtStation.setThreshold(1);
        atxtStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                station = (Station)adapterView.getItemAtPosition(position);
            }
        });
        atxtStation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each press clears the text and the station and opens the full list, so an
                // earlier choice must be picked again. If no date is set, the release shows the
                // date alert, and returning true stops the view's own handling of that release.
                if (event.getAction()== MotionEvent.ACTION_UP && !checkDate()) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    atxtStation.setText("");
                    atxtStation.showDropDown();
                    station = null;
                }

                return false;
            }
        });

        black = Utils.getColor(this, R.color.colorBlack);
        darkGray = Utils.getColor(this, R.color.colorLightDarkGray);
    }

    @OnClick(R.id.txtDate)
    void onDateClick(final TextView txtDate) {

        // Reopens on the last picked date, or on today if none has been picked yet.
        DatePickerFragment datePicker = DatePickerFragment.newInstance(year, month, day);
        datePicker.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                AlertCleanlinessActivity.this.year = year;
                AlertCleanlinessActivity.this.month = month;
                AlertCleanlinessActivity.this.day = dayOfMonth;

                // DatePicker months are zero-based, so the displayed date adds one while the
                // fragment gets the raw value: picking 5 March gives month 2 to the fragment and 3
                // to the formatter.
                date = Utils.getFormattedDate(dayOfMonth, month + 1, year);
                trainTripChooser.setSelectedDate(dayOfMonth, month, year);

                txtDate.setText(date);
            }
        });
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(R.id.btnLocalisation)
    void onLocalisationBtnClick() {
        // Location lookup needs a date first, like the other place inputs.
        if (!checkDate()) {
            return;
        }
        showCurrentLocation(new DisplayLocationCallback() {
            @Override
            public void onSuccess(Station station) {
                // The same result fills the station field in station mode and becomes the
                // fragment's selected station in train mode. On failure the form is left
                // unchanged.
                if (inStation) {
                    atxtStation.setText(station.getName());
                    AlertCleanlinessActivity.this.station = station;
                } else {
                    trainTripChooser.setStationSelectedFromDialog(station);
                }
            }

            @Override
            public void onFailure() { }
        });
    }

    @OnCheckedChanged(R.id.switchTrainStation)
    void onTrainGareCheckChanged(boolean isChecked) {
        // Switching modes recolours both labels, shows the station field only in station mode and
        // hides the trip fragment in a transaction, so only one place input is visible at a time.
        inStation = isChecked;
        txtStationLib.setTextColor(inStation ? black : darkGray);
        txtTrainLib.setTextColor(inStation ? darkGray : black);

        atxtStation.setVisibility(inStation ? View.VISIBLE : View.GONE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (inStation) {
            ft.hide(trainTripChooser);
        } else {

            ft.show(trainTripChooser);
        }
        ft.commit();
    }

    @OnClick(R.id.editMessage)
    void onMessageClick() {
        // Tapping the message field checks the place input of the active mode: a missing station
        // raises an alert, and in train mode the fragment runs its own field checks.
        if (inStation) {
            if (station == null) {
                ViewUtils.showAlert(this, R.string.station_empty);
            }
        } else {
            trainTripChooser.checkFields();
        }
    }

    @OnClick(R.id.btnPicture)
    void onBtnPictureClick() {
        // Both read storage and camera are needed; if either is missing, both are requested and
        // onRequestPermissionsResult opens the chooser once they are granted.
        int hasPermissionRead = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasPermissionCamera = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (hasPermissionRead == PackageManager.PERMISSION_GRANTED &&
                hasPermissionCamera == PackageManager.PERMISSION_GRANTED) {

            try {
                takePicture();
            } catch (IOException e) {
                Log.e(TAG, "Can't retrieve image", e);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    PERMISSION_PICTURE);
        }
    }

    @OnClick(R.id.btnNext)
    void onBtnNextClick() {

        // The place counts as set when, for example, station mode has a picked station, or train
        // mode has a fragment reporting complete input; the other mode's state is ignored.
        boolean isStationOrTrip = inStation ? station != null : trainTripChooser.isInputComplete();

        // Date, place and a non-empty message are required; the picture is optional.
        if (TextUtils.isEmpty(date) || !isStationOrTrip || editMessage.length() == 0) {
            Log.w(TAG, "Form incomplete");
            ViewUtils.showAlert(this, R.string.alert_form_problem);
            return;
        }

        try {
            startActivity(AlertSimpleConfirmationActivity.createIntent(this,
                    AlertSimpleConfirmationActivity.CLEANLINESS,
                    createJson()));
        } catch (JSONException e) {
            Log.e(TAG, "Can't create json", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; returning true for every item marks any menu selection as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick returns its URI in data. A camera capture returns none and has written to
        // cameraPicturePending. A cancelled chooser leaves the picture as it was.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Log.i(TAG, "Picture receive");

            if (data != null && data.getData() != null) {
                pictureUri = data.getData();
                Log.i(TAG, "receive uri: " + pictureUri);
            } else {
                pictureUri = cameraPicturePending;
            }

            imgPreview.setImageURI(pictureUri);
            imgPreview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denied permission ends the flow with only a log entry, and the chooser is not
        // opened.
        if (requestCode == PERMISSION_PICTURE) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Log.w(TAG, "Permission denied");
                    return;
                }
            }

            try {
                takePicture();
            } catch (IOException e) {
                Log.e(TAG, "Can't retrieve image", e);
            }
        }
    }

    /**
     * Runs only after onBtnNextClick's checks, so station is non-null in station mode. The keys
     * are date, inStation, then either departueStationId or the fragment's trip fields, an
     * optional image URI string and comment.
     */
    private JSONObject createJson() throws JSONException {
        JSONObject form =  new JSONObject();
        form.put("date", date);
        form.put("inStation", inStation);
        if (inStation) {
            form.put("departueStationId", station.getStationId());
        } else {
            trainTripChooser.addDataToJson(form);
        }

        if (pictureUri != null) {
            form.put("image", pictureUri.toString());
        }
        form.put("comment", editMessage.getText().toString());

        return form;
    }

    /**
     * Builds a chooser around a gallery pick and adds a camera capture as an extra option. The
     * camera writes to a new file named JPEG_<millis>_.jpg in the app's external pictures folder
     * under Const.MEDIA_FOLDER. If the folder can't be created, the failure is only logged and the
     * intent is still sent.
     */
    private void takePicture() throws IOException {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setType("image/*");

        Intent pictureChooser = Intent.createChooser(gallery, getString(R.string.chooser_title));

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String fileName = String.format("JPEG_%s_.jpg", System.currentTimeMillis());

        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File myDir = new File(directory, Const.MEDIA_FOLDER);
        if (!myDir.exists()) {
            boolean success = myDir.mkdirs();
            if (!success) {
                Log.e(TAG, "Can't create folder");
            }
        }
        File picture = new File(myDir, fileName);

        // Replaced on every call, so only the most recent chooser's camera file can be picked up
        // in onActivityResult.
        cameraPicturePending = Uri.fromFile(picture);

        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicturePending);

        pictureChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});

        startActivityForResult(pictureChooser, TAKE_PICTURE);
    }

    /**
     * Shared date guard: when no date is picked it alerts the user and returns false.
     */
    private boolean checkDate() {
        if (TextUtils.isEmpty(date)) {
            ViewUtils.showAlert(this, R.string.date_empty);
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the fragment's progress indicator is visible, every touch is consumed here and the
        // back key is ignored below, so the form can't change during that time.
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
