/*
 * Lets the user pick an amount and a bearing arrangement from two horizontal lists. Both lists are
 * filled from StartViewModel LiveData, and each click is reported back to that view model. The
 * confirm button navigates with the chosen arrangement and then resets the view model's settings.
 * The button's vertical anchor follows the amountPositive state. The selector setup calls must run
 * before setupListeners and observeViewModel, because those read the adapters back from the
 * RecyclerViews.
 */
package com.soltador.skfbearingdatakit.ui.init

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.databinding.InitialBearingDataFragmentBinding
import com.soltador.skfbearingdatakit.repository.ActivityAbsoluteToleranceStore
import com.soltador.skfbearingdatakit.ui.utils.computeSpacing
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar
import com.soltador.skfbearingdatakit.ui.utils.adapter.AmountAdapter
import com.soltador.skfbearingdatakit.ui.utils.adapter.GroupAdapter

class InitialBearingDataFragment : Fragment() {

    private lateinit var viewModel: StartViewModel
    private lateinit var binding: InitialBearingDataFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.initial_bearing_data_fragment, container, false
        )
        // The factory hands resources to the view model, which is scoped to this fragment and
        // survives configuration changes.
        viewModel = ViewModelProvider(this, StartViewModelFactory(resources))
            .get(StartViewModel::class.java)
        binding.viewModel = viewModel
        // Binding expressions in the layout only react to LiveData changes once a lifecycle owner
        // is set.
        binding.lifecycleOwner = this
        setupAmountSelector()
        setupArrangementSelector()
        setupToleranceSwitch()
        (activity as AppCompatActivity).setupBackToolbar()
        setupListeners()
        observeViewModel()
        return binding.root
    }

    private fun setupListeners() {
        binding.confirmButton.setOnClickListener {
            findNavController().navigate(
                StartFragmentDirections.factory.toActionStartFragmentToMainFragment(
                    viewModel.arrangement.value!!
                )
            )
            viewModel.resetSettings()
        }
        binding.list.getAdapterOf<AmountAdapter>().setListener(
            AmountAdapter.AmountClickListener { amount ->
                amount.isSelected = true
                viewModel.selectAmount(amount.value)
            }
        )
        binding.secondaryList.getAdapterOf<GroupAdapter>().setListener(
            GroupAdapter.GroupClickListener { group ->
                group.isSelected = true
                viewModel.selectArrangement(group.arrangement)
            }
        )
    }

    private fun observeViewModel() {
        viewModel.amountPositive.observe(viewLifecycleOwner, Observer { isSelected ->
            updateScanButtonVisibility(isSelected)
        })
        val amountAdapter = binding.list.getAdapterOf<AmountAdapter>()
        viewModel.amounts.observe(viewLifecycleOwner, Observer { amounts ->
            amountAdapter.submitList(amounts)
            // Forces every row to rebind, even when submitList sees no change, so in-place
            // isSelected flags are redrawn.
            amountAdapter.notifyDataSetChanged()
        })
        val arrangementAdapter = binding.secondaryList.getAdapterOf<GroupAdapter>()
        viewModel.arrangements.observe(viewLifecycleOwner, Observer { arrangements ->
            arrangementAdapter.submitList(arrangements)
            arrangementAdapter.notifyDataSetChanged()
        })
    }

    /**
     * The caller chooses T and the cast is unchecked, so a wrong type only fails when the adapter
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.getAdapterOf(): T = adapter as T

    private fun updateScanButtonVisibility(isActive: Boolean) = binding.confirmButton.run {
        (layoutParams as ConstraintLayout.LayoutParams).also {
            // When active, the button is anchored below the title text, and otherwise below the
            // status text. requestLayout then applies the new constraint.
            if (isActive) {
                it.topToBottom = binding.titleText.id
            } else {
                it.topToBottom = binding.statusText.id
            }
        }
        requestLayout()
    }

    // Squares each amount item to fit all items across the available width
    private fun sizeAmountItem(itemCount: Int, width: Int, layoutParams: RecyclerView.LayoutParams) {
        // The list width is reduced by 64 before spacing is computed. For example, a width of 1000
        // passes 936 with itemCount, 180 and 16. The pair's first value becomes both width and
        // height, and the second becomes the end margin.
        val spacing = (width - 64).computeSpacing(itemCount, 180, 16)
        layoutParams.width = spacing.first
        layoutParams.height = layoutParams.width
        layoutParams.marginStart = 0
        layoutParams.marginEnd = spacing.second
    }

    private fun setupAmountSelector() = binding.list.run {
        adapter = AmountAdapter()
        layoutManager = object : LinearLayoutManager(
            this@InitialBearingDataFragment.context, LinearLayoutManager.HORIZONTAL, false
        ) {
            // RecyclerView calls this for each child's params, so every item is resized to the
            // current width. Returning true accepts the params. The amounts must already be
            // loaded, or the !! throws.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                sizeAmountItem(viewModel.amounts.value!!.size, width, lp)
                return true
            }
        }
    }

    private fun setupArrangementSelector() = binding.secondaryList.run {
        adapter = GroupAdapter()
        // Sets the pool size for view type 0 to zero, so holders of that type are not kept for
        // reuse.
        recycledViewPool.setMaxRecycledViews(0, 0)
    }

    private fun setupToleranceSwitch() = with (binding) {
        // The switch is hidden but still loads and stores the preference.
        toggle.visibility = View.GONE
        val preferences = ActivityAbsoluteToleranceStore(requireActivity())
        // The stored state is applied before the listener is attached, so the initial value is not
        // written back.
        toggle.isChecked = preferences.isAbsoluteToleranceEnabled()
        toggle.setOnCheckedChangeListener { _, checked ->
            preferences.setAbsoluteToleranceEnabled(checked)
        }
    }
}
