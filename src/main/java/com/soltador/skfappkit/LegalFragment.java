/*
 * Shows one web page, given by the url argument, in a WebView with JavaScript, DOM storage, zoom
 * and fit-to-width enabled. It titles the screen from the optional title argument. If the main
 * page fails to load, the installed WebViewClient hides the WebView, shows the no-connection view
 * and logs the URL and, where the platform supports it, the reason. View lookups go through
 * findViewCached, whose cache is cleared in onDestroyView.
 */
package com.soltador.skfappkit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class LegalFragment extends Fragment {
    /**
     * Maps boxed view ids to views. findViewCached fills it and onDestroyView empties it.
     */
    private HashMap viewCache;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView)this.findViewCached(R.id.webView);
        // Each new view starts with the page showing and the offline view hidden, until a load
        // error swaps them.
        webView.setVisibility(View.VISIBLE);
        RelativeLayout noConnectionView = (RelativeLayout)this.findViewCached(R.id.noConnectionView);
        noConnectionView.setVisibility(View.GONE);
        Bundle arguments = this.getArguments();
        // title is optional; without it neither the action bar title nor the screen-view event is
        // set.
        String title = arguments != null ? arguments.getString("title") : null;
        if (title != null) {
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity)this.getActivity();
            if (activity != null) {
                androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            }

            // Example: the title Terms is logged as Legal-Terms.
            AnalyticsHelper.instance.logScreenView("Legal-" + title);
        }

        arguments = this.getArguments();
        // The url argument is both the page loaded at the end of this method and the URL written
        // to the log on failure. It is null when there are no arguments.
        final String errorUrl = arguments != null ? arguments.getString("url") : null;
        WebSettings webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        // JavaScript and DOM storage let script-driven pages render; the SuppressLint on this
        // method covers the lint warning for enabling JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        // A wide viewport together with overview mode lays the page out at full width and then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        webSettings.setSupportZoom(true);
        webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings = ((WebView)this.findViewCached(R.id.webView)).getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webView = (WebView)this.findViewCached(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView = (WebView)this.findViewCached(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView = (WebView)this.findViewCached(R.id.webView);
        // Shows the "no connection" view when the page cannot be loaded
        WebViewClient errorClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A page left already, or a part of the page (an image), changes nothing.
                if (LegalFragment.this.getView() == null || (request != null && !request.isForMainFrame())) return;
                // Lookups go through the fragment's cache, so they return the same WebView and
                // offline view that were configured above.
                WebView failedWebView = (WebView)LegalFragment.this.findViewCached(R.id.webView);
                failedWebView.setVisibility(View.GONE);
                RelativeLayout offlineView = (RelativeLayout)LegalFragment.this.findViewCached(R.id.noConnectionView);
                offlineView.setVisibility(View.VISIBLE);
                Log.e("AppKit", "Could not load url: " + errorUrl);
                // WebResourceError.getDescription exists from API 23 (M), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("AppKit", "Reason: " + (error != null ? error.getDescription() : null));
                }

            }
        };
        // A WebView has one WebViewClient at a time, so this one replaces the plain client set
        // above, and its callbacks are the ones that run.
        webView.setWebViewClient(errorClient);
        ((WebView)this.findViewCached(R.id.webView)).loadUrl(errorUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legal, container, false);
    }

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up a view by id and caches the result
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Without a view hierarchy nothing is cached, so a later call after the view
                // exists still performs the lookup.
                return null;
            }

            View found = root.findViewById(id);
            // An id that is not found stores null, which get treats as absent, so later calls
            // search again.
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView stops a later view hierarchy from receiving views
        // from this one.
        this.clearViews();
    }
}
