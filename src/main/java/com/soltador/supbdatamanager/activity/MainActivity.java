/*
 * Acts as the start screen. onCreate inflates the layout, switches the shared API configuration
 * off staging, initialises analytics and records a first launch. It then wires three buttons to
 * the product detail, bearing matcher and frequency screens. Last, it starts a ProductInfoTask
 * whose callback is a MainActivityLoadCallback.
 */
package com.soltador.supbdatamanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.soltador.skfappkit.AnalyticsHelper;
import com.soltador.skfbearingdatakit.connectivity.ApiConfig;
import com.soltador.supbdatamanager.ProductInfoTask;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.frequency.MainActivityBinding;
import com.soltador.supbfrequency.activity.FrequencyActivity;

import app.analytics.FirebaseTracker;

/**
 * Main screen with buttons that open:
 * <ul>
 * <li>Product details</li>
 * <li>Bearing Matching</li>
 * <li>Frequency</li>
 * </ul>
 */
public final class MainActivity extends BaseMeasuringActivity {
  private MainActivityBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding=MainActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // ApiConfig.INSTANCE is a single shared object, so these flags apply to every later user of
    // it. They are set before the task is started at the end of onCreate.
    ApiConfig config = ApiConfig.INSTANCE;
    config.setStaging(false);
    config.setStageHost(false);

    AnalyticsHelper.instance.initialize(getApplication(), this);
    FirebaseTracker firebaseTracker = FirebaseTracker.INSTANCE;
    String appName = getString(R.string.app_name);
    firebaseTracker.trackFirstLaunch(this, appName);

    // Each lambda defers to a private start method, so each target screen is named in one place.
    binding.scanButton.setOnClickListener(view -> MainActivity.this.startProductDetail());
    binding.matchingButton.setOnClickListener(view -> MainActivity.this.startBearingMatcher());
    binding.frequencyButton.setOnClickListener(view -> MainActivity.this.startFrequency());

    finishSetup();
    loadTypeInformation();
  }

  private void finishSetup() {
  }

  private void startProductDetail() {
    startActivity(new Intent(this, ProductDetailActivity.class));
  }

  private void startFrequency() {
    startActivity(new Intent(this, FrequencyActivity.class));
  }

  private void startBearingMatcher() {
    startActivity(new Intent(this, BearingMatcherActivity.class));
  }

  private void loadTypeInformation() {
      // Type information to load
      String[] typeInfos = { "123" };
      ProductInfoTask task;
      task = new ProductInfoTask(new MainActivityLoadCallback());
      task.execute(typeInfos);
    }

  }
