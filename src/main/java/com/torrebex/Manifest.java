/*
 * Holds one constant: the permission name for cloud-to-device messages.
 */
package com.torrebex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.propertyhub.permission.C2D_MESSAGE";
  }
}
