/*
 * Holds one custom permission name as a string constant for other code to reference.
 */
package com.amap.trackdemo;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.com.readygo.permission.JPUSH_MESSAGE";
  }
}
