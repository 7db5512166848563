package com.calmelix.kapwing.util;

public class Constants {

  /**
   * Taps on the editor's action button, starting at 2 so the third tap shows the interstitial.
   * Not final, so it is not a compile-time constant and is not inlined into callers.
   */
  public static int actionTapCount = 2;
}
