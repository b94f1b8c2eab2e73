/*
 * Shows a fixed help layout under a back toolbar. Pressing the toolbar's home button finishes the
 * activity and returns to whichever screen started it; any other menu item goes to the base class.
 */
package com.soltador.supbdatamanager.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.soltador.skfbearingdatakit.ui.utils.ToolbarUtilsKt;
import com.soltador.supbdatamanager.R;

/**
 * Displays help information.
 */
public final class HelpActivity extends BaseMeasuringActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    // second argument takes its default value
    ToolbarUtilsKt.setupBackToolbar$default(this, null, 2, null);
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
