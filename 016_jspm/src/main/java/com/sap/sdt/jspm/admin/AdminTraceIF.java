package com.sap.sdt.jspm.admin;

/**
 * Contains a list of messages used in JSPM admin package (jspm.admin/src)
 */
public interface AdminTraceIF extends com.sap.sdt.ucp.admin.AdminTraceIF {
  /**
   * Message: The error message that is thrown if a JspmContext was tried to
   * construct with null as parent. Non translatable.
   */
  public static final String ERR_MSG_001 = "Cannot create JspmContext with null parent";

  /**
   * Message: The error message that is thrown if a JspmPceContext was tried to
   * construct with null as parent. Non translatable.
   */
  public static final String ERR_MSG_002 = "Cannot create JspmPceContext with null parent";

}
