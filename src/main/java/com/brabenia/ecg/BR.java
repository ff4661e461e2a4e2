/*
 * Integer ids of the data-binding properties, with 0 for all of them.
 */
package com.brabenia.ecg;

public class BR {
  public static final int _all = 0;

  public static final int password = 1;

  public static final int userName = 2;

  public static final int viewModel = 3;
}
