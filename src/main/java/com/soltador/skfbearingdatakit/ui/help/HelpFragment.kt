/*
 * Shows the help screen and adds an options menu to the toolbar. Choosing the legal entry opens
 * LegalActivity, and every other menu item goes to the default Fragment handling.
 */
package com.soltador.skfbearingdatakit.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.soltador.skfappkit.LegalActivity
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.ui.utils.clearTitle

class HelpFragment : Fragment() {
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, the fragment's onCreateOptionsMenu is never invoked and the help menu
        // does not appear. The host must be an AppCompatActivity, or the cast on the next line
        // throws.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).clearTitle(R.string.title_help)
        return inflater.inflate(R.layout.help_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.legal) {
            startActivity(Intent(requireContext(), LegalActivity::class.java))
            // Returning true marks the click as consumed, so it is not passed on to the host.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
