/*
 * Shows the acknowledgements screen as rendered Markdown. onCreateView inflates the shared
 * markdown layout, then onViewCreated fills its MarkdownView with the bundled asset text followed
 * by extra text kept in shared preferences, styled with a CSS asset. onStart sets the action bar
 * title each time the fragment starts.
 */
package com.soltador.skfappkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import us.feras.mdv.MarkdownView

class AcknowledgementsFragment : Fragment() {

    override fun onStart() {
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(getString(R.string.acknowledgements_title))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.instance.logScreenView("AcknowledgementsFragment")

        var markdownView = requireView().findViewById<MarkdownView>(R.id.markdownView)
        var prefs = activity?.getSharedPreferences(context?.getString(R.string.preferences_name), AppCompatActivity.MODE_PRIVATE)
        var remoteAcks = prefs?.getString("Acknowledgements", "")
        // use closes the asset reader once readText returns, even if reading throws.
        var localAcks = context?.assets?.open(getString(R.string.acknowledgements_asset))?.bufferedReader()?.use { it.readText() }

        // Bundled text comes first and stored text follows after one newline; when the
        // "Acknowledgements" key is absent, getString returns the empty default, so only the asset
        // text appears.
        markdownView!!.loadMarkdown("${localAcks}\n${remoteAcks}", "file:///android_asset/SKFstyle.css")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_markdown, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
