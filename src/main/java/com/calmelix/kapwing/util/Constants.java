package com.calmelix.kapwing.util;

public class Constants {

  /**
   * Not final, so it is not a compile-time constant and is not inlined into callers.
   */
  public static int DEFAULT_VALUE = 2;
}
