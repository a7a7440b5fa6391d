/*
 * Supplies shared screen behaviour: a blocking progress dialog and a flow that locates the user
 * and offers the nearest stored stations. showCurrentLocation saves the callback and, once
 * permission is held, takes the most accurate cached fix or starts LocationService updates. Either
 * way the position reaches displayLocationDialog, which sorts every Station in the database by
 * distance and lists the five closest in an autocomplete dialog. The dialog reports a pick or a
 * failure through DisplayLocationCallback. Updates stop on the first fix and in onDestroy.
 */
package com.briteria.ter.paca.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.adapter.StationAdapter;
import com.briteria.ter.paca.location.LocationParameters;
import com.briteria.ter.paca.location.LocationService;
import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseActivity extends AppCompatActivity implements LocationService.LocationChangeListener {

	private static final String TAG = BaseActivity.class.getSimpleName();
	private static final int REQUEST_LOCATION_PERMISSION_RESULT = 33;
	protected ProgressDialog dialog;
	/**
	 * Set by a tap in the dialog's list and reset each time a dialog opens.
	 */
	Station selectedStation;

	/**
	 * Set before any permission request, because the permission result and the dialog buttons
	 * report through it.
	 */
	protected DisplayLocationCallback locationCallback;

	/**
	 * Filled only from a cached fix, not from LocationService updates.
	 */
	protected double lat;
	protected double lng;

	protected LocationManager locationManager;

	protected void displayLoading(String message) {
		// Dismisses any earlier dialog, so only the newest one is tracked. The user cannot cancel
		// it, so hideLoading must be called, and it is not shown while the activity is finishing.
		hideLoading();
		this.dialog = new ProgressDialog(this);
		this.dialog.setMessage(message);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setCancelable(false);
		if (!isFinishing()) {
			this.dialog.show();
		}
	}

	protected void hideLoading() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	private LocationService locationService;

	protected void showCurrentLocation(DisplayLocationCallback locationCallback) {
		this.locationCallback = locationCallback;
		// Asks for both permissions only when neither is held; the answer continues in
		// onRequestPermissionsResult.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION_RESULT);
			return;
		}

		getLastKnownLocation();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_LOCATION_PERMISSION_RESULT:
		// One granted entry, fine or coarse, is enough; with none, the caller is told of the
		// failure. An empty result means the request was interrupted and is only logged.
		if (grantResults.length > 0) {
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					getLastKnownLocation();
					return;
				}
			}
			locationCallback.onFailure();
		} else {
			Log.w(TAG, "Permission denied");
		}
				break;
			default:
				Log.w(TAG, "Unknown permission");
				break;
		}
	}

	/**
	 * Among enabled providers with a cached fix, keeps the one with the smallest accuracy radius;
	 * for example, a fix at 8 m beats one at 40 m.
	 */
	private void getLastKnownLocation() {
		if (locationManager == null) {
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		}
		List<String> providers = locationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider
				: providers) {
			Location l = locationManager.getLastKnownLocation(provider);
			if (l == null) {
				continue;
			}
			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}
		}

		String log = null;
		if (bestLocation != null) {
			lat = bestLocation.getLatitude();
			lng = bestLocation.getLongitude();
			log = String.format("Current Location - Longitude: %1$s Latitude: %2$s", lng, lat);
			displayLocationDialog(bestLocation);
		} else {
			log = "NO LOCATION - start to request location update";
			// With no cached fix, updates start. The first callback shows the dialog and stops
			// them, as do a new lookup and the end of the screen.
			if (locationService != null) {
				locationService.stopLocationUpdates();
			}
			locationService = new LocationService(this, this);

			final LocationParameters locationParameters = LocationParameters.getBuilder()
					.fastestInterval(500)
					.minimumAccuracy(2000)
					.build();
			locationService.startLocationUpdates(locationParameters);
		}
		Log.w(TAG, log);
	}

	@Override
	protected void onDestroy() {
		if (locationService != null) {
			locationService.stopLocationUpdates();
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		displayLocationDialog(location);
		// Only the first update is used; updates stop right after the dialog opens.
		locationService.stopLocationUpdates();
	}

	/**
	 * Measures straight-line metres from location to each stored station and sorts them. It
	 * returns at most five, because entries are added for i = 0 to 4 and the loop breaks after the
	 * fifth.
	 */
	private List<Station> getStationAround(Location location) {
		List<Station> all = getAllStations();
		HashMap<Station, Double> map = new HashMap<>();
		for (Station station : all) {
			Location dest = new Location(LocationManager.GPS_PROVIDER);
			dest.setLatitude(station.getLatitude());
			dest.setLongitude(station.getLongitude());
			map.put(station, (double) location.distanceTo(dest));
		}
		// Sorting by values using ValueComparator class
		ValueComparator bvc = new ValueComparator(map);
		ArrayList<Station> stationList = new ArrayList<>();
		TreeMap<Station, Double> sorted_map = new TreeMap<>(bvc);
		sorted_map.putAll(map);


		int i = 0;
		for (Map.Entry<Station, Double> locStation : sorted_map.entrySet()) {
			Station key = locStation.getKey();
			Double value = locStation.getValue();
			stationList.add(key);

			Log.e("Distance order ", "key : " + key.getName() + " - value : " + value);
			if (i >= 4) {
				break;
			}
			i++;
		}

		return stationList;
	}

	public void displayLocationDialog(Location location) {
		// A null fix only shows a toast; locationCallback is not called.
		if (location == null) {
			Toast.makeText(BaseActivity.this, R.string.location_not_found, Toast.LENGTH_SHORT).show();
			return;
		}
		final List<Station> stations = getStationAround(location);
		// A station picked in an earlier dialog does not carry over to this one.
		selectedStation = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final AutoCompleteTextView textView = (AutoCompleteTextView) inflater.inflate(R.layout.dialog_choose_near_station, null);
		StationAdapter stationAdapter = new StationAdapter(BaseActivity.this, stations);
		textView.setAdapter(stationAdapter);
		textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				selectedStation = stations.get(i);
			}
		});

		builder.setView(textView);
		builder.setTitle(R.string.choose_station);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Empty text or no stored station counts as failure. If text was typed but no item
				// tapped, the nearest station is used.
				if (TextUtils.isEmpty(textView.getText()) || stations.isEmpty()) {
					locationCallback.onFailure();
					dialogInterface.dismiss();
				} else {
					if (selectedStation == null) {
						selectedStation = stations.get(0);
					}
					locationCallback.onSuccess(selectedStation);
					dialogInterface.dismiss();

				}

			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				locationCallback.onFailure();
				dialogInterface.dismiss();
			}
		});
		builder.show();
		// Opens the suggestion list 250 ms after the dialog is shown, so the stations appear
		// without typing.
		textView.postDelayed(new Runnable() {
			@Override
			public void run() {
				textView.showDropDown();
			}
		}, 250);
	}

	private List<Station> getAllStations() {
		return SQLite.select().from(Station.class).queryList();
	}

	public interface DisplayLocationCallback {

		void onSuccess(Station station);

		void onFailure();

	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar up arrow acts like the back button.
		onBackPressed();
		return true;
	}

	/**
	 * Orders stations by their distance in base, nearest first; equal distances never compare as
	 * 0.
	 */
	class ValueComparator implements Comparator<Station> {
		Map<Station, Double> base;

		public ValueComparator(Map<Station, Double> base) {
			this.base = base;
		}

		// Note: this comparator imposes orderings that are inconsistent with
		// equals.
		public int compare(Station a, Station b) {
			if (base.get(a) >= base.get(b)) {
				return 1;
			} else {
				return -1;
			} // returning 0 would merge keys
		}

	}

}
