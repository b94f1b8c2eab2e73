/*
 * Binds a list of MenuItemObject entries to RecyclerView rows, one row per entry in list order.
 * Every holder made by onCreateViewHolder gets the same callback, and onBindViewHolder hands each
 * holder the entry for its position so a tap reports that entry. The list is held by reference, so
 * later changes to it show only after the caller notifies the adapter.
 */
package com.soltador.skfappkit.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfappkit.R;
import com.soltador.skfappkit.menuitem.MenuItemObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
   @NotNull
   private final ArrayList<MenuItemObject> arrayList;
   @NotNull
   private final Function1<MenuItemObject, Unit> callback;

   @Override
   @NotNull
   public MenuViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflating against the parent with attachToRoot false gives the row the parent's layout
      // params while leaving RecyclerView to add it.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new MenuViewHolder(view, this.callback);
   }

   @Override
   public int getItemCount() {
      return this.arrayList.size();
   }

   @Override
   public void onBindViewHolder(@NotNull MenuViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MenuItemObject item = this.arrayList.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "arrayList[position]");
      holder.bind(item);
   }

   public MenuAdapter(@NotNull ArrayList<MenuItemObject> arrayList, @NotNull Function1<? super MenuItemObject, Unit> onMenuClickedCallback) {
      super();
      Intrinsics.checkNotNullParameter(arrayList, "arrayList");
      Intrinsics.checkNotNullParameter(onMenuClickedCallback, "onMenuClickedCallback");
      this.arrayList = arrayList;
      this.callback = (Function1<MenuItemObject, Unit>) onMenuClickedCallback;
   }
}
