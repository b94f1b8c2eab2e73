/*
 * Adapter for a horizontal row of BearingArrangementDirection items whose taps report only that a
 * row was tapped, not which one. The static companion builds a LinearLayoutManager that rewrites
 * each child's LayoutParams inside checkLayoutParams. It sizes items from the list's item count
 * through ToolbarUtilsKt.computeSpacing. GroupAdapter creates a new adapter and manager for each
 * arrangement row.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.soltador.skfbearingdatakit.databinding.SelectArrangementitemItemBinding;
import com.soltador.skfbearingdatakit.ui.utils.ToolbarUtilsKt;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;

import java.util.List;

public final class ArrangementDirectionAdapter extends ListAdapter<BearingArrangementDirection, ArrangementDirectionAdapter.ArrangementViewHolder> {
	/**
	 * Built through the marker constructor with null, since the no-argument constructor is
	 * private.
	 */
	public static final Companion companion = new Companion(null);

	private ArrangementClickListener listener;

	public ArrangementDirectionAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void onBindViewHolder(ArrangementViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		BearingArrangementDirection item = getItem(position);
		// The handler ignores item and position; every row triggers the same notifyClick, and a
		// null listener drops the tap.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ArrangementDirectionAdapter.ArrangementClickListener listener = ArrangementDirectionAdapter.this.getListener();
				if (listener != null) {
					listener.notifyClick();
				}
			}
		});
		Intrinsics.checkNotNullExpressionValue(item, "item");
		holder.bind(item);
	}

	@Override
	public ArrangementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// Passing the parent without attaching turns the XML width, height and margins into
		// RecyclerView.LayoutParams, which the layout manager below then rewrites.
		SelectArrangementitemItemBinding binding = SelectArrangementitemItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "SelectArrangementitemIte\u2026.context), parent, false)");
		return new ArrangementViewHolder(binding);
	}

	public final ArrangementClickListener getListener() {
		return this.listener;
	}

	public final void setListener(ArrangementClickListener arrangementClickListener) {
		this.listener = arrangementClickListener;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Static entry used from the anonymous layout manager; it forwards to the private
		 * setItemSize on the given companion.
		 */
		public static final void applyItemLayout(Companion companion, int itemCount, int maxWidth, RecyclerView.LayoutParams params) {
			companion.setItemSize(itemCount, maxWidth, params);
		}

		// Makes each item square and splits the margin evenly between both sides
		private final void setItemSize(int itemCount, int maxWidth, RecyclerView.LayoutParams params) {
			// From createLayoutManager the width passed is 1000 - 256 = 744; the second value is
			// halved with integer division, so an odd total such as 17 gives 8 on each side.
			Pair<Integer, Integer> outSize = ToolbarUtilsKt.computeSpacing(maxWidth - 256, itemCount, 120, 16);
			params.height = outSize.getFirst().intValue();
			params.width = outSize.getFirst().intValue();
			params.setMarginStart(outSize.getSecond().intValue() / 2);
			params.setMarginEnd(outSize.getSecond().intValue() / 2);
		}

		public final LinearLayoutManager createLayoutManager(final List<BearingArrangementDirection> items, Context context) {
			Intrinsics.checkNotNullParameter(items, "items");
			Intrinsics.checkNotNullParameter(context, "context");
			// Horizontal layout that resizes every item to fit the row before it is laid out
			return new LinearLayoutManager(context, 0, false) {
				@Override
				public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
					Intrinsics.checkNotNullParameter(lp, "lp");
					Companion.applyItemLayout(ArrangementDirectionAdapter.companion, items.size(), 1000, lp);
					return true;
				}
			};
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Wraps a no-argument Kotlin function run on any row tap.
	 */
	public static final class ArrangementClickListener {

		private final kotlin.jvm.functions.Function0<Unit> clickListener;

		public ArrangementClickListener(kotlin.jvm.functions.Function0<Unit> clickListener) {
			Intrinsics.checkNotNullParameter(clickListener, "clickListener");
			this.clickListener = clickListener;
		}

		public final void notifyClick() {
			clickListener.invoke();
		}
	}

	public static final class ArrangementViewHolder extends RecyclerView.ViewHolder {

		private SelectArrangementitemItemBinding binding;

		public ArrangementViewHolder(SelectArrangementitemItemBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(BearingArrangementDirection value) {
			Intrinsics.checkNotNullParameter(value, "value");
			this.binding.setModel(value);
			// Pushes the model into the views now so the row is measured with current data.
			this.binding.executePendingBindings();
		}
	}
}
