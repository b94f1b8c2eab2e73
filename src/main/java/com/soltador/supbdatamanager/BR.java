/*
 * Holds the integer keys of bindable variables; setVariable and notifyPropertyChanged in the load
 * case row binding compare against visible and viewModel.
 */
package com.soltador.supbdatamanager;

/**
 * Ids of the bindable variables of this module's layouts, as data binding generates them: one id
 * per variable name, 0 meaning all of them.
 */
public class BR {
  public static final int _all = 0;
  public static final int bearingDetailViewModel = 1;
  public static final int error = 2;
  public static final int viewModel = 3;
  public static final int visible = 4;
}
