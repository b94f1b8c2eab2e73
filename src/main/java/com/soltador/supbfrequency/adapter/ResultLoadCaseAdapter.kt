/*
 * Shows up to five computed load-case results in a RecyclerView, with each row bound through a
 * data-binding layout. addResult appends a result and notifies the insertion. bind formats the
 * row's model and labels the row by its one-based position. A tap on the row's grid toggles the
 * binding's visible flag and rebinds all its expressions.
 */
package com.soltador.supbfrequency.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltador.supbdatamanager.R
import com.soltador.supbdatamanager.frequency.LoadCaseResultItemBinding
import com.soltador.supbfrequency.model.FrequenciesModel
import com.soltador.supbfrequency.model.ResultLoadCaseViewModel

class ResultLoadCaseAdapter(mList: List<ResultLoadCaseViewModel>) :
    RecyclerView.Adapter<ResultLoadCaseAdapter.ResultViewHolder>() {
    private val sourceItems = mList
    /**
     * items is the same list object as sourceItems, so rows added through addResult change the
     * count that getItemCount reads.
     */
    private var items = mList as MutableList<ResultLoadCaseViewModel>

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val itemBinding = LoadCaseResultItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ResultViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return sourceItems.size
    }

    fun addResult(ringSelection: String, frequenciesModel: FrequenciesModel, caseValue: Float) {
        // Rows are capped at five; any further call is dropped without notice.
        if (items.size < 5){
            items.add(ResultLoadCaseViewModel(ringSelection, frequenciesModel, caseValue))
            notifyItemInserted(items.size - 1)
        }
    }

    inner class ResultViewHolder(private var binding: LoadCaseResultItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(resultLoadCaseViewModel: ResultLoadCaseViewModel, position: Int) {
            binding.viewModel = resultLoadCaseViewModel
            // Fills caseValueToString and formats the frequencies on the model the binding already
            // holds.
            resultLoadCaseViewModel.formatResult()
            // The label is the string resource followed by position + 1, so position 0 shows as
            // case 1.
            binding.resultLoadCase.text =
                "${itemView.context.getString(R.string.frequency_load_case)} ${
                    (position + 1).toString()
                }"

            binding.gridOne.setOnClickListener {
                // Toggles the flag; null counts as unfolded, so the first tap folds the row.
                binding.visible = binding.visible != true
                binding.invalidateAll()
            }

            }
        }
}
