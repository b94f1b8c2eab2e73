package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;

import com.soltador.skfbearingdatakit.databinding.ToolbarBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import g.b0.d.j_2;
import g.v;

/**
 * Adapter for matched directions. A tap only signals a click; it does not say which item was
 * tapped.
 */
public final class MatchedArrangementAdapter extends o<BearingArrangementDirection, MatchedArrangementAdapter.MatchedViewHolder> {

	private MatchedClickListener listener;

	public MatchedArrangementAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void o(MatchedViewHolder holder, int position) {
		j_2.e(holder, "holder");
		BearingArrangementDirection item = z(position);
		// The listener is read at click time, so a later setListener applies. A null listener
		// makes taps do nothing.
		holder.a_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				MatchedArrangementAdapter.MatchedClickListener listener = MatchedArrangementAdapter.this.getListener();
				if (listener != null) {
					listener.notifyClick();
				}
			}
		});
		j_2.d(item, "item");
		holder.bind(item);
	}

	@Override
	public MatchedViewHolder q(ViewGroup parent, int viewType) {
		j_2.e(parent, "parent");
		// Inflated against the parent without attaching, so the item's layout params suit the
		// parent type.
		ToolbarBinding toolbarBindingInflate = ToolbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		j_2.d(toolbarBindingInflate, "MatchedArrangementitemIt\u2026.context), parent, false)");
		return new MatchedViewHolder(toolbarBindingInflate);
	}

	public final MatchedClickListener getListener() {
		return this.listener;
	}

	public final void setListener(MatchedClickListener matchedClickListener) {
		this.listener = matchedClickListener;
	}

	/**
	 * Wraps a no-argument callback, so no item is passed on a click.
	 */
	public static final class MatchedClickListener {

		private final g.b0.c.a<v> clickListener;

		public MatchedClickListener(g.b0.c.a<v> clickListener) {
			j_2.e(clickListener, "clickListener");
			this.clickListener = clickListener;
		}

		public final void notifyClick() {
			clickListener.invoke();
		}
	}

	public static final class MatchedViewHolder extends RecyclerView.d0 {

		private ToolbarBinding binding;

		public MatchedViewHolder(ToolbarBinding binding) {
			super(binding.r());
			j_2.e(binding, "binding");
			this.binding = binding;
		}

		/**
		 * This binding takes setViewModel where the other item bindings take setModel.
		 */
		public final void bind(BearingArrangementDirection value) {
			j_2.e(value, "value");
			this.binding.setViewModel(value);
			this.binding.m();
		}
	}
}
