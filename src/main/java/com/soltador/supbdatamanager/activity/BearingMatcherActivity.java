/*
 * Shows a navigation host and sends the action bar's back arrow through that host's controller,
 * finishing the activity when there is nothing to go back to.
 */
package com.soltador.supbdatamanager.activity;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.soltador.supbdatamanager.R;

/**
 * Bearing matching: hosts the bearing kit's screens (start, matcher, unsupported bearing, help) in
 * a NavHostFragment with the graph res/xml/bearing_nav_graph. The screens set up the action bar.
 */
public final class BearingMatcherActivity extends BaseMeasuringActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onSupportNavigateUp looks up nav_host_fragment in this layout; without it, every up press
    // finishes the activity.
    setContentView(R.layout.activity_bearing_matcher);
  }

  /**
   * The action bar's back arrow goes back one screen, and leaves the activity from the first.
   */
  @Override
  public boolean onSupportNavigateUp() {
    // A fragment under that ID of another class makes this cast throw ClassCastException.
    NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    if (host == null || !host.getNavController().navigateUp()) {
      finish();
    }
    // true reports the up event as handled in both branches.
    return true;
  }
}
