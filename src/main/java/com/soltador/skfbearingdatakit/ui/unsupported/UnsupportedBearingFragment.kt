/*
 * Inflates the unsupported-bearing layout and fills its two views from string arguments. It wires
 * the button to the NavController and sets up the host's back toolbar before returning the root.
 */
package com.soltador.skfbearingdatakit.ui.unsupported

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.databinding.UnsupportedBearingFragmentBinding
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar

/**
 * Tells that a scanned bearing cannot be matched: the message argument, and a button labelled
 * with the buttonText argument that goes back to the matcher.
 */
class UnsupportedBearingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: UnsupportedBearingFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.unsupported_bearing_fragment, container, false)
        // A missing bundle or key gives null, which the TextView shows as empty text.
        binding.messageText.text = arguments?.getString("message")
        binding.proceedButton.text = arguments?.getString("buttonText")
        // popBackStack returns to the previous destination; its boolean result is ignored.
        binding.proceedButton.setOnClickListener { findNavController().popBackStack() }
        (activity as AppCompatActivity).setupBackToolbar()
        return binding.root
    }
}
