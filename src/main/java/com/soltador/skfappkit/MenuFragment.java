/*
 * Shows the app's menu as a list and reports taps to a registered listener. onViewCreated fills
 * the list with four fixed entries, writes the app version into a text view and wires up a
 * MenuAdapter whose callback is an ItemClickHandler. Views are looked up through a per-fragment
 * cache that onDestroyView empties, so lookups made after the view is recreated don't return views
 * of the old one. setListener may be called at any time.
 */
package com.soltador.skfappkit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfappkit.menu.MenuAdapter;
import com.soltador.skfappkit.menuitem.MenuItemObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuFragment extends Fragment {
    private MenuFragment.OnMenuItemClickListener listener;
    private HashMap viewCache;

    /**
     * The field is read once into a local so the null check and the call use the same listener; a
     * tap with no listener set is dropped.
     */
    private final void handleItemClick(MenuItemObject it) {
        MenuFragment.OnMenuItemClickListener currentListener = this.listener;
        if (null != currentListener) {
            currentListener.onMenuItemClick(it);
        }
    }

    @Override
    public void onResume() {
        ActionBar supportActionBar;
        // The title is set only while the fragment is attached and its activity has a support
        // action bar; a host that isn't an AppCompatActivity fails at the cast.
        AppCompatActivity activity = (AppCompatActivity)this.getActivity();
        if(null != activity && null != (supportActionBar = activity.getSupportActionBar())) {
            supportActionBar.setTitle(this.getString(R.string.menu_title));
        }

        super.onResume();
    }

    public final void setListener(MenuFragment.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Context context = this.getContext();
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.menuList);
            // The check throws at once if the layout has no menuList view, rather than failing
            // later inside setLayoutManager.
            Intrinsics.checkNotNullExpressionValue(recyclerView, "menuList");
            recyclerView.setLayoutManager(recyclerLayoutManager);

            try {
                Activity activity = this.getActivity();
                PackageManager packageManager;
                PackageInfo pInfo;
                // With no activity attached, pInfo stays null and the label becomes "App version:
                // null" through string concatenation; a versionName of "1.2" gives "App version:
                // 1.2".
                if (activity != null && (packageManager = activity.getPackageManager()) != null) {
                    Activity currentActivity = this.getActivity();
                    pInfo = packageManager.getPackageInfo(currentActivity != null ? currentActivity.getPackageName() : null, 0);
                } else {
                    pInfo = null;
                }
                TextView textView = (TextView)this.findViewCached(R.id.textViewAppVersion);
                Intrinsics.checkNotNullExpressionValue(textView, "textViewAppVersion");
                textView.setText("App version: " + (pInfo != null ? pInfo.versionName : null));
            } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
            }

            // Entries appear in the order they are added. Each carries a title, a type string and
            // a third value, which is a URL resource for the "url" entries and the title string
            // itself for the others.
            ArrayList<MenuItemObject> arrayList = new ArrayList<>();
            String titleTerms = this.getString(R.string.terms_conditions);
            Intrinsics.checkNotNullExpressionValue(titleTerms, "getString(R.string.terms_conditions)");
            String urlTerms = this.getString(R.string.terms_conditions_url);
            MenuItemObject termsCondition = new MenuItemObject(titleTerms, "url", urlTerms);
            arrayList.add(termsCondition);

            String titleAcknowledgements = this.getString(R.string.acknowledgements);
            Intrinsics.checkNotNullExpressionValue(titleAcknowledgements, "getString(R.string.acknowledgements)");
            String urlAcknowledgements = this.getString(R.string.acknowledgements);
            MenuItemObject acknowledgementsMenu = new MenuItemObject(titleAcknowledgements, "acknowledgements", urlAcknowledgements);
            arrayList.add(acknowledgementsMenu);

            String titleData = this.getString(R.string.data_privacy);
            Intrinsics.checkNotNullExpressionValue(titleData, "getString(R.string.data_privacy)");
            String urlData = this.getString(R.string.data_privacy);
            MenuItemObject dataPrivacy = new MenuItemObject(titleData, "submenu", urlData);
            arrayList.add(dataPrivacy);

            String titleSupport = this.getString(R.string.support_knowledge_base);
            Intrinsics.checkNotNullExpressionValue(titleSupport, "getString(R.string.support_knowledge_base)");
            String urlSupport = this.getString(R.string.support_knowledge_base_url);
            MenuItemObject kbaseMenu = new MenuItemObject(titleSupport, "url", urlSupport);
            arrayList.add(kbaseMenu);

            // A tap travels from the adapter through ItemClickHandler and dispatchItemClick
            // to handleItemClick.
            MenuFragment.ItemClickHandler clickHandler = new MenuFragment.ItemClickHandler();
            // The adapter keeps this list by reference rather than copying it.
            MenuAdapter adapter = new MenuAdapter(arrayList, clickHandler);
            RecyclerView menuList = (RecyclerView)this.findViewCached(R.id.menuList);
            Intrinsics.checkNotNullExpressionValue(menuList, "menuList");
            menuList.setAdapter(adapter);
            RecyclerView recyclerView2 = (RecyclerView)this.findViewCached(R.id.menuList);
            Context context2 = this.getContext();
            // The orientation matches the LinearLayoutManager's default vertical
            // layout.
            recyclerView2.addItemDecoration(new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL));
            adapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    /**
     * Empties the cache but keeps the map; a null cache means no lookup has happened yet.
     */
    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up a view of the fragment's root view by id and caches it until the view is destroyed.
    public View findViewCached(int id) {
        // The map is created on first lookup, keyed by boxed view ids.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A miss triggers a fresh search of the root view, and so does an id cached as null
        // because findViewById found nothing for it.
        if (view == null) {
            View rootView = this.getView();
            // There is no root view before onCreateView returns or after the view is destroyed, so
            // null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache drops references to the destroyed views, so the next lookup searches
        // the new root view.
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Set through setListener to receive the MenuItemObject of each tapped row.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItemObject item);
    }

    /**
     * Adapts the fragment's click handling to the Kotlin Function1 type that MenuAdapter expects;
     * the 1 passed to Lambda is the arity matching invoke's single argument.
     */
    private final class ItemClickHandler extends Lambda implements Function1 {

        ItemClickHandler() {
            super(1);
        }

        public final void invokeItem(@NotNull MenuItemObject it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MenuFragment.dispatchItemClick(MenuFragment.this, it);
        }

        @Override
        public Object invoke(Object item) {
            this.invokeItem((MenuItemObject)item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static bridge that lets the inner handler reach the private handleItemClick; fragment must
     * not be null.
     */
    public static final void dispatchItemClick(MenuFragment fragment, MenuItemObject item) {
        fragment.handleItemClick(item);
    }

}
