/*
 * Shows a screen holding an ICP code under a back toolbar. Tapping the code opens an external web
 * page through an ACTION_VIEW intent, and the toolbar home button finishes the activity.
 */
package com.soltador.supbdatamanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.soltador.skfbearingdatakit.ui.utils.ToolbarUtilsKt;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.frequency.ICPBinding;

/**
 * Displays ICP details
 */
public final class ICPActivity extends BaseMeasuringActivity {
   private ICPBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_c_p);
        binding=ICPBinding.inflate(getLayoutInflater());
        // This view, built from the binding, replaces the one set from the layout resource just
        // above, so only the binding's views are shown and wired.
        setContentView(binding.getRoot());
        // second argument takes its default value
        ToolbarUtilsKt.setupBackToolbar$default(this, null, 2, null);

        binding.icpCode.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://beian.miit.gov.cn")));
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
