/*
 * Shows the confirmation form for a simple alert, prefilled with the stored name and e-mail, and
 * sends the alert when the signal button is pressed. createIntent packs the alert kind and a JSON
 * string, and onCreate parses them and sets the title. onClick checks the form, saves the contact
 * fields and calls addInformationToJSON, which adds fields and swaps any image URI for Base64 JPEG
 * text. toMap then flattens the JSON, and the map goes to Retrofit through sendAlert. Every
 * outcome ends on AlertSentActivity, and onPause cancels a call still in flight.
 */
package com.briteria.ter.paca.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.util.ViewUtils;
import com.briteria.ter.paca.webservice.AlertResponse;
import com.briteria.ter.paca.webservice.Clients;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertSimpleConfirmationActivity extends BaseActivity {
	private static final String TAG = AlertSimpleConfirmationActivity.class.getSimpleName();

	private static final String EXTRA_PARENT_ID = "extra_parent_id";
	private static final String EXTRA_JSON = "extra_json";

	/**
	 * Alert kinds passed as parentId; each one sets the title, whether containerInformation shows,
	 * and the typeProbleme value sent.
	 */
	public static final int DELAY = 41;
	public static final int CANCELLATION = 42;
	public static final int SECURITY = 43;
	public static final int CLEANLINESS = 44;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_yes)
	TextView tvYes;
	@BindView(R.id.tv_no)
	TextView tvNo;
	@BindView(R.id.editName)
	EditText tvName;
	@BindView(R.id.tv_email)
	EditText tvEmail;
	@BindView(R.id.cbInformation)
	CheckBox cbInformation;

	@BindView(R.id.containerInformation)
	View containerInformation;

	/**
	 * Mirrors the s_satisfaction switch; it starts true and is sent as usefullInfo only for DELAY
	 * and CANCELLATION.
	 */
	boolean informationUseful = true;

	int parentId;
	String mail;
	String name;

	/**
	 * Holds the in-flight sendAlert call so onPause can cancel it; both callbacks reset it to
	 * null.
	 */
	Call currentCall;

	private PreferencesAccessor preferencesAccessor;
	private JSONObject jsonObject;

	private Clients wsClient;

	/**
	 * The JSON travels as its string form because a Bundle cannot hold a JSONObject; onCreate
	 * parses it back.
	 */
	public static Intent createIntent(Context context, int parentId, JSONObject jsonObject) {
		Intent intent = new Intent(context, AlertSimpleConfirmationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_PARENT_ID, parentId);
		bundle.putString(EXTRA_JSON, jsonObject.toString());
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_simple_confirmation);
		ButterKnife.bind(this);
		preferencesAccessor = PreferencesAccessor.getInstance(this);
		wsClient = TerPacaApplication.provideClients();

		String jsonRaw = getIntent().getStringExtra(EXTRA_JSON);
		try {
			// If parsing fails, jsonObject stays null and only a log line is written.
			jsonObject = new JSONObject(jsonRaw);
		} catch (JSONException e) {
			Log.e(TAG, "Can't decode JSONObject", e);
		}

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A missing extras bundle or a missing id falls back to DELAY.
		if (getIntent().getExtras() != null) {
			parentId = getIntent().getExtras().getInt(EXTRA_PARENT_ID, DELAY);
		} else {
			parentId = DELAY;
		}

		// DELAY and CANCELLATION show the usefulness question; SECURITY and CLEANLINESS hide it.
		// Any other id leaves the title unchanged.
		switch (parentId) {
			case DELAY:
				tvTitle.setText(R.string.alert_problem_delay);
				containerInformation.setVisibility(View.VISIBLE);
				break;
			case CANCELLATION:
				tvTitle.setText(R.string.alert_problem_cancellation);
				containerInformation.setVisibility(View.VISIBLE);
				break;
			case SECURITY:
				tvTitle.setText(R.string.alert_problem_security);
				containerInformation.setVisibility(View.GONE);
				break;
			case CLEANLINESS:
				tvTitle.setText(R.string.alert_problem_cleanliness);
				containerInformation.setVisibility(View.GONE);
				break;
		}

		// Prefills with the values onClick last stored.
		tvName.setText(preferencesAccessor.getUserName());
		tvEmail.setText(preferencesAccessor.getUserMail());

		// Read once here; onCheckedChanged uses them to highlight the chosen answer.
		black = Utils.getColor(this, R.color.colorBlack);
		gray = Utils.getColor(this, R.color.colorLightDarkGray);
	}

	private int black;
	private int gray;

	@OnCheckedChanged(R.id.s_satisfaction)
	void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked makes the yes label black and the no label grey; unchecked does the reverse.
		informationUseful = isChecked;
		if (isChecked) {
			tvYes.setTextColor(black);
			tvNo.setTextColor(gray);
		} else {
			tvNo.setTextColor(black);
			tvYes.setTextColor(gray);
		}
	}

	@OnClick(R.id.btnSignal)
	void onClick() {

		mail = tvEmail.getText().toString();
		name = tvName.getText().toString();
		// A name and a valid e-mail are required only when cbInformation is checked; otherwise the
		// fields are sent as they are, blank or not.
		if (cbInformation.isChecked()){
			if (mail == null || !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
				Log.w(TAG, "Form incomplete");
				ViewUtils.showAlert(this, R.string.alert_form_mail_problem);
				return;
			}
			if (TextUtils.isEmpty(name)) {
				Log.w(TAG, "Form incomplete");
				ViewUtils.showAlert(this, R.string.alert_form_name_problem);
				return;
			}
		}

		displayLoading(getString(R.string.charging));
		// Blank fields are not written back, so a stored name or e-mail survives an alert sent
		// without them.
		if (!TextUtils.isEmpty(mail)){
			preferencesAccessor.setUserMail(mail);
		}
		if (!TextUtils.isEmpty(name)){
			preferencesAccessor.setUserName(name);
		}


		//last step json
		try {
			// Must run after mail and name are read above, because it copies them into the JSON.
			// On an exception, the fields added before the error are still sent.
			addInformationToJSON();
		} catch (JSONException e) {
			Log.e(TAG, "Unable to build Json", e);
		}

		// The same map is reused if sending fails.
		final HashMap<String, Object> map = toMap(jsonObject);

		currentCall = wsClient.sendAlert(map);
		currentCall.enqueue(new Callback<AlertResponse>() {
			@Override
			public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
				currentCall = null;
				hideLoading();
				// All three outcomes lead to AlertSentActivity; the two failure paths get there
				// only after the user dismisses the alert.
				if (response.isSuccessful()) {
					Log.i(TAG, "Data send response:" + response.body());
					startActivity(AlertSentActivity.createIntent( AlertSimpleConfirmationActivity.this));
				} else {
					ViewUtils.buildAlert(AlertSimpleConfirmationActivity.this, R.string.error_form_format)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									startActivity(AlertSentActivity.createIntent(AlertSimpleConfirmationActivity.this));
								}
							}).create().show();
					Log.e(TAG, "Alert not send" + response.errorBody().toString());
					// The unsent map is handed to DataUtils.Method.ALERT and InternetStateReceiver
					// is enabled, just as in onFailure.
					DataUtils.Method.ALERT.add(map);
					InternetStateReceiver.enableBroadcastReceiver(AlertSimpleConfirmationActivity.this);
				}
			}

			@Override
			public void onFailure(Call<AlertResponse> call, Throwable t) {
				currentCall = null;
				hideLoading();
				ViewUtils.buildAlert(AlertSimpleConfirmationActivity.this, R.string.error)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								startActivity(AlertSentActivity.createIntent(AlertSimpleConfirmationActivity.this));
							}
						}).create().show();
				Log.e(TAG, "Can't send data (ws alert)", t);
				DataUtils.Method.ALERT.add(map);
				InternetStateReceiver.enableBroadcastReceiver(AlertSimpleConfirmationActivity.this);
			}
		});
	}

	/**
	 * Nested JSONObjects are first turned into maps, then every value, nested maps included, is
	 * stored as its toString() text. For example, {"a":{"b":1}} gives a mapped to "{b=1}".
	 */
	private HashMap<String, Object> toMap(JSONObject object) {
		HashMap<String, Object> map = new HashMap<>();
		String key;
		Iterator<String> keysItr = object.keys();
		while (keysItr.hasNext()) {
			key = keysItr.next();
			Object value = null;
			try {
				value = object.get(key);
			} catch (JSONException e) {
				Log.e(TAG, "Can't parse json alert", e);
			}
			if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value.toString());
		}
		return map;
	}

	/**
	 * Sets askcompany to "1" when cbInformation is checked and "0" otherwise. Any image error is
	 * only logged, and the URI string stays in the JSON.
	 */
	public void addInformationToJSON() throws JSONException {
		jsonObject.put("name",name);
		jsonObject.put("email",mail);
		jsonObject.put("askcompany",cbInformation.isChecked()? "1":"0");

		if(jsonObject.has("image")){
			try {
				Uri imageUri = Uri.parse(jsonObject.getString("image"));
				Bitmap bmap =
						MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);


				int width = bmap.getWidth();
				int height = bmap.getHeight();
				int scaleRatioX = 1024;
				int scaleRatioY = 768;



				// Landscape pictures go to 1024x768 and all others, square included, to 768x1024.
				// Each axis is scaled on its own, so 2048x1536 gives 0.5 by 0.5 and 1000x1000
				// gives 0.768 by 1.024.
				if (width <= height){
					scaleRatioX = 768;
					scaleRatioY = 1024;
				}
				float scaleWidth = ((float) scaleRatioX) / width;
				float scaleHeight = ((float) scaleRatioY) / height;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				Bitmap resizedBitmap = Bitmap.createBitmap(
						bmap, 0, 0, width, height, matrix, false);
				// The source is recycled once the scaled copy exists, so bmap must not be used
				// after this. A picture already at the target size is its own copy and is kept.
				if (resizedBitmap != bmap) {
					bmap.recycle();
				}


				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// JPEG at quality 70; NO_WRAP keeps the Base64 text free of line breaks.
				resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
				byte[] byteArray = byteArrayOutputStream.toByteArray();
				String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);

				// replace the image uri with the encoded image
				jsonObject.put("image",encoded);
			} catch (Exception e) {
				Log.e(TAG, "Can't decode/encore image", e);
			}
		}
		String typeAlert = null;
		// An id outside the four leaves typeAlert null.
		switch (parentId) {
			case DELAY:
				typeAlert="retard";
				jsonObject.put("usefullInfo",informationUseful);
				break;
			case CANCELLATION:
				typeAlert="suppression";
				jsonObject.put("usefullInfo",informationUseful);
				break;
			case SECURITY:
				typeAlert="securite";
				break;
			case CLEANLINESS:
				typeAlert="degradation";
				break;
		}
		jsonObject.put("typeProbleme",typeAlert);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen; every item is reported as handled.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	@Override
	protected void onPause() {
		if (currentCall !=null){
			currentCall.cancel();
		}
		super.onPause();
	}
}
