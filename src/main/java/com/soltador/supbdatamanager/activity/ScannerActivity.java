package com.soltador.supbdatamanager.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.soltador.supbdatamanager.R;

/**
 * Scanner screen with a help menu entry.
 */
public final class ScannerActivity extends com.soltador.skfbearingdatakit.ui.scanner.ScannerActivity {

  /**
   * Static access to {@link #isScannerResumed()}.
   */
  public static final class ScannerCompanion {
    private ScannerCompanion() {}

    public final boolean isScannerResumed() {
      return ScannerActivity.isScannerResumed();
    }
  }

  /**
   * Read once at class initialisation. A later change in the base scanner's value is not seen by
   * isScannerResumed.
   */
  private static final boolean scannerResumed = com.soltador.skfbearingdatakit.ui.scanner.ScannerActivity.Companion.isResumed();

  /**
   * The private constructor makes this the only instance.
   */
  public static final ScannerActivity.ScannerCompanion companion = new ScannerActivity.ScannerCompanion();

  public static final boolean isScannerResumed() {
    return scannerResumed;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_scan, menu);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle("");
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the help item is handled here. Every other item, including those from the base scanner,
    // falls through to super.
    if (item.getItemId() == R.id.action_help) {
      startActivity(new android.content.Intent(this, HelpMenuActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
