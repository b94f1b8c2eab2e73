/*
 * Shows a legal menu inside this fragment and opens the chosen page in the same container through
 * the child fragment manager. onViewCreated adds a MenuFragment that reports its clicks here.
 * onMenuItemClick picks a page by the item's type string and swaps it in on the back stack, and
 * handleBackPress, called by the host activity, pops those pages one at a time. The root menu is
 * added without a back stack entry, so at the menu itself handleBackPress returns false.
 */
package com.soltador.skfappkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.skfappkit.menuitem.MenuItemObject;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LegalMenuFragment extends Fragment implements MenuFragment.OnMenuItemClickListener {
	private HashMap viewCache;

	public final boolean handleBackPress() {
		FragmentManager childFragmentManager = this.getChildFragmentManager();
		Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
		boolean handled;
		// Only pages pushed by onMenuItemClick are counted. popBackStack runs asynchronously, so
		// the previous page appears after this method returns.
		if (childFragmentManager.getBackStackEntryCount() > 0) {
			this.getChildFragmentManager().popBackStack();
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		MenuFragment menuFragment = new MenuFragment();
		// The listener is set before the commit, so clicks reach this fragment from the moment the
		// menu is shown.
		menuFragment.setListener(this);
		FragmentManager childFragmentManager = this.getChildFragmentManager();
		FragmentTransaction transaction = childFragmentManager.beginTransaction();
		transaction.add(R.id.fragmentContainer, menuFragment);
		transaction.commit();
	}

	@Override
	public void onMenuItemClick(MenuItemObject item) {
		Bundle arguments;
		FragmentTransaction transaction;
		Intrinsics.checkNotNullParameter(item, "item");
		String type = item.getType();
		// Each block compares the hash and then calls equals, so only an exact type string opens a
		// page. The four type strings differ, so at most one block matches; an unknown type
		// changes nothing.
		if (type.hashCode() == 116079) {
			if (type.equals("url")) {
				arguments = new Bundle();
				// The url and title are passed as fragment arguments, so LegalFragment can still
				// read them after it is recreated.
				arguments.putString("url", item.getUrl());
				arguments.putString("title", item.getTitle());
				LegalFragment legalFragment = new LegalFragment();
				legalFragment.setArguments(arguments);
				FragmentManager childFragmentManager = this.getChildFragmentManager();
				transaction = childFragmentManager.beginTransaction();
				transaction.replace(R.id.fragmentContainer, legalFragment);
				// The back stack entry is what lets handleBackPress return to the previous page.
				transaction.addToBackStack("LegalActivity");
				transaction.commit();
			}
		}

		type = item.getType();
		if (type.hashCode() == -1867795553) {
			if (type.equals("submenu")) {
				DataPrivacyFragment dataPrivacyFragment = new DataPrivacyFragment();
				// The privacy submenu reports its clicks here too, so its items open pages through
				// this same method, stacked above it.
				dataPrivacyFragment.setListener(this);
				FragmentManager childFragmentManager = this.getChildFragmentManager();
				transaction = childFragmentManager.beginTransaction();
				transaction.replace(R.id.fragmentContainer, dataPrivacyFragment);
				transaction.addToBackStack("LegalActivity");
				transaction.commit();
			}
		}

		type = item.getType();
		if (type.hashCode() == 994041944) {
			if (type.equals("whatwecollect")) {
				WhatWeCollectFragment whatWeCollectFragment = new WhatWeCollectFragment();
				FragmentManager childFragmentManager = this.getChildFragmentManager();
				transaction = childFragmentManager.beginTransaction();
				transaction.replace(R.id.fragmentContainer, whatWeCollectFragment);
				transaction.addToBackStack("LegalActivity");
				transaction.commit();
			}
		}

		type = item.getType();
		if (type.hashCode() == -980355655) {
			if (type.equals("acknowledgements")) {
				AcknowledgementsFragment acknowledgementsFragment = new AcknowledgementsFragment();
				FragmentManager childFragmentManager = this.getChildFragmentManager();
				transaction = childFragmentManager.beginTransaction();
				transaction.replace(R.id.fragmentContainer, acknowledgementsFragment);
				transaction.addToBackStack("LegalActivity");
				transaction.commit();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflates the same layout as the host activity, which supplies the fragmentContainer the
		// child transactions target.
		return inflater.inflate(R.layout.activity_legal, container, false);
	}

	/**
	 * If the cache was never created there is nothing to clear.
	 */
	public void clearViewCache() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}
}
