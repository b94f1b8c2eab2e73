/*
 * Shows one menu entry's title in a recycled row and, when the row is tapped, calls the shared
 * callback with that entry.
 */
package com.soltador.skfappkit.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfappkit.R;
import com.soltador.skfappkit.menuitem.MenuItemObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
   @NotNull
   private final Function1<MenuItemObject, Unit> callback;

   /**
    * This runs on every rebind and replaces the row's click listener each time, so a recycled row
    * reports the entry it currently shows rather than an earlier one.
    */
   public final void bind(@NotNull MenuItemObject itemMenu) {
      Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
      TextView titleView = (TextView)this.itemView.findViewById(R.id.textViewMenuTitle);
      // A row layout without the title view stays blank instead of failing.
      if (titleView != null) {
         titleView.setText(itemMenu.getTitle());
      }

      this.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MenuViewHolder.getCallback(MenuViewHolder.this).invoke(itemMenu);
         }
      });
   }

   /**
    * Static accessor through which the anonymous click listener reaches the private callback
    * field.
    */
   public static final Function1 getCallback(MenuViewHolder holder) {
      return holder.callback;
   }

   public MenuViewHolder(@NotNull View view, @NotNull Function1<? super MenuItemObject, Unit> onMenuClickedCallback) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(onMenuClickedCallback, "onMenuClickedCallback");
      this.callback = (Function1<MenuItemObject, Unit>) onMenuClickedCallback;
   }

}
