/*
 * Presents a menu of buttons, each of which starts another screen or opens an external link. The
 * binding inflated in onCreate supplies both the content view and every button, so it must exist
 * before any listener is attached. Internal screens open with explicit intents and stack on top of
 * this one. The site and companion-app buttons use ACTION_VIEW intents that the system resolves.
 * The toolbar home button finishes this screen, and the options menu comes from menu_home.
 */
package com.soltador.supbdatamanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.soltador.skfappkit.LegalActivity;
import com.soltador.skfbearingdatakit.ui.utils.ToolbarUtilsKt;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.frequency.HelpMenuBinding;
import com.soltador.supbfrequency.activity.FrequencyActivity;

/**
 * Help menu with links to the help text, legal information, related apps and the other screens.
 */
public final class HelpMenuActivity extends BaseMeasuringActivity {
  private HelpMenuBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = HelpMenuBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // second argument takes its default value
    ToolbarUtilsKt.setupBackToolbar$default(this, null, 2, null);

    binding.buttonHowToScan.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, HelpActivity.class));
    });

    binding.buttonHelpAndPrivacy.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, LegalActivity.class));
    });

    binding.buttonAtSkfCom.setOnClickListener(view -> {
      // The address comes from a string resource, so it can differ per locale or build without
      // changing this code.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.SuPB_URL))));
    });

    binding.buttonAuthSkfProduct.setOnClickListener(view -> {
      // The market scheme resolves only when an app store is installed. Otherwise startActivity
      // throws ActivityNotFoundException, and the catch opens the same listing as a web page
      // instead.
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soltador.authenticate")));
      } catch (android.content.ActivityNotFoundException anfe) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltador.authenticate")));
      }
    });

    binding.buttonIcp.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, ICPActivity.class));
    });

    binding.buttonStartPage.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, MainActivity.class));
    });

    binding.buttonBearingInfo.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, ProductDetailActivity.class));
    });

    binding.buttonBearingMatch.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, BearingMatcherActivity.class));
    });

    binding.buttonFrequency.setOnClickListener(view -> {
      startActivity(new android.content.Intent(HelpMenuActivity.this, FrequencyActivity.class));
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

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    // Returning true makes the menu visible; onOptionsItemSelected handles only the home item and
    // passes every other item to the base class.
    return true;
  }
}
