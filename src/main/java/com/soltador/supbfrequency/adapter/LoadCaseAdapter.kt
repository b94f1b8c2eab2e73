package com.soltador.supbfrequency.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltador.supbdatamanager.R
import com.soltador.supbfrequency.model.LoadCaseViewModel

class LoadCaseAdapter(mList: List<LoadCaseViewModel>) : RecyclerView.Adapter<LoadCaseAdapter.LoadCaseViewHolder>() {
    private var sourceItems = mList
    /**
     * This is a cast, not a copy, so items and sourceItems are the same list. The caller's list
     * must support add and remove, and edits here change the item count.
     */
    private var items = mList as MutableList<LoadCaseViewModel>

    override fun onBindViewHolder(holder: LoadCaseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadCaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.load_case_item, parent, false)
        return LoadCaseViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return sourceItems.size
    }

    fun getItems(): MutableList<LoadCaseViewModel>{
        return items
    }

    fun addItem(){
        // Caps the list at five load cases; further adds are ignored.
        if (items.size<5){
            items.add(LoadCaseViewModel(""))
            notifyItemInserted(items.size - 1)
            // The first row is no longer alone: it gets its remove button.
            if (items.size == 2) notifyItemChanged(0)
        }
    }

    private fun removeItem(position: Int){
        items.removeAt(position)
        // A full refresh rebinds every row so its number and remove position match the shifted
        // list.
        notifyDataSetChanged()
    }

    inner class LoadCaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        // The watcher of the case this row shows; a rebind replaces it, so that typing never
        // writes into a case the row showed before.
        private var watcher: TextWatcher? = null

        fun bind(loadCaseViewModel : LoadCaseViewModel, position: Int){
            val removeButton = itemView.findViewById<View>(R.id.remove_load_case) as TextView
            val loadCaseNumber = itemView.findViewById<View>(R.id.load_case_number) as TextView
            val caseValueEdit = itemView.findViewById<View>(R.id.edit_load_case_value) as EditText
            // A lone row gets no remove button.
            removeButton.visibility = if (getItems().size == 1) View.GONE else View.VISIBLE
            loadCaseNumber.text = "${itemView.context.getString(R.string.frequency_load_case)} ${(position + 1).toString()}"

            // setText fires no watcher: the watcher of the case shown before goes first, and the one
            // below, which writes back only while the field has focus, is added after.
            caseValueEdit.removeTextChangedListener(watcher)
            caseValueEdit.setText(loadCaseViewModel.caseValue)
            removeButton.setOnClickListener {
                removeItem(position)
            }

            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // check if this editText has focus
                    if (caseValueEdit.hasFocus()) {
                        loadCaseViewModel.caseValue = editable.toString()
                    }
                }
            }
            caseValueEdit.addTextChangedListener(watcher)
        }
    }

}
