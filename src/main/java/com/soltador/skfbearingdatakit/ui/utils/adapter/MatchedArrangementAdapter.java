/*
 * Shows matched BearingArrangementDirection items from a submitted list, binding each row through
 * its viewModel variable. A tap on any row calls the MatchedClickListener's function with no
 * argument, so the receiver learns that a row was tapped but not which one. The listener is read
 * at tap time and may be null, in which case taps do nothing.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.soltador.skfbearingdatakit.databinding.MatchedArrangementitemItemBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchedArrangementAdapter extends ListAdapter<BearingArrangementDirection, MatchedArrangementAdapter.MatchedViewHolder> {

	private MatchedClickListener listener;

	public MatchedArrangementAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void onBindViewHolder(MatchedViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		BearingArrangementDirection item = getItem(position);
		// Replaced on each bind; it captures neither item nor position.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				MatchedArrangementAdapter.MatchedClickListener listener = MatchedArrangementAdapter.this.getListener();
				if (listener != null) {
					listener.notifyClick();
				}
			}
		});
		Intrinsics.checkNotNullExpressionValue(item, "item");
		holder.bind(item);
	}

	@Override
	public MatchedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// Passing the parent without attaching turns the XML sizes into RecyclerView.LayoutParams;
		// RecyclerView attaches the row itself.
		MatchedArrangementitemItemBinding binding = MatchedArrangementitemItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "MatchedArrangementitemIt\u2026.context), parent, false)");
		return new MatchedViewHolder(binding);
	}

	public final MatchedClickListener getListener() {
		return this.listener;
	}

	public final void setListener(MatchedClickListener matchedClickListener) {
		this.listener = matchedClickListener;
	}

	/**
	 * Holds the no-argument Kotlin function run on a tap; the constructor rejects null through the
	 * Intrinsics check.
	 */
	public static final class MatchedClickListener {

		private final kotlin.jvm.functions.Function0<Unit> clickListener;

		public MatchedClickListener(kotlin.jvm.functions.Function0<Unit> clickListener) {
			Intrinsics.checkNotNullParameter(clickListener, "clickListener");
			this.clickListener = clickListener;
		}

		public final void notifyClick() {
			clickListener.invoke();
		}
	}

	public static final class MatchedViewHolder extends RecyclerView.ViewHolder {

		private MatchedArrangementitemItemBinding binding;

		public MatchedViewHolder(MatchedArrangementitemItemBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(BearingArrangementDirection value) {
			Intrinsics.checkNotNullParameter(value, "value");
			this.binding.setViewModel(value);
			// Pushes the model into the views now so the row is measured with the current item.
			this.binding.executePendingBindings();
		}
	}
}
