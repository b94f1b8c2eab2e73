package com.soltador.supbdatamanager.activity;

import com.soltador.supbdatamanager.ProductInfoTask;
import com.soltador.supbdatamanager.json.TypeInformation;

/**
 * A TaskCallback to use for Type Information loading in this activity.
 */
public final class MainActivityLoadCallback implements ProductInfoTask.TaskCallback {
  /**
   * Package-private, so only classes in this package, such as MainActivity, can create it.
   */
  MainActivityLoadCallback() {
  }

  @Override
  public void onCancelled(TypeInformation[] result) {
  }

  @Override
  public void onError(Exception exception) {
  }

  @Override
  public void onSuccess(TypeInformation[] result) {
  }
}
