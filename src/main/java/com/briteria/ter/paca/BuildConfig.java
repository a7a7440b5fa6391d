package com.briteria.ter.paca;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "fr.regionpaca.usagerster";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.6.5";
  public static final String WEB_SERVICE_URL = "https://api.example";
  public static final String WS_ACTU_ID = "9819";
  public static final String WS_ACTU_TYPE = "22";
  public static final String WS_ALERT_TYPE = "11";
  public static final String WS_BD_TYPE = "11";
  public static final String WS_CATEGORY_DIALOG = "11";
  public static final String WS_COMITY_LIST = "11";
  public static final String WS_MESSAGE_DETAIL_TYPE = "218";
  public static final String WS_MESSAGE_TYPE = "217";
  public static final String WS_POPUP_TYPE = "11";
  public static final String WS_QUALITY_TYPE = "65433";
  public static final String WS_SCHEDULE_TYPE = "11";
  public static final String WS_SEND_REGION_MESSAGE_TYPE = "216";
  public static final String WS_SUBSCRIPTION_TYPE = "11";
}
