package com.yt.partybuilding;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.yt.partybuilding.permission.JPUSH_MESSAGE";
  }
}
