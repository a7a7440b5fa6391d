/*
 * Loads two things in order on every resume: the categories, stored in the CategoryManager
 * singleton, and then the messages for the list. The messages load only starts from the
 * categories' success callback. currentCall always points at whichever request is in flight, so
 * onPause cancels the right one. The new-message button is enabled once the categories are stored,
 * because the form opens with them.
 */
package com.briteria.ter.paca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.activity.WriteRegionDialogMessageActivity;
import com.briteria.ter.paca.adapter.RegionDialogAdapter;
import com.briteria.ter.paca.webservice.CategoryManager;
import com.briteria.ter.paca.webservice.CategoryRegionDialogResponse;
import com.briteria.ter.paca.webservice.MessageRoot;
import com.briteria.ter.paca.widget.SimpleDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The region dialog: the categories, then the messages, loaded again each time the screen shows.
 */
public class RegionDialogFragment extends BaseFragment {

    private RecyclerView recycler;
    private View progress;
    private View btnNewMessage;
    /**
     * Either the categories or the messages call, whichever was started last.
     */
    private Call currentCall;

    public static RegionDialogFragment newInstance() {
        return new RegionDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_region_dialog, container, false);
        progress = view.findViewById(R.id.progress);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        btnNewMessage = view.findViewById(R.id.btnNewMessage);
        // The form lists the categories, so it opens once they are loaded.
        btnNewMessage.setEnabled(false);
        btnNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WriteRegionDialogMessageActivity.createIntent(getActivity()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress stays visible until the messages arrive or a step fails.
        progress.setVisibility(View.VISIBLE);
        Call<CategoryRegionDialogResponse> call = TerPacaApplication.provideClients().getCategoryRegionDialog();
        currentCall = call;
        call.enqueue(new Callback<CategoryRegionDialogResponse>() {
            @Override
            public void onResponse(Call<CategoryRegionDialogResponse> call, Response<CategoryRegionDialogResponse> response) {
                // Cancelled by onPause; skip the views.
                if (call.isCanceled()) return;
                // Missing categories stop the chain here, so the messages are not loaded and the
                // button stays as it was.
                if (!response.isSuccessful() || response.body() == null || response.body().getCategories() == null) {
                    showError();
                    return;
                }
                // Stored before the button is enabled, so the form opened by the button finds
                // them.
                CategoryManager.getInstance().setCategoryRegionDialogModels(response.body().getCategories());
                btnNewMessage.setEnabled(true);
                loadMessages();
            }

            @Override
            public void onFailure(Call<CategoryRegionDialogResponse> call, Throwable t) {
                if (!call.isCanceled()) showError();
            }
        });
    }

    private void loadMessages() {
        Call<MessageRoot> call = TerPacaApplication.provideClients().getMessages();
        // Replaces the finished categories call so onPause cancels this one instead.
        currentCall = call;
        call.enqueue(new Callback<MessageRoot>() {
            @Override
            public void onResponse(Call<MessageRoot> call, Response<MessageRoot> response) {
                if (call.isCanceled()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    showError();
                    return;
                }
                progress.setVisibility(View.GONE);
                recycler.setAdapter(new RegionDialogAdapter(response.body()));
            }

            @Override
            public void onFailure(Call<MessageRoot> call, Throwable t) {
                if (!call.isCanceled()) showError();
            }
        });
    }

    private void showError() {
        progress.setVisibility(View.GONE);
        Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        // Set in every onResume, so it is not null here.
        currentCall.cancel();
        super.onPause();
    }

    @Override
    public int getTitle() {
        return R.string.region_dialog;
    }
}
