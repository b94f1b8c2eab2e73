/*
 * Hosts LegalMenuFragment and lets that fragment's nested pages handle Back and the toolbar Up
 * button first.
 */
package com.soltador.skfappkit;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public class LegalActivity extends AppCompatActivity {

    private final LegalMenuFragment menuFragment = new LegalMenuFragment();

    @Override
    public void onBackPressed() {
        // The fragment pops one nested page if there is one; only at its root does Back fall
        // through to the normal activity behaviour.
        boolean handled = menuFragment.handleBackPress();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out anything already in fragmentContainer; the field keeps a single menu
        // fragment for each activity object.
        transaction.replace(R.id.fragmentContainer, menuFragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed, so it steps back through nested pages exactly as
            // Back does.
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }


}
