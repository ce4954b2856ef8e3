package com.sap.sdt.util.net;

/**
 * createClientCommLink builds only the CHARACTER and OBJECT types; other values give null.
 */
interface CommLinkConstants
{

  /**
   * Undefined type
   */
  static final int TYPE_UNKNOWN = -1;

  /**
   * CHARACTER type
   */
  static final int TYPE_CHARACTER = 0;

  /**
   * OBJECT type
   */
  static final int TYPE_OBJECT = 1;

  /**
   * PIPE type
   */
  static final int TYPE_PIPE = 2; 

  /**
   * LAST type
   */
  static final int TYPE_LAST = 3;

}
