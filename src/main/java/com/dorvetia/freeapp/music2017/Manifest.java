package com.dorvetia.freeapp.music2017;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name scoped to this package name; it changes if the package is renamed.
     */
    public static final String C2D_MESSAGE="com.dorvetia.freeapp.music2017.permission.C2D_MESSAGE";
  }
}
