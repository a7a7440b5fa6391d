/*
 * Loads one message with its responses and lists them, reloading on every resume so a reply
 * written in WriteRegionDialogMessageActivity appears on return. onResume starts the request and
 * keeps it in currentCall; onPause cancels it; the callbacks drop results of a cancelled call. The
 * reply button depends on the loaded detail, since the reply form needs the message's category.
 */
package com.briteria.ter.paca.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.adapter.RegionDialogDetailAdapter;
import com.briteria.ter.paca.webservice.MessageDetailRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One thread of the region dialog: the message and its responses, and a button to reply.
 */
public class RegionDialogDetailActivity extends BaseActivity {

    private static final String EXTRA_MESSAGE_ID = "extra_message_id";

    private RecyclerView recycler;
    private View progress;
    private View btnReply;
    /**
     * -1 when the intent carries no id.
     */
    private int messageId;
    /**
     * Null until the first successful load; read by the reply button.
     */
    private MessageDetailRoot detail;
    /**
     * Set in every onResume, so it is never null in the onPause that follows.
     */
    private Call<MessageDetailRoot> currentCall;

    public static Intent createIntent(Context context, int messageId) {
        Intent intent = new Intent(context, RegionDialogDetailActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_dialog_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.region_dialog);

        messageId = getIntent().getIntExtra(EXTRA_MESSAGE_ID, -1);
        progress = findViewById(R.id.progress);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        btnReply = findViewById(R.id.btnReply);
        // The click handler reads detail.getCategory(), so the button stays disabled until detail
        // is set.
        btnReply.setEnabled(false);
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WriteRegionDialogMessageActivity.createIntent(RegionDialogDetailActivity.this,
                        messageId, detail.getCategory()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so returning from the reply form refreshes
        // the thread.
        progress.setVisibility(View.VISIBLE);
        currentCall = TerPacaApplication.provideClients().getMessageDetails(messageId);
        currentCall.enqueue(new Callback<MessageDetailRoot>() {
            @Override
            public void onResponse(Call<MessageDetailRoot> call, Response<MessageDetailRoot> response) {
                // A call cancelled by onPause may still report here; the check skips touching the
                // views after the screen has paused.
                if (call.isCanceled()) return;
                progress.setVisibility(View.GONE);
                // An HTTP error or an empty body both count as failure; the button stays disabled.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(RegionDialogDetailActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    return;
                }
                detail = response.body();
                btnReply.setEnabled(true);
                recycler.setAdapter(new RegionDialogDetailAdapter(detail));
            }

            @Override
            public void onFailure(Call<MessageDetailRoot> call, Throwable t) {
                if (call.isCanceled()) return;
                progress.setVisibility(View.GONE);
                Toast.makeText(RegionDialogDetailActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops the in-flight load so its callback cannot update a paused screen.
        currentCall.cancel();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported handled; only Up finishes the screen.
        return true;
    }
}
