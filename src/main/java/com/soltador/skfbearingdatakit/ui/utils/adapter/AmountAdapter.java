/*
 * Shows BearingAmount items in a RecyclerView and reports a tapped item to an optional
 * AmountClickListener. onCreateViewHolder inflates a data-bound row. onBindViewHolder binds the
 * item and installs a click handler that looks up the adapter's listener only when tapped. Because
 * of that, the listener can be set or swapped at any time, and a null listener makes taps do
 * nothing.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.soltador.skfbearingdatakit.databinding.SelectAmountItemBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AmountAdapter extends ListAdapter<BearingAmount, AmountAdapter.AmountViewHolder> {
	private AmountClickListener listener;

	public AmountAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void onBindViewHolder(AmountViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The item is captured per bind, and the click handler is replaced on every bind, so a
		// recycled row never reports the item it showed before.
		final BearingAmount amount = getItem(position);
		Intrinsics.checkNotNullExpressionValue(amount, "item");
		holder.bind(amount);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AmountAdapter.AmountClickListener listener = AmountAdapter.this.getListener();
				if (listener != null) {
					BearingAmount bearingAmount = amount;
					Intrinsics.checkNotNullExpressionValue(bearingAmount, "item");
					listener.dispatch(bearingAmount);
				}
			}
		});
	}

	@Override
	public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// Inflated with no parent view; RecyclerView attaches the row root itself when it adds the
		// row.
		SelectAmountItemBinding binding = SelectAmountItemBinding.inflate(LayoutInflater.from(parent.getContext()));
		Intrinsics.checkNotNullExpressionValue(binding, "SelectAmountItemBinding.\u2026ter.from(parent.context))");
		return new AmountViewHolder(binding);
	}

	public final AmountClickListener getListener() {
		return this.listener;
	}

	public final void setListener(AmountClickListener amountClickListener) {
		this.listener = amountClickListener;
	}

	public static final class AmountClickListener {

		private final Function1<BearingAmount, Unit> clickListener;

		/**
		 * The cast drops the ? super bound; the function is only ever handed a BearingAmount, so
		 * the call holds at run time.
		 */
		public AmountClickListener(Function1<? super BearingAmount, Unit> clickListener) {
			Intrinsics.checkNotNullParameter(clickListener, "clickListener");
			this.clickListener = (Function1<BearingAmount, Unit>) clickListener;
		}

		public final void dispatch(BearingAmount itemValue) {
			Intrinsics.checkNotNullParameter(itemValue, "itemValue");
			clickListener.invoke(itemValue);
		}
	}

	public static final class AmountViewHolder extends RecyclerView.ViewHolder {

		private SelectAmountItemBinding binding;

		public AmountViewHolder(SelectAmountItemBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(BearingAmount value) {
			Intrinsics.checkNotNullParameter(value, "value");
			this.binding.setModel(value);
			// Applies the new model at once instead of on the next frame, so the row is measured
			// with the current item's data.
			this.binding.executePendingBindings();
		}
	}
}
