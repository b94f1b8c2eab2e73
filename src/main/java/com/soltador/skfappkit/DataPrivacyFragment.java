/*
 * Shows a two-entry menu, privacy policy first and then what we collect, in a RecyclerView with
 * dividers. It sets the action bar title on resume and logs a screen view once its view exists. A
 * tap goes from MenuAdapter through the ItemClickHandler function object and dispatchItemClick to
 * notifyItemSelected, which passes the item to whatever listener setListener installed. View
 * lookups go through findViewCached, whose id-to-view map is emptied in onDestroyView so that a
 * recreated view hierarchy is searched afresh.
 */
package com.soltador.skfappkit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfappkit.menu.MenuAdapter;
import com.soltador.skfappkit.menu.MenuViewHolder;
import com.soltador.skfappkit.menuitem.MenuItemObject;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DataPrivacyFragment extends Fragment {
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until setListener is called; while it is null, taps are dropped.
     */
    private MenuFragment.OnMenuItemClickListener listener;
    /**
     * Maps boxed view ids to views. findViewCached creates it lazily and fills it, and
     * onDestroyView empties it.
     */
    private HashMap viewCache;

    public final void setListener(MenuFragment.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        // The cast assumes the host is an AppCompatActivity; a null activity skips the title.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity)this.getActivity();
        if (activity != null) {
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.getString(R.string.data_privacy));
            }
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsHelper.instance.logScreenView("DataPrivacyFragment");
        Context context = this.getContext();
        this.layoutManager = new LinearLayoutManager(context);
        // getView already returns the root inflated in onCreateView at this point, so the lookup
        // finds the RecyclerView.
        RecyclerView menuList = (RecyclerView)this.findViewCached(R.id.menuList);
        menuList.setLayoutManager(this.layoutManager);
        // List order is display order: index 0 is the privacy policy and index 1 is what we
        // collect. Each entry is built from its title string, a fixed string and its content
        // string.
        ArrayList<MenuItemObject> data = new ArrayList<>();
        String title = this.getString(R.string.privacy_policy);
        data.add(new MenuItemObject(title, "url", this.getString(R.string.privacy_policy_content)));
        title = this.getString(R.string.whatwecollect);
        data.add(new MenuItemObject(title, "whatwecollect", this.getString(R.string.whatwecollect_content)));
        // MenuAdapter takes a Kotlin one-argument function, and this handler routes each clicked
        // item back into the fragment.
        DataPrivacyFragment.ItemClickHandler clickHandler = new DataPrivacyFragment.ItemClickHandler();
        RecyclerView.Adapter<MenuViewHolder> adapter = new MenuAdapter(data, clickHandler);
        menuList = (RecyclerView)this.findViewCached(R.id.menuList);
        menuList.setAdapter(adapter);
        menuList = (RecyclerView)this.findViewCached(R.id.menuList);
        context = this.getContext();
        menuList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Tells the adapter to bind the list it was just given.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_privacy, container, false);
    }

    private final void notifyItemSelected(MenuItemObject item) {
        // Read once into a local variable so that the null check and the call see the same
        // listener.
        MenuFragment.OnMenuItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onMenuItemClick(item);
        }

    }

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up a view by id and caches the result
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Without a view hierarchy nothing is cached, so a later call after the view exists
            // still performs the lookup.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            // An id that is not found stores null, which get treats as absent, so later calls
            // search again.
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView stops a later view hierarchy from receiving views
        // from this one.
        this.clearViews();
    }

    /**
     * The click handler reaches the private notifyItemSelected through this static bridge.
     */
    public static final void dispatchItemClick(DataPrivacyFragment fragment, MenuItemObject item) {
        fragment.notifyItemSelected(item);
    }

    /**
     * Lambda(1) declares an arity of one, matching Function1.
     */
    private final class ItemClickHandler extends Lambda implements Function1 {
        ItemClickHandler() {
            super(1);
        }

        public final void onItemClicked(MenuItemObject it) {
            DataPrivacyFragment.dispatchItemClick(DataPrivacyFragment.this, it);
        }

        @Override
        public Object invoke(Object item) {
            // An argument that is not a MenuItemObject throws ClassCastException. Unit is returned
            // because Function1 must return a value.
            onItemClicked((MenuItemObject)item);
            return Unit.INSTANCE;
        }
    }
}
