/*
 * Lists the news in a RecyclerView from one download started when the view is created; a row click
 * opens its url in whatever app handles ACTION_VIEW. The adapter starts empty and the same list is
 * stored in actus, so a row's adapter position indexes both. The download call is kept so
 * onDestroyView can cancel it.
 */
package com.briteria.ter.paca.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.adapter.AllToKnowAdapter;
import com.briteria.ter.paca.model.Actus;
import com.briteria.ter.paca.webservice.Requests;

import java.util.List;

import retrofit2.Call;

/**
 * The news: a click on a row opens its page.
 */
public class AllToKnowFragment extends BaseFragment {

    private RecyclerView recycler;
    private View progress;
    /**
     * Null until the download succeeds.
     */
    private List<Actus> actus;
    private Call call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        progress = view.findViewById(R.id.progress);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no items; onSuccess fills it.
        final AllToKnowAdapter adapter = new AllToKnowAdapter(getActivity(), null, new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                // The row's adapter position is its index in actus, which is the list given to the
                // adapter.
                Actus item = actus.get(recycler.getChildAdapterPosition(row));
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
            }
        });
        recycler.setAdapter(adapter);

        progress.setVisibility(View.VISIBLE);
        call = Requests.downloadActus(TerPacaApplication.provideClients(), new Requests.RequestCallback<List<Actus>>() {
            @Override
            public void onSuccess(List<Actus> data) {
                progress.setVisibility(View.GONE);
                actus = data;
                adapter.setActus(data);
            }

            @Override
            public void onFailure(Call failed) {
                // A call cancelled by onDestroyView ends here and is ignored; a null call still
                // counts as an error.
                if (failed != null && failed.isCanceled()) return;
                progress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the download when the view goes away.
        call.cancel();
        super.onDestroyView();
    }

    @Override
    public int getTitle() {
        return R.string.all_to_know;
    }
}
