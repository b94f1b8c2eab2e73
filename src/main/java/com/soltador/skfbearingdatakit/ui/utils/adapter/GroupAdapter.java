package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;

import com.soltador.skfbearingdatakit.ViewIds;
import com.soltador.skfbearingdatakit.databinding.ListBinding;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import g.b0.c.l;
import g.b0.d.j_2;
import g.v;

import java.util.List;

/**
 * Adapter for arrangements. Each row holds a nested horizontal list of that arrangement's
 * directions. A tap on the row or on any nested item reports the whole arrangement.
 */
public final class GroupAdapter extends o<BearingArrangement, GroupAdapter.GroupViewHolder> {

	private GroupClickListener listener;

	/**
	 * One pool shared by every row's nested list, so nested item views can be reused across rows.
	 */
	private final RecyclerView.u viewPool = new RecyclerView.u();

	public GroupAdapter() {
		super(new BearingDiffCallback<>());
	}

	@Override
	public void o(GroupViewHolder holder, int position) {
		j_2.e(holder, "holder");
		BearingArrangement group = z(position);
		// Forwards a row selection to the adapter's listener, read at dispatch time so a later
		// setListener still takes effect.
		final class ItemSelected extends g.b0.d.k implements l {
			public final void onSelected(BearingArrangement it) {
				j_2.e(it, "it");
				GroupAdapter.GroupClickListener listener = GroupAdapter.this.getListener();
				if (listener != null) {
					listener.dispatch(it);
				}
			}

			@Override
			public Object invoke(Object item) {
				onSelected((BearingArrangement) item);
				return v.a;
			}

			ItemSelected() {
				super(1);
			}
		}
		// Every bind installs a fresh row listener, replacing whatever a recycled holder carried.
		holder.setListener(new GroupAdapter.GroupClickListener(new ItemSelected()));
		j_2.d(group, "item");
		holder.bind(group);
	}

	@Override
	public GroupViewHolder q(ViewGroup parent, int viewType) {
		j_2.e(parent, "parent");
		ListBinding listBindingInflate = ListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		j_2.d(listBindingInflate, "SelectArrangementItemBin\u2026.context), parent, false)");
		// The same pool instance goes to every holder.
		RecyclerView.u viewPool = this.viewPool;
		return new GroupViewHolder(listBindingInflate, viewPool);
	}

	public final GroupClickListener getListener() {
		return this.listener;
	}

	public final void setListener(GroupClickListener groupClickListener) {
		this.listener = groupClickListener;
	}

	public static final class GroupViewHolder extends RecyclerView.d0 {

		private final ListBinding binding;

		private GroupClickListener listener;

		private final RecyclerView.u viewPool;

		public GroupViewHolder(ListBinding binding, RecyclerView.u viewPool) {
			super(binding.r());
			j_2.e(binding, "binding");
			j_2.e(viewPool, "viewPool");
			this.binding = binding;
			this.viewPool = viewPool;
		}

		// Fills the nested horizontal list with the arrangement's directions
		private final void bindArrangements(final BearingArrangement arrangement) {
			// A new adapter and layout manager are created on each bind, so nested list state does
			// not carry over between binds.
			final ArrangementDirectionAdapter adapter = new ArrangementDirectionAdapter();
			// Nested item taps report the enclosing arrangement, not the tapped direction.
			final class ArrangementCallback extends g.b0.d.k implements g.b0.c.a {
				public final void notifySelected() {
					GroupAdapter.GroupClickListener listener = GroupViewHolder.this.getListener();
					if (listener != null) {
						listener.dispatch(arrangement);
					}
				}

				@Override
				public Object invoke() {
					notifySelected();
					return v.a;
				}

				ArrangementCallback() {
					super(0);
				}
			}
			adapter.setListener(new ArrangementDirectionAdapter.ArrangementClickListener(new ArrangementCallback()));
			// Computed once and used both to size items in the layout manager and as the adapter's
			// content, so the sizing count matches what is shown.
			final List<BearingArrangementDirection> it = arrangement.toDirections();
			RecyclerView arrangementItemSelector = this.binding.recyclerView;
			j_2.d(arrangementItemSelector, "binding.arrangementItemSelector");
			arrangementItemSelector.setAdapter(adapter);
			RecyclerView arrangementItemSelector2 = this.binding.recyclerView;
			j_2.d(arrangementItemSelector2, "binding.arrangementItemSelector");
			ArrangementDirectionAdapter.Companion companion = ArrangementDirectionAdapter.companion;
			View itemView = this.a_4;
			j_2.d(itemView, "itemView");
			RecyclerView recyclerView = (RecyclerView) itemView.findViewById(ViewIds.arrangementItemSelector);
			j_2.d(recyclerView, "itemView.arrangementItemSelector");
			// The context comes from the view found by the arrangementItemSelector id.
			Context context = recyclerView.getContext();
			j_2.d(context, "itemView.arrangementItemSelector.context");
			arrangementItemSelector2.setLayoutManager(companion.createLayoutManager(it, context));
			this.binding.recyclerView.setRecycledViewPool(this.viewPool);
			this.viewPool.k(0, 0);
			// The list is submitted last, after the adapter, layout manager and pool are in place.
			adapter.B(it);
		}

		public final void bind(final BearingArrangement value) {
			j_2.e(value, "value");
			// Nested list set up before the row click handler and model binding.
			bindArrangements(value);
			// The holder's listener is read at click time. The adapter sets it before calling
			// bind.
			this.a_4.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					GroupAdapter.GroupClickListener listener = GroupViewHolder.this.getListener();
					if (listener != null) {
						listener.dispatch(value);
					}
				}
			});
			this.binding.setModel(value);
			this.binding.m();
		}

		public final GroupClickListener getListener() {
			return this.listener;
		}

		public final void setListener(GroupClickListener groupClickListener) {
			this.listener = groupClickListener;
		}
	}

	public static final class GroupClickListener {

		private final l<BearingArrangement, v> clickListener;

		public GroupClickListener(l<? super BearingArrangement, v> clickListener) {
			j_2.e(clickListener, "clickListener");
			this.clickListener = (l<BearingArrangement, v>) clickListener;
		}

		public final void dispatch(BearingArrangement itemValue) {
			j_2.e(itemValue, "itemValue");
			clickListener.invoke(itemValue);
		}
	}
}
