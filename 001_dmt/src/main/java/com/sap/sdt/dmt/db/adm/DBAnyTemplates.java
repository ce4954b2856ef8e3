/*
 * Adds nothing to DBDefaultTemplates; DBAnyFactory creates one per factory as its template
 * provider.
 */
package com.sap.sdt.dmt.db.adm;

/**
 * Statement template provider with the default templates of {@link DBDefaultTemplates} and the
 * default qualifier separator '.'.
 */
public class DBAnyTemplates extends DBDefaultTemplates {

  public DBAnyTemplates()
  {
    super();
  }
}
