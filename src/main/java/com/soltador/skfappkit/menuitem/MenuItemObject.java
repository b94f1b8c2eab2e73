/*
 * Value object for one menu entry: a required title and type plus an optional URL. Equality and
 * hashing both use all three fields.
 */
package com.soltador.skfappkit.menuitem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItemObject {
   @NotNull
   private String title;
   @NotNull
   private String type;
   @Nullable
   private String url;

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @Nullable
   public final String getUrl() {
      return this.url;
   }

   public MenuItemObject(@NotNull String title, @NotNull String type, @Nullable String url) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(type, "type");
      this.title = title;
      this.type = type;
      this.url = url;
   }

   @NotNull
   public String toString() {
      return "MenuItemObject(title=" + this.title + ", type=" + this.type + ", url=" + this.url + ")";
   }

   /**
    * Combines the fields as (title*31 + type)*31 + url, using 0 for a null field; for example,
    * field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
    */
   public int hashCode() {
      String value = this.title;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.type;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.url;
      return result + (value != null ? value.hashCode() : 0);
   }

   /**
    * A reference compared with itself returns true without checking fields. Intrinsics.areEqual
    * treats two nulls as equal, so two entries that both lack a URL can still match.
    */
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof MenuItemObject) {
            MenuItemObject item = (MenuItemObject)other;
            if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.type, item.type) && Intrinsics.areEqual(this.url, item.url)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
