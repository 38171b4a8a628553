package com.realsil.sdk.tts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.realsil.sdk.tts";
  public static final String BUILD_TYPE = "release";
  public static final String ARTIFACT_ID = "rtk-tts-engine-iflytek";
  public static final String GROUP_ID = "com.realsil.sdk";
}
