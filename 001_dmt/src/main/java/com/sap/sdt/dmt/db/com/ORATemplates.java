/*
 * Overrides the two rename templates of DBDefaultTemplates, building each statement by plain
 * string concatenation.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBDefaultTemplates;

/**
 * Statement templates of platform ORA: the defaults of {@link DBDefaultTemplates}, but tables and
 * indexes are renamed with ALTER TABLE / ALTER INDEX ... RENAME TO, as Oracle has no RENAME TABLE
 * or RENAME INDEX statement.
 */
public class ORATemplates extends DBDefaultTemplates {

  /**
   * Example: ("T1", "T2") gives "ALTER TABLE T1 RENAME TO T2".
   */
  public String getStmtRenameTable(String tabname, String destTabname)
  {
    return "ALTER TABLE "+tabname+" RENAME TO "+destTabname;
  }

  /**
   * tabname is not used, because ALTER INDEX names only the index; names go in as given, so any
   * quoting must already be part of them.
   */
  public String getStmtRenameIndex(String tabname, String sourceIdxname, String renameToIdxname)
  {
    return "ALTER INDEX "+sourceIdxname+" RENAME TO "+renameToIdxname;
  }
}
