package com.soltador.skfappkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import us.feras.mdv.MarkdownView

class WhatWeCollectFragment : Fragment() {

    /**
     * Setting the title in onStart reapplies it each time the fragment becomes visible again.
     */
    override fun onStart() {
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(getString(StringIds.whatWeCollectTitle))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.instance.logScreenView("WhatWeCollectFragment")

        var markdownView = requireView().findViewById<MarkdownView>(ViewIds.markdownView)
        var prefs = activity?.getSharedPreferences(context?.getString(StringIds.preferencesName), AppCompatActivity.MODE_PRIVATE)
        // Stored text defaults to empty, so without it only the bundled asset appears.
        var remoteAcks = prefs?.getString("Whatwecollect", "")
        // use closes the reader even when reading fails.
        var localAcks = context?.assets?.open(getString(StringIds.whatWeCollectAsset))?.bufferedReader()?.use { it.readText() }

        // Bundled text comes first, then stored text after a newline. The stylesheet comes from
        // the app assets.
        markdownView!!.loadMarkdown("${localAcks}\n${remoteAcks}", "file:///android_asset/SKFstyle.css")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragmentMarkdown, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
