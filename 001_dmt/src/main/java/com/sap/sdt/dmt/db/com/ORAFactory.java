/*
 * Configures ORA with codes for a missing table (942), index (1418) and schema (1918), and
 * replaces the default template provider with an ORATemplates instance.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;
import com.sap.sdt.dmt.db.adm.StatementTemplateProviderIF;

/**
 * Factory of platform ORA (dmtORA.properties, key db.factory).
 */
public class ORAFactory extends DBAnyFactory {

  public ORAFactory() {
    super(DB_ORA, ORAPlatformConstantsIF.DB_NAME_ARR[0], ORAPlatformConstantsIF.OPEN_QUOTE_STR, ORAPlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, 942, "table or view does not exist");
    addObjectNotFoundCode(DB_INDEX_STR, 1418, "specified index does not exist");
    addObjectNotFoundCode(DB_SCHEMA_STR, 1918, "user does not exist");
  }

  /**
   * Like every field initializer, this runs before the constructor body despite its position;
   * getTemplateProvider returns it instead of the superclass's DBAnyTemplates.
   */
  private final StatementTemplateProviderIF templates = new ORATemplates();

  /** Oracle renames tables and indexes with ALTER ... RENAME TO (see {@link ORATemplates}). */
  public StatementTemplateProviderIF getTemplateProvider() {
    return templates;
  }
}
