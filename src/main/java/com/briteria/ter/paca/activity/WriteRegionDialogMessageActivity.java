/*
 * Provides a form for posting to the region dialog, either as a new message in a chosen category
 * or as a reply to an existing message. The two createIntent variants decide the mode through
 * intent extras. onCreate reads those extras and pre-fills name and email from
 * PreferencesAccessor. onResume fills the category spinner from CategoryManager and locks it when
 * an index was passed. The send handler validates the form, builds a parameter map and posts it
 * through the Retrofit client; on an unsuccessful answer or a failed call, it stores the map in
 * DataUtils.Method.MESSAGE and enables InternetStateReceiver, and the screen finishes after every
 * answer.
 */
package com.briteria.ter.paca.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.adapter.SpinAdapter;
import com.briteria.ter.paca.model.CategoryRegionDialogModel;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.webservice.CategoryManager;
import com.briteria.ter.paca.webservice.Clients;
import com.briteria.ter.paca.webservice.SendMessageResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteRegionDialogMessageActivity extends BaseActivity {
    private final static String TAG = WriteRegionDialogMessageActivity.class.getSimpleName();

    /**
     * Puts no extras, so onCreate reads -1 for both the message id and the type index: the form
     * sends a new message and the category stays selectable.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, WriteRegionDialogMessageActivity.class);
    }

    /**
     * Extra keys shared by createIntent and onCreate; both sides must use the same strings.
     */
    private static final String MESSAGE_ID_ARG = "MESSAGE_ID_ARG";
    private static final String MESSAGE_TYPE_INDEX_ARG = "MESSAGE_TYPE_INDEX_ARG";

    /**
     * Turns a category id into its index in CategoryManager's list, because the extra feeds
     * spinner positions and not ids. With ids [3, 7, 9] and messageCategory 7 the loop stops at i
     * = 1. An id not in the list keeps the default 0, so the first category is preselected.
     */
    public static Intent createIntent(final Context context, final int messageId, final int messageCategory) {
        int messageTypeSelectedIndex = 0;

        for (int i = 0; i < CategoryManager.getInstance().getCategoryRegionDialogModels().size(); i++) {
            if (messageCategory == CategoryManager.getInstance().getCategoryRegionDialogModels().get(i).getId()) {
                messageTypeSelectedIndex = i;
                break;
            }
        }

        final Intent retour = new Intent(context, WriteRegionDialogMessageActivity.class);
        retour.putExtra(MESSAGE_ID_ARG, messageId);
        retour.putExtra(MESSAGE_TYPE_INDEX_ARG, messageTypeSelectedIndex);
        return retour;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.spinType)
    Spinner spinType;

    @BindView(R.id.editMessage)
    EditText editMessage;

    @BindView(R.id.editName)
    EditText editName;

    @BindView(R.id.editEmail)
    EditText editEmail;

    @BindView(R.id.checkCGU)
    CheckBox checkCGU;

    @BindView(R.id.progress)
    ProgressBar progress;

    private PreferencesAccessor preferencesAccessor;
    /**
     * -1 means a new message; any other value is the id of the message being answered and is sent
     * as "parent".
     */
    private int messageId;
    /**
     * Spinner index to preselect and lock, or -1 when the screen was opened without one.
     */
    private int typePosition;

    private Clients wsClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_write_region_dialog_message);
        this.preferencesAccessor = PreferencesAccessor.getInstance(this);

        // Must follow setContentView and come before the field accesses below, since the binding
        // looks the views up in the inflated layout.
        ButterKnife.bind(this);

        editName.setText(preferencesAccessor.getUserName());
        editEmail.setText(preferencesAccessor.getUserMail());

        wsClient = TerPacaApplication.provideClients();

        setSupportActionBar(mToolbar);
        // The action bar cannot be null here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        messageId = this.getIntent().getIntExtra(MESSAGE_ID_ARG, -1);
        typePosition = this.getIntent().getIntExtra(MESSAGE_TYPE_INDEX_ARG, -1);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is rebuilt on every resume from the current category list, so a list that
        // changed while the screen was hidden is shown as it is now.
        final SpinAdapter adapter = new SpinAdapter(getApplicationContext(), R.layout.spinner_item,
                CategoryManager.getInstance().getCategoryRegionDialogModels());

        spinType.setAdapter(adapter);

        // The category is fixed for a reply. The spinner is disabled and greyed out so the user
        // cannot change it.
        if (typePosition >= 0) {
            spinType.setSelection(typePosition);
            spinType.setEnabled(false);
            spinType.setBackgroundColor(Utils.getColor(getApplicationContext(), R.color.colorLightLightGray));
        }
    }

    @OnClick(R.id.btnSend)
    void onBtnSendClick() {
        final String name = editName.getText().toString();
        final String mail = editEmail.getText().toString();
        final String message = editMessage.getText().toString();
        final boolean cgu = checkCGU.isChecked();
        // Sending needs a non-empty name, an address that matches the platform e-mail pattern, a
        // non-empty message and the terms box checked. Otherwise only a short toast is shown and
        // nothing is sent.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()
                && !TextUtils.isEmpty(message) && cgu) {
            // mettre widget progress en visible
            progress.setVisibility(View.VISIBLE);

            // Holds the three text fields plus exactly one of "category" for a new message or
            // "parent" for a reply.
            HashMap<String, Object> map = new HashMap<>(4);
            map.put("author", name);
            map.put("mail", mail);
            map.put("text", message);

            if (messageId == -1) {
                // The spinner position indexes the same CategoryManager list that onResume gave
                // the adapter.
                final int selectedPosition = spinType.getSelectedItemPosition();
                // category id
                final CategoryRegionDialogModel category = CategoryManager.getInstance().getCategoryRegionDialogModels()
                        .get(
                        selectedPosition
                );
                map.put("category", category.getId());
            } else {
                map.put("parent", messageId);
            }

            wsClient.sendRegionMessage(map).enqueue(new Callback<SendMessageResponse>() {
                @Override
                public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                    final SendMessageResponse r = response.body();


                    // Success needs an HTTP 2xx status, a parsed body and the body's own success
                    // flag. A 2xx answer with success false is handled like an error.
                    if (response.isSuccessful() && r != null && r.success) {
                        Log.d(TAG, "call ok");
                        Toast.makeText(WriteRegionDialogMessageActivity.this, R.string.form_comtity_sent_success,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Log.e(TAG, "call KO: " + r);
                        Toast.makeText(WriteRegionDialogMessageActivity.this, R.string.error,
                                Toast.LENGTH_LONG).show();

                        // Same two steps as onFailure: the unsent map goes into
                        // DataUtils.Method.MESSAGE and InternetStateReceiver is enabled.
                        DataUtils.Method.MESSAGE.add(map);
                        InternetStateReceiver.enableBroadcastReceiver(WriteRegionDialogMessageActivity.this);
                    }

                    progress.setVisibility(View.GONE);
                    // The screen closes whether or not the send succeeded, so the user never
                    // retries from this form.
                    finish();
                }

                @Override
                public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                    Log.e(TAG, "call ko: ", t);

                    progress.setVisibility(View.GONE);
                    Toast.makeText(WriteRegionDialogMessageActivity.this, R.string.error, Toast.LENGTH_LONG).show();

                    DataUtils.Method.MESSAGE.add(map);
                    InternetStateReceiver.enableBroadcastReceiver(WriteRegionDialogMessageActivity.this);

                    finish();
                }
            });
        } else {
            Toast.makeText(this, R.string.alert_form_problem, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnCancel)
    void onBtnCancelClick() {
        // Leaves without validating or sending anything.
        finish();
    }
}
