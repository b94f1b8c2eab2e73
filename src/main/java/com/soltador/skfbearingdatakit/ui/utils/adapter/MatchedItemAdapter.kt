/*
 * Lists MatchedBearingItem entries. Each row shows the matched bearing, a one-based count and a
 * nested list of its arrangement. Tapping the row's grid, its container, the nested list or an
 * arrangement entry toggles the row's active flag. Every bind resets that flag to false.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.soltador.skfbearingdatakit.databinding.BearingMatchedItemBinding
import com.soltador.skfbearingdatakit.ui.utils.models.MatchedBearingItem

class MatchedItemAdapter : BearingListAdapter<MatchedBearingItem, MatchedItemAdapter.MatchedItemViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): MatchedItemViewHolder {
        val binding = BearingMatchedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchedItemViewHolder(binding)
    }

    class MatchedItemViewHolder(private val binding: ViewDataBinding)
        : BindingViewHolder<MatchedBearingItem>(binding) {
        override fun bind(value: MatchedBearingItem, position: Int) {
            if (binding is BearingMatchedItemBinding) {
                bindItem(binding, value)
            }
        }

        private fun bindItem(binding: BearingMatchedItemBinding, item: MatchedBearingItem) {
            // A new nested adapter is created on each bind, so a recycled row never keeps the
            // previous item's arrangement list or listener.
            val adapter = MatchedArrangementAdapter()
            binding.arrangementItems.adapter = adapter
            adapter.submitList(item.arrangement)
            adapter.setListener(MatchedArrangementAdapter.MatchedClickListener {
                binding.active = !(binding.active ?: false)
                binding.executePendingBindings()
            })

            binding.item = item.matchedBearing
            // The position is zero-based, so position 0 is shown as 1.
            binding.count = item.position + 1
            binding.active = false

            // A single listener is shared by the three views so that tapping any of them flips the
            // same active flag.
            val listener = View.OnClickListener {
                binding.active = !(binding.active ?: false)
                binding.executePendingBindings()
            }

            binding.gridLayout.setOnClickListener(listener)
            binding.container.setOnClickListener(listener)
            binding.arrangementItems.setOnClickListener(listener)
            binding.executePendingBindings()
        }
    }
}
