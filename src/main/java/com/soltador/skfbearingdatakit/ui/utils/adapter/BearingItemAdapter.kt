/*
 * Shows BearingSlot entries using two row layouts: a bearing row when the slot holds a bearing,
 * and a message row when it does not. getItemViewType returns 1 or 2. onCreateViewHolder inflates
 * the message layout for 2 and passes type 1 to the base class, while createViewHolder wraps the
 * bearing layout. Each holder's bind checks the binding's type before filling it. Title taps on
 * selected rows are forwarded through a per-holder handler to the adapter's listener.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.databinding.BearingItemBinding
import com.soltador.skfbearingdatakit.databinding.BearingMessageItemBinding
import com.soltador.skfbearingdatakit.ui.utils.models.BearingSlot

class BearingItemAdapter : BearingListAdapter<BearingSlot, BearingItemAdapter.BearingItemViewHolder>() {

    var listener: ItemClickHandler? = null

    override fun onBindViewHolder(holder: BearingItemViewHolder, position: Int) {
        // The handler looks up the adapter's listener when a click happens, not when the row is
        // bound, so a listener assigned later still receives clicks. It is set before the bind in
        // super runs.
        holder.listener = ItemClickHandler {
            listener?.onItemClick(it)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun createViewHolder(parent: ViewGroup): BearingItemViewHolder {
        val binding = BearingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BearingItemViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BearingItemViewHolder {
        // Any type above 1 gets the message layout. getItemViewType only produces 2 for slots
        // without a bearing.
        return if (viewType > 1) {
            val binding = BearingMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BearingItemViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).hasBearing()) {
            1
        } else {
            2
        }
    }

    class ItemClickHandler(private val clickListener: (Bearing) -> Unit) {
        fun onItemClick(itemValue: Bearing) = clickListener(itemValue)
    }

    class BearingItemViewHolder(private val binding: ViewDataBinding)
        : BindingViewHolder<BearingSlot>(binding) {

        var listener: ItemClickHandler? = null

        override fun bind(value: BearingSlot, position: Int) {
            if (value.hasBearing()) {
                // If the slot's content and the inflated layout disagree, the row is left unbound
                // rather than failing.
                if (binding is BearingItemBinding) {
                    bindItem(binding, value, position)
                }
            } else {
                if (binding is BearingMessageItemBinding) {
                    bindMessage(binding, value, position)
                }
            }
        }

        private fun bindItem(binding: BearingItemBinding, item: BearingSlot, position: Int) {
            binding.item = item.bearing
            binding.active = false
            // Only the row at position 0 is highlighted.
            binding.highlighted = position == 0
            binding.enabled = item.selected

            binding.gridLayout.setOnClickListener {
                // Tapping the grid toggles the expanded state, treating null as false. Every
                // rebind resets it to false.
                binding.active = !(binding.active ?: false)
                binding.executePendingBindings()
            }

            binding.titleText.setOnClickListener {
                // The title reports a click only for selected slots. This branch runs only when
                // hasBearing was true, which the non-null assertion relies on.
                if (item.selected) {
                    listener?.onItemClick(item.bearing!!)
                }
            }
            binding.executePendingBindings()
        }

        private fun bindMessage(binding: BearingMessageItemBinding, item: BearingSlot, position: Int) {
            binding.displayModel = item
            binding.primaryToggle = item.startOfRow
            binding.secondaryToggle = item.filler
            binding.executePendingBindings()
        }
    }

}
