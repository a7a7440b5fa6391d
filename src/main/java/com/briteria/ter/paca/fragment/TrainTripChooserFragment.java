/*
 * Lets the user pick a departure station, an arrival station and a departure time for a chosen
 * day. Both station fields suggest from one list of stations read from the local database and
 * sorted by name. Once both stations are known, picking a station or changing the date sends a
 * schedule request, and the answer fills the time spinner. Only one request is live at a time: a
 * new request cancels the old one, onPause cancels it, and onResume sends it again. The chosen
 * stations and schedule are then read by isInputComplete, checkFields and addDataToJson.
 */
package com.briteria.ter.paca.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.adapter.ScheduleAdapter;
import com.briteria.ter.paca.adapter.StationAdapter;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.model.Station_Table;
import com.briteria.ter.paca.util.ViewUtils;
import com.briteria.ter.paca.webservice.Clients;
import com.briteria.ter.paca.webservice.ScheduleResponse;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainTripChooserFragment extends Fragment {

    private static final String TAG = TrainTripChooserFragment.class.getSimpleName();

    /**
     * Set in onCreateView; retrieveSchedules needs it.
     */
    private Clients wsClient;

    @BindView(R.id.atxtStationDeparture) AutoCompleteTextView atxtStationDeparture;
    @BindView(R.id.atxtStationArrival) AutoCompleteTextView atxtStationArrival;
    @BindView(R.id.spinDepartureTime) Spinner spinDepartureTime;
    @BindView(R.id.containerDepartureTime) View containerDepartureTime;
    @BindView(R.id.progress) public View progress;

    private StationAdapter adapterDeparture;
    private StationAdapter adapterArrival;

    private Station departureStation;
    private Station arrivalStation;
    /**
     * The chosen departure time. It stays null until a non-empty schedule answer arrives, then
     * holds the first entry and each later spinner pick. resetResult, an empty answer or a failed
     * answer clears it.
     */
    private ScheduleResponse schedule;

    /**
     * The latest schedule request, kept so it can be cancelled when a new one starts or when the
     * fragment pauses.
     */
    private Call<List<ScheduleResponse>> schedulesCall;

    /**
     * While this is false, a tap on the spinner shows the missing-field alert instead of opening
     * the list. Only a non-empty schedule answer sets it to true.
     */
    private boolean spinnerClickable = false;


    //Interface to communicate with the activity to check the fields
    private CheckFormFields checkFormFields;
    /**
     * Optional hook: when it is set, the station fields ask it on each finger lift and ignore the
     * touch if it returns false.
     */
    public interface CheckFormFields {
        boolean checkPreviousField();
    }


    /**
     * The chosen day in seconds since the epoch, at local midnight; it stays 0 until
     * setSelectedDate runs.
     */
    private long selectedTimestamp;


    // constructor
    public TrainTripChooserFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_train_trip_chooser, container, false);


        ButterKnife.bind(this, view);

        wsClient = TerPacaApplication.provideClients();

        // Both adapters below share this list; the true argument sorts it by name in ascending
        // order.
        List<Station> stations = SQLite.select().from(Station.class)
                .orderBy(Station_Table.name, true)
                .queryList();

        // Uses the bound spinner, so it must come after ButterKnife.bind; it puts the placeholder
        // entry in place before any schedule is known.
        setDefaultSpinnerBehavior();


        // Setup Departure Autocomplete

        adapterDeparture = new StationAdapter(getContext(), stations);

        atxtStationDeparture.setAdapter(adapterDeparture);
        atxtStationDeparture.setThreshold(1);
        atxtStationDeparture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                TrainTripChooserFragment.this.departureStation = (Station) parent.getItemAtPosition(pos);
                ViewUtils.hideKeyboard(atxtStationDeparture);
                // A request needs both stations, so picking only the first one just stores it.
                if (arrivalStation != null) {
                    retrieveSchedules();
                }
            }
        });
        atxtStationDeparture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //check the previous field when this listener is not null
                if (event.getAction() == MotionEvent.ACTION_UP && checkFormFields != null) {
                    // Returning true consumes the lift, so the field does not take this touch
                    // while the hook says no.
                    if (!checkFormFields.checkPreviousField()) return true;
                }

                //clickListener when the actionDown is triggered and not interacting with the dropDown menu
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each press clears the field text and its station and drops any schedule, so
                    // a new pick starts from an empty field.
                    atxtStationDeparture.setText("");// reset the autoCompleTextView
                    atxtStationDeparture.showDropDown();

                    // Reset Station & Result
                    departureStation = null;
                    resetResult();
                }
                // Returning false lets the view handle the touch as usual, for example focus and
                // the cursor.
                return false;
            }
        });

        // Setup Arrival Autocomplete
        adapterArrival = new StationAdapter(getContext(), stations);

        atxtStationArrival.setAdapter(adapterArrival);
        atxtStationArrival.setThreshold(1);
        // Follows the same rules as the departure field, applied to the arrival station.
        atxtStationArrival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                TrainTripChooserFragment.this.arrivalStation = (Station) parent.getItemAtPosition(pos);
                ViewUtils.hideKeyboard(atxtStationArrival);
                if (departureStation != null) {
                    retrieveSchedules();
                }
            }
        });
        atxtStationArrival.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //check the previous field when this listener is not null
                if (event.getAction() == MotionEvent.ACTION_UP && checkFormFields != null) {
                    if (!checkFormFields.checkPreviousField()) return true;
                }
                //clickListener when the actionDown is triggered and not interacting with the dropDown menu
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    atxtStationArrival.setText("");//reset the autoCompleTextView
                    atxtStationArrival.showDropDown();

                    // Reset Station & Result
                    arrivalStation = null;
                    resetResult();
                }
                return false;
            }
        });

        Log.i(TAG, "init TrainTripChooserFragment");

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // After cancelling, the callbacks return early, so no view is touched once paused. A
        // request cancelled while loading is sent again by onResume.
        if (schedulesCall != null) {
            schedulesCall.cancel();
        }
    }

    public void retrieveSchedules() {

        // With the previous request cancelled, only the answer for the latest stations and date is
        // applied; the cancelled request returns early in its callback.
        if (schedulesCall != null) {
            schedulesCall.cancel();
        }

        progress.setVisibility(View.VISIBLE);

        // Both stations must be non-null here, because getStationId is called on each.
        schedulesCall = wsClient.getSchedules(departureStation.getStationId(),
                arrivalStation.getStationId(), selectedTimestamp);
        schedulesCall.enqueue(new Callback<List<ScheduleResponse>>() {
            @Override
            public void onResponse(Call<List<ScheduleResponse>> call,
                    Response<List<ScheduleResponse>> response) {
                // Cancelled calls return before touching any view, and the progress bar is left as
                // is: while it shows, onResume knows that the schedules are still to load.
                if (call.isCanceled()) {
                    Log.w(TAG, "call is cancel");
                    return;
                }

                if (response.isSuccessful()) {
                    List<ScheduleResponse> schedules = response.body();
                    // An empty list is treated as no line between the two stations. The spinner
                    // gets no new adapter, and because schedule is null a tap on it shows the
                    // missing-schedule alert.
                    if (schedules.isEmpty()) {
                        Log.w(TAG,
                                String.format("There is no line between %s & %s", departureStation, arrivalStation));
                        ViewUtils.showAlert(getContext(), R.string.form_alert_no_line);
                        schedule = null;
                        spinnerClickable = false;
                    } else {

                        spinDepartureTime.setAdapter(new ScheduleAdapter(getContext(), schedules));
                        spinnerClickable = true;

                        spinDepartureTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View v, int i,
                                    long id) {
                                schedule = (ScheduleResponse) adapterView.getItemAtPosition(i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // Required Method
                            }
                        });

                        // Defaults to the first entry, the one the spinner shows first, so the
                        // form is complete without a pick.
                        schedule = schedules.get(0);

                    }
                } else {
                    // Non-2xx answers land here; clearing schedule makes isInputComplete report
                    // false.
                    Log.e(TAG, "can't fetch schedule" + response.errorBody());
                    ViewUtils.showAlert(getContext(), R.string.error_ws_result);
                    schedule = null;
                    spinnerClickable = false;
                }

                // Both non-cancelled answer paths reach this line; hiding the bar also tells
                // onResume that nothing is pending.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<ScheduleResponse>> call, Throwable throwable) {
                // Retrofit reports a cancelled call through onFailure as well, so the same check
                // is needed here.
                if (call.isCanceled()) {
                    Log.w(TAG, "call is cancel");
                    return;
                }

                Log.e(TAG, "can't fetch schedule", throwable);
                ViewUtils.showAlert(getContext(), R.string.error_ws_result);
                spinnerClickable = false;
                schedule = null;

                progress.setVisibility(View.GONE);
            }
        });
    }

    public boolean isInputComplete() {
        // True only when all three parts are set, which is what addDataToJson needs.
        return departureStation != null && arrivalStation != null && schedule != null;
    }

    public void checkFields(){
        // Alerts only for the first missing part, in form order, and shows nothing when all three
        // are set. For example, with both stations set and no schedule, only the schedule alert
        // appears.
        if (departureStation == null) {
            ViewUtils.showAlert(getActivity(), R.string.station_departure_empty);
        }else if (arrivalStation == null){
            ViewUtils.showAlert(getActivity(), R.string.station_arrival_empty);
        }else if (schedule == null){
            ViewUtils.showAlert(getActivity(), R.string.station_schedule_empty);
        }
    }

    /**
     * Unlike isInputComplete, this ignores the schedule; onResume uses it to guard
     * retrieveSchedules.
     */
    public boolean isStationComplete() {
        return departureStation != null && arrivalStation !=null;
    }

    public void addDataToJson(JSONObject jsonObject) throws JSONException {
        // Call this only after isInputComplete returns true: each of the three objects is
        // dereferenced, and a null one throws NullPointerException.
        jsonObject.put("departueStationId", departureStation.getStationId());
        jsonObject.put("arrivalStationId", arrivalStation.getStationId());
        jsonObject.put("scheduleId", schedule.getId());
        jsonObject.put("routeId", schedule.getRouteId());
    }

    // set the station from the dialogActivity to the formTripChooser Fragment
    public void setStationSelectedFromDialog(Station station) {
        departureStation = station;
        atxtStationDeparture.setText(station.getName());
        // setText can start filtering and open the suggestion list, so the list is closed right
        // after.
        atxtStationDeparture.dismissDropDown();

        if (arrivalStation != null) {
            retrieveSchedules();
        }
    }

    //close the keyboard when reconnecting to the fragment
    @Override
    public void onResume() {
        super.onResume();

        ViewUtils.hideKeyboard(atxtStationDeparture);

        // A schedule request cancelled by onPause while it was loading is sent again.
        if (progress.getVisibility() == View.VISIBLE && isStationComplete()) {
            retrieveSchedules();
        }
    }

    public void resetResult() {
        // Puts back the one-entry placeholder and makes the spinner unclickable. The selection
        // listener is removed so a stale list cannot set schedule again. Station fields are not
        // cleared here; the touch listeners clear their own station before they call this.
        setDefaultSpinnerBehavior();
        spinDepartureTime.setOnItemSelectedListener(null);

        atxtStationDeparture.clearListSelection();
        atxtStationArrival.clearListSelection();

        adapterDeparture.notifyDataSetChanged();
        adapterArrival.notifyDataSetChanged();

        schedule = null;
    }

    public void setCheckFormFields(CheckFormFields checkFormFields) {
        // Pass null to turn the check off; the touch listeners test for null.
        this.checkFormFields = checkFormFields;
    }

    public void setSelectedDate(int selectedDay, int selectedMonth, int selectedYear) {
        Calendar calendarSelected = Calendar.getInstance();
        // selectedMonth is 0-based, as Calendar.MONTH expects, so 0 is January; the time fields
        // keep the current time until they are zeroed below.
        calendarSelected.set(Calendar.YEAR, selectedYear);
        calendarSelected.set(Calendar.MONTH, selectedMonth);
        calendarSelected.set(Calendar.DAY_OF_MONTH, selectedDay);

        // Trim the hour and the minutes and set by zero values to timestamp to 00:00, 00 sec
        calendarSelected.set(Calendar.HOUR_OF_DAY, 0);
        calendarSelected.set(Calendar.MINUTE, 0);
        calendarSelected.set(Calendar.SECOND, 0);
        calendarSelected.set(Calendar.MILLISECOND, 0);

        // Whole seconds are kept, for example 86,400,000 ms becomes 86,400 s; this value is sent
        // with the schedule request.
        selectedTimestamp = calendarSelected.getTimeInMillis()/1000;

        // When user change the date after select departure & arrival station we need to refresh to fetch new timetable
        if (departureStation != null && arrivalStation != null) {
            retrieveSchedules();
        }
    }

    private void setDefaultSpinnerBehavior() {

        spinnerClickable = false;

        // A single placeholder entry labelled with the departure_time string, so the spinner shows
        // a prompt instead of a time.
        ScheduleResponse hiddenSchedule = new ScheduleResponse(getString(R.string.departure_time));
        List<ScheduleResponse> hiddenSchedules = new ArrayList<>();
        hiddenSchedules.add(hiddenSchedule);
        spinDepartureTime.setAdapter(new ScheduleAdapter(getContext(), hiddenSchedules));

        // Replaces any earlier touch listener. While spinnerClickable is false, a finger lift
        // shows the alert for the first missing part and is consumed, so the placeholder list
        // never opens. After a schedule answer sets the flag, touches pass through and the list
        // opens.
        spinDepartureTime.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP && !spinnerClickable) {
                    checkFields();
                    return true;
                }

                return false;
            }
        });
    }
}
