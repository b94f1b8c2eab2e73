package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;

import com.soltador.skfbearingdatakit.databinding.TextBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;

import g.b0.c.l;
import g.b0.d.j_2;
import g.v;

/**
 * Adapter for amounts. A tap hands the tapped amount to the listener.
 */
public final class AmountAdapter extends o<BearingAmount, AmountAdapter.AmountViewHolder> {
	private AmountClickListener listener;

	public AmountAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void o(AmountViewHolder holder, int position) {
		j_2.e(holder, "holder");
		// The item is captured at bind time. A click reports this item, not whatever sits at the
		// position when the click happens.
		final BearingAmount amount = z(position);
		j_2.d(amount, "item");
		holder.bind(amount);
		// The listener is read at click time; a null listener makes taps do nothing.
		holder.a_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AmountAdapter.AmountClickListener listener = AmountAdapter.this.getListener();
				if (listener != null) {
					BearingAmount bearingAmount = amount;
					j_2.d(bearingAmount, "item");
					listener.dispatch(bearingAmount);
				}
			}
		});
	}

	@Override
	public AmountViewHolder q(ViewGroup parent, int viewType) {
		j_2.e(parent, "parent");
		// No parent is passed, so the layout_* attributes on the item layout's root are not
		// applied as they would be with a parent.
		TextBinding textBindingInflate = TextBinding.inflate(LayoutInflater.from(parent.getContext()));
		j_2.d(textBindingInflate, "SelectAmountItemBinding.\u2026ter.from(parent.context))");
		return new AmountViewHolder(textBindingInflate);
	}

	public final AmountClickListener getListener() {
		return this.listener;
	}

	public final void setListener(AmountClickListener amountClickListener) {
		this.listener = amountClickListener;
	}

	/**
	 * Wraps a function that receives the clicked amount.
	 */
	public static final class AmountClickListener {

		private final l<BearingAmount, v> clickListener;

		public AmountClickListener(l<? super BearingAmount, v> clickListener) {
			j_2.e(clickListener, "clickListener");
			this.clickListener = (l<BearingAmount, v>) clickListener;
		}

		public final void dispatch(BearingAmount itemValue) {
			j_2.e(itemValue, "itemValue");
			clickListener.invoke(itemValue);
		}
	}

	public static final class AmountViewHolder extends RecyclerView.d0 {

		private TextBinding binding;

		public AmountViewHolder(TextBinding binding) {
			super(binding.r());
			j_2.e(binding, "binding");
			this.binding = binding;
		}

		public final void bind(BearingAmount value) {
			j_2.e(value, "value");
			this.binding.setModel(value);
			this.binding.m();
		}
	}
}
