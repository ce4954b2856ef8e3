package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.tools.msg.db.DBMsgConstantsIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Default statement templates are provided by this class. Can be overwritten by implementor when necessary.
 * Template texts are built up by using template variable substitutions. These substitutions must be
 * surrounded by '$(' and ')'. Following parameters are provided: <br>
 * SCHEMA_NAME used schema name<br>
 * SHD_SCHEMA_NAME work schema name<br>
 * TABNAME name of the source table<br>
 * DEST_TABNAME name of the destination table<br>
 * IDXNAME name of index<br>
 * SHD_IDXNAME name of the index to be renamed<br>
 * SCHEMA_PASSWORD password for a schema<br>
 */
public abstract class DBDefaultTemplates implements StatementTemplateProviderIF,
DBTemplateConstantsIF, DBMsgConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBDefaultTemplates.java#1 $";


  // -------------------------------------------------------------------------------------------
  // constants, constructors
  // -------------------------------------------------------------------------------------------

  protected char sep = '.';
  /**
   * Templates in the order they were added; the constructor fills it through initTemplateList, so
   * it is complete once construction ends.
   */
  private final List tmplList = new ArrayList();


  // -------------------------------------------------------------------------------------------
  // init
  // -------------------------------------------------------------------------------------------

  /**
   * Initialize with default qualifier separator '.'
   */
  public DBDefaultTemplates()
  {
    // Calls the overridable getTmpl and getStmt methods from the constructor, so subclass
    // overrides run before the subclass's own field initializers.
    initTemplateList();
  }


  /**
   * 
   * @param sep separator char to be used in statements
   */
  public DBDefaultTemplates(char sep)
  {
    // The separator must be set before the templates are built, since the alias and privilege
    // texts read sep while being generated.
    setSeparator(sep);
    initTemplateList();
  }


  /**
   * Create a '$(' and ')' surrounded placeholder variable.
   * 
   * @param name name to be put into the '$(' and ')'
   * @return String with $(name)
   */
  public static String brace(String name)
  {
    // For example brace("TABNAME") gives "$(TABNAME)".
    return "$("+name+")";
  }


  /**
   * @return Returns the sep.
   */
  public final char getSeparator()
  {
    return sep;
  }


  /**
   * @param sep The sep to set.
   */
  final void setSeparator(char sep)
  {
    // Templates already built keep the separator they were generated with; a later change affects
    // only statements generated afterwards.
    this.sep = sep;
  }


  // -------------------------------------------------------------------------------------------
  // template & statement providing
  // -------------------------------------------------------------------------------------------

  protected void initTemplateList()
  {
    addTemplate(getTmplDropTable());
    addTemplate(getTmplRenameTable());
    addTemplate(getTmplDropIndex());

    // renaming of index optional:
    try {
      // An override may throw DBStatementNotProvidedException to leave this template out of the
      // list entirely, unlike a not-needed statement, which keeps its template but flags it.
      addTemplate(getTmplRenameIndex());
    }
    catch(DBStatementNotProvidedException dbe) {
      // then we don't rename the indices, simple
    }

    addTemplate(getTmplDropAlias());
    addTemplate(getTmplCreateAlias());

    // Grant, revoke and both schema templates are always added; a DBStatementNotNeededException
    // from their statement method only marks them as not needed.
    addTemplate(getTmplGrantPrivileges());
    addTemplate(getTmplRevokePrivileges());

    addTemplate(getTmplCreateSchema());
    addTemplate(getTmplDropSchema());
  }


  // -------------------------------------------------------------------------------------------
  // template & statement providing
  // -------------------------------------------------------------------------------------------

  /**
   * Add a statement template to the template list.
   * 
   * @param template Template to be added.
   */
  protected final void addTemplate(DBStatementTemplateIF template)
  {
    tmplList.add(template);
  }


  protected final void removeAllTemplates()
  {
    tmplList.clear();
  }


  /**
   * Returns the live list, not a copy, so changes made by callers show up in this provider.
   */
  public final List getTemplateList()
  {
    return tmplList;
  }


  public String getStmtDropTable(String tabname)
  {
    return "DROP TABLE "+tabname;
  }


  public DBStatementTemplateIF getTmplDropTable()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("DROP_TABLE");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    fact.addIteratorVariable("TABNAME", "TABNAME");
    String tabname = brace("TABNAME");

    fact.setStatementText(getStmtDropTable(tabname));

    return fact.getStatementTemplate();
  }


  public String getStmtRenameTable(String tabname, String destTabname)
  {
    return "RENAME TABLE "+tabname+" TO "+destTabname;
  }


  public DBStatementTemplateIF getTmplRenameTable()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("RENAME_TABLE");

    fact.setIteratorTableName("TABLE_LIST");
    fact.addIteratorVariable("TABNAME", "TABNAME");
    fact.addIteratorVariable("DEST_TABNAME", "DEST_TABNAME");

    String tabname = brace("TABNAME");
    String destTabname = brace("DEST_TABNAME");

    fact.setStatementText(getStmtRenameTable(tabname, destTabname));

    return fact.getStatementTemplate();
  }


  public String getStmtDropIndex(String tabname, String idxname)
  {
    return "DROP INDEX "+idxname;
  }


  public DBStatementTemplateIF getTmplDropIndex()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("DROP_INDEX");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    // TABNAME and IDXNAME are bound per row; the default text uses the index name alone and ignores
    // tabname.
    fact.addIteratorVariable("TABNAME", "TABNAME");
    fact.addIteratorVariable("IDXNAME", "IDXNAME");
    String tabname = brace("TABNAME");
    String idxname = brace("IDXNAME");

    fact.setStatementText(getStmtDropIndex(tabname, idxname));

    return fact.getStatementTemplate();
  }


  public String getStmtRenameIndex(String tabname, String sourceIdxname, String renameToIdxname)
  throws DBStatementNotProvidedException
  {
    return "RENAME INDEX "+sourceIdxname+" TO "+renameToIdxname;
  }


  public DBStatementTemplateIF getTmplRenameIndex()
  throws DBStatementNotProvidedException
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("RENAME_INDEX");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    fact.addIteratorVariable("TABNAME", "TABNAME");
    fact.addIteratorVariable("IDXNAME", "IDXNAME");
    fact.addIteratorVariable("SHD_IDXNAME", "SHD_IDXNAME");

    String tabname = brace("TABNAME");
    String idxname = brace("IDXNAME");
    String shdIdxname = brace("SHD_IDXNAME");

    // The SHD name is the source and the plain name the target, giving "RENAME INDEX
    // $(SHD_IDXNAME) TO $(IDXNAME)".
    fact.setStatementText(getStmtRenameIndex(tabname, shdIdxname, idxname));

    return fact.getStatementTemplate();
  }


  public String getStmtCreateAlias(String schema, String shdSchema, String tabname, String shdTabname)
  {
    // With sep '.' this gives "CREATE SYNONYM $(SHD_SCHEMA).$(TABNAME) FOR
    // $(SCHEMA).$(SHD_TABNAME)".
    return "CREATE SYNONYM "+shdSchema+sep+tabname+" FOR "+schema+sep+shdTabname;
  }


  public DBStatementTemplateIF getTmplCreateAlias()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("CREATE_ALIAS");

    // put schema name to build the alias statement:
    fact.addConstantVariable("SCHEMA", "SCHEMA_NAME");
    fact.addConstantVariable("SHD_SCHEMA", "SHD_SCHEMA_NAME");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    // Placeholder TABNAME is bound to DEST_TABNAME, so the synonym in the work schema carries the
    // destination table name and points at SHD_TABNAME in the used schema.
    fact.addIteratorVariable("TABNAME", "DEST_TABNAME");
    fact.addIteratorVariable("SHD_TABNAME", "SHD_TABNAME");

    String schema = brace("SCHEMA");
    String shdSchema = brace("SHD_SCHEMA");
    String tabname = brace("TABNAME");
    String shdTabname = brace("SHD_TABNAME");

    fact.setStatementText(getStmtCreateAlias(schema, shdSchema, tabname, shdTabname));

    return fact.getStatementTemplate();
  }


  public String getStmtDropAlias(String schema, String shd_tabname)
  {
    return "DROP SYNONYM "+schema+sep+shd_tabname;
  }


  public DBStatementTemplateIF getTmplDropAlias()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("DROP_ALIAS");

    // put schema name to build the alias statement:
    fact.addConstantVariable("SHD_SCHEMA", "SHD_SCHEMA_NAME");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    // Bound as in CREATE_ALIAS, so "DROP SYNONYM $(SHD_SCHEMA).$(TABNAME)" removes exactly the
    // synonym that template creates.
    fact.addIteratorVariable("TABNAME", "DEST_TABNAME");

    String shdSchema = brace("SHD_SCHEMA");
    String tabname = brace("TABNAME");

    fact.setStatementText(getStmtDropAlias(shdSchema, tabname));

    return fact.getStatementTemplate();
  }


  public String getStmtGrantPrivileges(String schema, String shdSchema, String shdTabname)
  throws DBStatementNotNeededException
  {
    // With sep '.' this gives "GRANT ALL ON $(SCHEMA).$(SHD_TABNAME) TO $(SHD_SCHEMA)". An
    // override may throw DBStatementNotNeededException to suppress the template.
    return "GRANT ALL ON "+schema+sep+shdTabname+" TO "+shdSchema;
  }


  public DBStatementTemplateIF getTmplGrantPrivileges()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("GRANT_PRIVILEGES");

    fact.addConstantVariable("SCHEMA", "SCHEMA_NAME");
    fact.addConstantVariable("SHD_SCHEMA", "SHD_SCHEMA_NAME");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    fact.addIteratorVariable("SHD_TABNAME", "SHD_TABNAME");

    String schema = brace("SCHEMA");
    String shdSchema = brace("SHD_SCHEMA");
    String shdTabname = brace("SHD_TABNAME");

    try {
      // If the statement method throws, no text is set and the template is still returned, flagged
      // as not needed.
      fact.setStatementText(getStmtGrantPrivileges(schema, shdSchema, shdTabname));

    }
    catch(DBStatementNotNeededException dbe) {
      // suppress a not needed template:
      fact.setIsNeeded(false);
    }

    return fact.getStatementTemplate();
  }


  public String getStmtRevokePrivileges(String schema, String shdSchema, String shdTabname)
  throws DBStatementNotNeededException
  {
    return "REVOKE ALL ON "+schema+sep+shdTabname+" FROM "+shdSchema;
  }


  public DBStatementTemplateIF getTmplRevokePrivileges()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("REVOKE_PRIVILEGES");

    fact.addConstantVariable("SCHEMA", "SCHEMA_NAME");
    fact.addConstantVariable("SHD_SCHEMA", "SHD_SCHEMA_NAME");

    // use table list:
    fact.setIteratorTableName("TABLE_LIST");
    fact.addIteratorVariable("SHD_TABNAME", "SHD_TABNAME");

    String schema = brace("SCHEMA");
    String shdSchema = brace("SHD_SCHEMA");
    String shdTabname = brace("SHD_TABNAME");

    try {
      fact.setStatementText(getStmtRevokePrivileges(schema, shdSchema, shdTabname));

    }
    catch(DBStatementNotNeededException dbe) {
      // suppress a not needed template:
      fact.setIsNeeded(false);
    }

    return fact.getStatementTemplate();
  }


  public String getStmtCreateSchema(String user, String password)
  throws DBStatementNotNeededException
  {
    return "CREATE USER "+user+" PASSWORD "+password;
  }


  public DBStatementTemplateIF getTmplCreateSchema()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("CREATE_SCHEMA");
    // Not tied to TABLE_LIST, so one statement is built instead of one per table row.
    fact.setUsesIteratorTable(false);

    // Here SCHEMA is bound to SHD_SCHEMA_NAME, so the user created is the work schema.
    fact.addConstantVariable("SCHEMA", "SHD_SCHEMA_NAME");
    fact.addConstantVariable("PASSWORD", "SCHEMA_PASSWORD");


    String user = brace("SCHEMA");
    String password = brace("PASSWORD");

    try {
      fact.setStatementText(getStmtCreateSchema(user, password));
    }
    catch(DBStatementNotNeededException dbe) {
      fact.setIsNeeded(false);
    }

    // Set outside the try, so it holds whether or not the statement is needed.
    fact.setHasPasswordValue(true);

    return fact.getStatementTemplate();
  }


  public String getStmtDropSchema(String schema)
  throws DBStatementNotNeededException
  {
    return "DROP USER "+schema;
  }


  public DBStatementTemplateIF getTmplDropSchema()
  {
    DBStatementTemplateBuilder fact = new DBStatementTemplateBuilder();

    fact.newStatementTemplate("DROP_SCHEMA");
    fact.setUsesIteratorTable(false);
    // As in CREATE_SCHEMA, SCHEMA means the work schema here.
    fact.addConstantVariable("SCHEMA", "SHD_SCHEMA_NAME");

    String user = brace("SCHEMA");

    try {
      fact.setStatementText(getStmtDropSchema(user));
    }
    catch(DBStatementNotNeededException dbe) {
      fact.setIsNeeded(false);
    }

    return fact.getStatementTemplate();
  }


  // ----------------------------------------------------------------------------
  // copying support
  // ----------------------------------------------------------------------------

  /**
   * Generate a statement copying the given columns from the source table into the destination table.
   * 
   * @param srcTabname Name of the source table.
   * @param destTabname Name of the destination table.
   * @param colList Column names separated by commas.
   * @return Statement text.
   */
  public String getStmtCopyTable(String srcTabname, String destTabname, String colList)
  {
    // For source "A", destination "B" and colList "X, Y" this gives "INSERT INTO B (X, Y) SELECT
    // X, Y FROM A"; each listed name must exist in both tables.
    StringBuilder sBuf = new StringBuilder("INSERT INTO ");
    sBuf.append(destTabname);

    sBuf.append(" ");
    sBuf.append("(");
    sBuf.append(colList);
    sBuf.append(") ");

    // fill with select from source:
    sBuf.append("SELECT ");
    sBuf.append(colList);
    sBuf.append(" FROM "+srcTabname);

    return sBuf.toString();
  }


  /**
   * @see com.sap.sdt.dmt.db.adm.DBDefaultTemplates#getStmtCopyTable(String, String, String)
   */
  public String getStmtDeleteContent(String tabname)
  {
    // No WHERE clause, so every row of the table is removed.
    StringBuilder sBuf = new StringBuilder("DELETE FROM ");
    sBuf.append(tabname);
    return sBuf.toString();
  }
}
