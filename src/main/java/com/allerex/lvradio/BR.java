/*
 * Integer ids for bindable properties: 0 stands for all properties, and 1 for hasAds.
 */
package com.allerex.lvradio;

public class BR {
  public static final int _all = 0;

  public static final int hasAds = 1;
}
