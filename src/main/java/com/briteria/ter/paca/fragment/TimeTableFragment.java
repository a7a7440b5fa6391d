/*
 * Shows a web page in an embedded WebView with a progress bar over it. The layout is inflated and
 * its two views bound, then JavaScript is enabled and the page is loaded from a fixed host plus a
 * path taken from string resources. A WebViewClient shows the progress bar when a page starts and
 * hides it when the page finishes.
 */
package com.briteria.ter.paca.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;

public class TimeTableFragment extends BaseFragment {

    private static final String TAG = TimeTableFragment.class.getSimpleName();

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progress) ProgressBar progress;

    public TimeTableFragment() {
        // Required empty public constructor
    }

    @Override
    public int getTitle() {
        // Returns a string resource id, not resolved text.
        return R.string.time_table_and_services;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_time_table, container, false);
        ButterKnife.bind(this, view);

        // Only the host is fixed in code; the path comes from resources.
        String requestUrl = "https://usagers.example" + getString(R.string.time_table_url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(requestUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });

        Log.i(TAG, String.format("url: \"%s\"", requestUrl));

        return view;
    }
}
