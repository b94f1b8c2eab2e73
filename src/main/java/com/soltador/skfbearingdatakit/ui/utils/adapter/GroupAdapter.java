/*
 * Shows BearingArrangement rows, each holding a nested horizontal list of that arrangement's
 * directions. It reports the whole arrangement when either the row or any direction in it is
 * tapped. onBindViewHolder gives each holder a GroupClickListener that forwards to the adapter's
 * own listener. The holder's bind builds a fresh ArrangementDirectionAdapter and layout manager
 * for the nested list. All nested lists share one RecycledViewPool owned by the adapter.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.databinding.SelectArrangementItemBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class GroupAdapter extends ListAdapter<BearingArrangement, GroupAdapter.GroupViewHolder> {

	private GroupClickListener listener;

	/**
	 * One pool per GroupAdapter, handed to every holder; bindArrangements sets its limit for view
	 * type 0 to zero.
	 */
	private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

	public GroupAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void onBindViewHolder(GroupViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		BearingArrangement group = getItem(position);
		// Looks up the adapter's listener only when invoked, so a listener set after binding is
		// still reached and a null one ignores the tap.
		final class ItemSelected extends kotlin.jvm.internal.Lambda implements Function1 {
			public final void onSelected(BearingArrangement it) {
				Intrinsics.checkNotNullParameter(it, "it");
				GroupAdapter.GroupClickListener listener = GroupAdapter.this.getListener();
				if (listener != null) {
					listener.dispatch(it);
				}
			}

			@Override
			public Object invoke(Object item) {
				onSelected((BearingArrangement) item);
				return Unit.INSTANCE;
			}

			ItemSelected() {
				super(1);
			}
		}
		// A new holder listener on each bind; the holder's click handlers read it at tap time, so
		// it only has to be set before the first tap.
		holder.setListener(new GroupAdapter.GroupClickListener(new ItemSelected()));
		Intrinsics.checkNotNullExpressionValue(group, "item");
		holder.bind(group);
	}

	@Override
	public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		SelectArrangementItemBinding binding = SelectArrangementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "SelectArrangementItemBin\u2026.context), parent, false)");
		RecyclerView.RecycledViewPool viewPool = this.viewPool;
		return new GroupViewHolder(binding, viewPool);
	}

	public final GroupClickListener getListener() {
		return this.listener;
	}

	public final void setListener(GroupClickListener groupClickListener) {
		this.listener = groupClickListener;
	}

	public static final class GroupViewHolder extends RecyclerView.ViewHolder {

		private final SelectArrangementItemBinding binding;

		private GroupClickListener listener;

		private final RecyclerView.RecycledViewPool viewPool;

		public GroupViewHolder(SelectArrangementItemBinding binding, RecyclerView.RecycledViewPool viewPool) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(viewPool, "viewPool");
			this.binding = binding;
			this.viewPool = viewPool;
		}

		// Fills the nested horizontal list with the arrangement's directions
		private final void bindArrangements(final BearingArrangement arrangement) {
			// Direction taps carry no item, so the callback reports the captured arrangement
			// instead.
			final ArrangementDirectionAdapter adapter = new ArrangementDirectionAdapter();
			final class ArrangementCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
				public final void notifySelected() {
					GroupAdapter.GroupClickListener listener = GroupViewHolder.this.getListener();
					if (listener != null) {
						listener.dispatch(arrangement);
					}
				}

				@Override
				public Object invoke() {
					notifySelected();
					return Unit.INSTANCE;
				}

				ArrangementCallback() {
					super(0);
				}
			}
			adapter.setListener(new ArrangementDirectionAdapter.ArrangementClickListener(new ArrangementCallback()));
			// The same list feeds the layout manager, which sizes items by its count, and
			// submitList, so both work from one item count.
			final List<BearingArrangementDirection> it = arrangement.toDirections();
			RecyclerView arrangementItemSelector = this.binding.recyclerView;
			Intrinsics.checkNotNullExpressionValue(arrangementItemSelector, "binding.arrangementItemSelector");
			arrangementItemSelector.setAdapter(adapter);
			ArrangementDirectionAdapter.Companion companion = ArrangementDirectionAdapter.companion;
			View itemView = this.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			// The context comes from the view found by id in itemView, while the adapter and
			// layout manager are set on binding.recyclerView.
			RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
			Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.arrangementItemSelector");
			Context context = recyclerView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "itemView.arrangementItemSelector.context");
			arrangementItemSelector.setLayoutManager(companion.createLayoutManager(it, context));
			this.binding.recyclerView.setRecycledViewPool(this.viewPool);
			// For view type 0 a limit of 0 means no nested row is kept for reuse; this runs on
			// every bind, against the pool shared by all rows.
			this.viewPool.setMaxRecycledViews(0, 0);
			// Submitted last, once the adapter and layout manager are in place.
			adapter.submitList(it);
		}

		/**
		 * Rebuilds the nested list first, then sets the row click, then applies the model at once
		 * with executePendingBindings.
		 */
		public final void bind(final BearingArrangement value) {
			Intrinsics.checkNotNullParameter(value, "value");
			bindArrangements(value);
			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					GroupAdapter.GroupClickListener listener = GroupViewHolder.this.getListener();
					if (listener != null) {
						listener.dispatch(value);
					}
				}
			});
			this.binding.setModel(value);
			this.binding.executePendingBindings();
		}

		public final GroupClickListener getListener() {
			return this.listener;
		}

		public final void setListener(GroupClickListener groupClickListener) {
			this.listener = groupClickListener;
		}
	}

	public static final class GroupClickListener {

		private final Function1<BearingArrangement, Unit> clickListener;

		public GroupClickListener(Function1<? super BearingArrangement, Unit> clickListener) {
			Intrinsics.checkNotNullParameter(clickListener, "clickListener");
			this.clickListener = (Function1<BearingArrangement, Unit>) clickListener;
		}

		public final void dispatch(BearingArrangement itemValue) {
			Intrinsics.checkNotNullParameter(itemValue, "itemValue");
			clickListener.invoke(itemValue);
		}
	}
}
