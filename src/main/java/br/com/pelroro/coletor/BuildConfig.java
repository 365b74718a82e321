package br.com.pelroro.coletor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "br.com.pelroro.rvcoletor";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "13-07-2026-11-00";
}
