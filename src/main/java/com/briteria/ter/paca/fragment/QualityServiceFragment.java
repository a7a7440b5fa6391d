/*
 * Downloads the service-quality pages once per view and shows each as a TouItem whose content is
 * the page HTML with the response's css prepended. No call is kept, so the destroyed flag, set in
 * onDestroyView and reset in onCreateView, makes a late callback leave the views alone.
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
import com.briteria.ter.paca.adapter.TouAdapter;
import com.briteria.ter.paca.model.QualityService;
import com.briteria.ter.paca.model.TouItem;
import com.briteria.ter.paca.webservice.QualityServiceResponse;
import com.briteria.ter.paca.webservice.Requests;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The service-quality pages, each a title that expands to its HTML content styled by the
 * response's css.
 */
public class QualityServiceFragment extends BaseFragment {

    /**
     * True between onDestroyView and the next onCreateView; checked first by both callbacks.
     */
    private boolean destroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        final View progress = view.findViewById(R.id.progress);
        final RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fragment can build a new view after losing the old one, so the flag is reset here.
        destroyed = false;

        progress.setVisibility(View.VISIBLE);
        Requests.getQualityAndService(TerPacaApplication.provideClients(), new Requests.RequestCallback<QualityServiceResponse>() {
            @Override
            public void onSuccess(QualityServiceResponse data) {
                if (destroyed) return;
                progress.setVisibility(View.GONE);
                // A null body or item list is shown as the same error as a failed request.
                if (data == null || data.getItems() == null) {
                    onFailure(null);
                    return;
                }
                // Example: css "p{color:red}" gives "<style>p{color:red}</style>", and each page's
                // content follows it; a null css adds nothing.
                String style = data.getCss() == null ? "" : "<style>" + data.getCss() + "</style>";
                List<TouItem> items = new ArrayList<>();
                for (QualityService page : data.getItems()) {
                    items.add(new TouItem(page.getTitle(), style + page.getContent()));
                }
                recycler.setAdapter(new TouAdapter(items));
            }

            @Override
            public void onFailure(Call call) {
                if (destroyed) return;
                progress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public int getTitle() {
        return R.string.service_quality;
    }
}
