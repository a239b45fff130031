/*
 * Holds one custom permission name as a constant under Manifest.permission.
 */
package com.belrotia.androidshenzan;

public final class Manifest {
  public static final class permission {
    public static final String H57AFCC47 = "getui.permission.GetuiService.io.dcloud.H57AFCC47";
  }
}
