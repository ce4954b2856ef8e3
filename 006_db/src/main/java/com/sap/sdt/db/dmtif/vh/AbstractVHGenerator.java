package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.tools.msg.db.DBMsgConstantsIF;
import com.sap.sdt.tools.tables.IndexIF;
import com.sap.sdt.tools.tables.IndexIteratorIF;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.Locale;

/**
 * Abstraction of the variable handler generator.
 */
public abstract class AbstractVHGenerator implements VHGeneratorIF,DBMsgConstantsIF, MsgIdConstants, VhTraceIF
{
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/AbstractVHGenerator.java#1 $";

    private final static boolean WITH_SHD_TABLES = true;

    /**
     * Every id accepted by setTemplateId must appear here and also have a branch in
     * generateVarHandler; an id listed here without a branch is rejected only at generation time.
     */
    private String[] knownTemplateIds = new String[] {
        "DROP_ALIAS",
        "CREATE_ALIAS",
        "GRANT_PRIVILEGES",
        "REVOKE_PRIVILEGES",
        "DROP_TABLE",
        "RENAME_TABLE",
        "SWITCH_TABLE",
        "CREATE_SCHEMA",
        "DROP_SCHEMA",
        "DROP_SCHEMA_TABLES",
        "CREATE_TABLE",
        "CREATE_SHD_TABLE",
        "SWITCH_DDIC_ENTRIES",
        "SELECT",
        "COPY_TABLES",
        "FREE_SPACE",
        "SELECT_ALL_TABLES"
      };

    /**
     * The work directory.
     */
    protected File workDir;
    
    /**
     * The system id.
     */
    private String systemId = null;

    /**
     * The shadow schema password.
     */
    private String shadowSchemaPassword = "sap";

    /**
     * The sub namespace to be used by the variable handler.
     * (a local namespace to the general namespace)
     */
    private String subNameSpace = null;

    /**
     * The statement template id.
     */
    private String templateId = null;

    /**
     * The original schema name.
     */
    private String originalSchemaName = null;

    /**
     * The shadow schema name.
     */
    private String shadowSchemaName = null;

    /**
     * The DB sid.
     * Used in the freespace check statement.
     */
    private String dbSid = null;

    /**
     * The freespace result file.
     * Used in the freespace check statement.
     */
    private String freeSpaceResultFile = null;

    /**
     * Logger.
     */
    LoggerIF log = new NullLogger();

    /**
     * Constructor.
     */
    protected AbstractVHGenerator( File workDir)
    {
        // getVarHandlerFile places the DMT*.xml variable handler file in this directory.
        this.workDir = workDir;
    }

    /**
     * Retrieves the logger.
     */
    @Override
    public LoggerIF getLogger()
    {
        return log;
    }

    /**
     * Sets the logger.
     */
    @Override
    public void setLogger( LoggerIF _log)
    {
        log = _log;
    }

    /**
     * Set the System Id.
     */
    @Override
    public void setSID( String sid)
    {
        systemId = sid;
    }

    /**
     * Gets the System Id.
     */
    protected String getSID()
    {
        return systemId;
    }

    
    @Override
    public String getShadowSchemaName()
    {
        return shadowSchemaName;
    }

    
    @Override
    public String getOriginalSchemaName()
    {
        return originalSchemaName;
    }

    @Override
    public String getShadowSchemaPassword() {
        return shadowSchemaPassword;
    }

    @Override
    public void setShadowSchemaPassword(String shadowSchemaPassword) {
        this.shadowSchemaPassword = shadowSchemaPassword;
    }

    
    /**
     * Gets the DB id.
     *
     * @return The DB id.
     */
    public String getDbSid()
    {
        return dbSid;
    }
    
    /**
     * Sets the DB id.
     *
     * @param dbSid The DB id.
     */
    public void setDbSid( String dbSid)
    {
        this.dbSid = dbSid;
    }
    
    /**
     * Gets the freespace info file name.
     *
     * @return The freespace info file name.
     */
    public String getFreeSpaceInfoFile()
    {
        return freeSpaceResultFile;
    }
    
    /**
     * Sets the freespace info file name.
     *
     * @param freeSpaceResultFile The freespace info file name.
     */
    public void setFreeSpaceInfoFile( String freeSpaceResultFile)
    {
        this.freeSpaceResultFile = freeSpaceResultFile;
    }
    
    /**
     * Gets the variable handler's file.
     *
     * @return The variable handler's file.
     */
    @Override
    public File getVarHandlerFile()
    {
        // Example: template id DROP_TABLE gives DMT.DROP_TABLE.xml in workDir; with no template id
        // set the name is DMT.xml.
        String fileName = (subNameSpace == null) ?
                           "DMT" :
                           "DMT" + "." + subNameSpace;
        return new File( workDir, fileName + ".xml");
    }

    /**
     * Sets the sub name space id.
     */
    private void setSubNameSpace(String nameSpace)
    {
        // Only setTemplateId calls this, so the namespace always equals the current template id.
        subNameSpace = nameSpace;
    }

    /**
     * This method checks whether the template id is known.
     */
    private void checkTemplateId(String _templateId) throws UnknownStatementTemplateException
    {
        boolean known = false;

        // The comparison is exact and case-sensitive; a null id matches nothing and is rejected.
        for ( int i = 0; i < knownTemplateIds.length; ++i) {
            if ( knownTemplateIds[i].equals( _templateId)) {
                known = true;
            }
        }

        if ( !known) {
            throw new UnknownStatementTemplateException(_templateId);
        }
    }
    
    /**
     * Sets the template id.
     */
    @Override
    public void setTemplateId(String _templateId) throws UnknownStatementTemplateException
    {
        // Validation runs before assignment, so an unknown id leaves the previous template id and
        // file name unchanged.
        checkTemplateId(_templateId);
        templateId = _templateId;
        // The namespace decides the file name, so each template gets its own variable handler
        // file.
        setSubNameSpace(templateId);
    }
    
    /**
     * Gets the template id.
     */
    protected String getTemplateId()
    {
        return templateId;
    }
    
    
    /**
     * Generates a variable handler.
     *
     * @param tableList The list that contains
     * a shortcut to tables to be handled in the variable handler.
     * @param queryList The list that contains
     * additional select statements.
     *
     * @exception OperationNotRequiredException Thrown if the operation is not
     * required for the database.
     * @exception VHGenerationException Thrown if the variable handler could not be generated.
     */
    @Override
    public void generateVarHandlerFile(
        TableListIF tableList,
        QueryListIF queryList) throws OperationNotRequiredException, VHGenerationException
    {
        // Start message; generateVarHandler logs the same message again for the same template.
        log.info(getClass(), MDMTVH_0001, getTemplateId());

        try {
            VariableHandlerIF vh = null;
            try {
                trc.debug( this.getClass(), "Create variable hanlder {0}", getVarHandlerFile());
                // Errors opening the handler file are wrapped as GenerationFailedException, which
                // is a VHGenerationException, so the outer catch logs the failure message for them
                // too.
                vh = ConfigFile.getVariableHandler( getVarHandlerFile());
            } catch (DiagException ex) {
                trc.error( this.getClass(), ex);
                throw new GenerationFailedException( getTemplateId(), ex);
            }
            
            generateVarHandler( tableList, queryList, vh);
            
            try {
                // Save is reached only after every variable was set; any generation failure skips
                // it.
                vh.save();
            } catch (DiagException ex) {
                trc.error( this.getClass(), ex);
                throw new GenerationFailedException(getTemplateId(), ex);
            }
        } catch (VHGenerationException ex) {
            // OperationNotRequiredException is not a VHGenerationException, so it passes out with
            // neither the failure nor the success message.
            log.info(getClass(), MDMTVH_0003);
            throw ex;
        }
        log.info(getClass(), MDMTVH_0002);
    }
    
    /**
     * Generates a variable handler.
     *
     * @param tableList The list that contains
     * a shortcut to tables to be handled in the variable handler.
     * @param queryList The list that contains
     * additional select statements.
     * @param vh The local variable handler.
     *
     * @exception OperationNotRequiredException Thrown if the operation is not
     * required for the database.
     * @exception VHGenerationException Thrown if the variable handler could not be generated.
     */
    @Override
    public void generateVarHandler(
        TableListIF tableList,
        QueryListIF queryList,
        LocalVariableHandlerIF vh) throws OperationNotRequiredException, VHGenerationException
    {
        log.info(getClass(), MDMTVH_0001, getTemplateId());

        try {
            // The template id variable is set first, for every template, before the
            // template-specific variables.
            vh.setVariable( getTemplateIdVariable());

            if ("DROP_ALIAS".equals(getTemplateId())) {
                initVHForDropAlias(vh, tableList);
            } else if ("CREATE_ALIAS".equals(getTemplateId())) {
                initVHForCreateAlias(vh, tableList);
            } else if ("GRANT_PRIVILEGES".equals(getTemplateId())) {
                initVHForGrantPrivileges(vh, tableList);
            } else if ("REVOKE_PRIVILEGES".equals(getTemplateId())) {
                initVHForRevokePrivileges(vh, tableList);
            } else if ("SWITCH_TABLE".equals(getTemplateId())) {
                initVHForSwitch(vh, tableList);
            } else if ("DROP_TABLE".equals(getTemplateId())) {
                initVHForDropTable(vh, tableList);
            } else if ("RENAME_TABLE".equals(getTemplateId())) {
                initVHForRenameTable(vh, tableList);
            } else if ("CREATE_TABLE".equals(getTemplateId())) {
                // CREATE_TABLE, CREATE_SHD_TABLE and SWITCH_DDIC_ENTRIES share one setup that
                // hands the work to the table list.
                initVHForDDIC(vh, tableList);
            } else if ("CREATE_SHD_TABLE".equals(getTemplateId())) {
                initVHForDDIC(vh, tableList);
            } else if ("SWITCH_DDIC_ENTRIES".equals(getTemplateId())) {
                initVHForDDIC(vh, tableList);
            } else if ("CREATE_SCHEMA".equals(getTemplateId())) {
                initVHForCreateSchema(vh);
            } else if ("DROP_SCHEMA".equals(getTemplateId())) {
                initVHForDropSchema(vh);
            } else if ("DROP_SCHEMA_TABLES".equals(getTemplateId())) {
                initVHForDropSchemaTables(vh);
            } else if ("COPY_TABLES".equals(getTemplateId())) {
                initVHForCopyTables( vh, tableList);
            } else if ("SELECT".equals(getTemplateId())) {
                initVHForSelect(vh, queryList);
            } else if ("FREE_SPACE".equals(getTemplateId())) {
                initVHForFreeSpace(vh);
            } else if ("SELECT_ALL_TABLES".equals(getTemplateId())) {
                initVHForSelectAll(vh);
            } else {
                UnknownStatementTemplateException ustEx =
                    new UnknownStatementTemplateException(getTemplateId());
                trc.error(this.getClass(), ustEx);
                throw new GenerationFailedException(getTemplateId(), ustEx);
            }
            
        } catch (VHGenerationException ex) {
            log.info(getClass(), MDMTVH_0003);
            throw ex;
        }
        log.info(getClass(), MDMTVH_0002);
    }
    
    /**
     * Initializes the variable handler with the values for the 
     * DROP TABLE statement.
     *
     * @param vh The variable handler.
     * @param tableList The list of tables.
     *
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForDropTable(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        // Drop uses the reduced columns, without backup name, shadow name and copy action.
        initVHTableList( vh, tableList, false);
    }

    /**
     * Initializes the variable handler with the values for the 
     * RENAME TABLE statement.
     *
     * @param vh The variable handler.
     * @param tableList The list of tables.
     *
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForRenameTable(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        initVHTableList( vh, tableList, true);
    }

    /**
     * Initializes the variable handler with the values for the 
     * DDIC-related statement.
     *
     * @param vh The variable handler.
     * @param tableList The list of tables.
     *
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForDDIC(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        // The table list writes its own variables; no TABLE_LIST or INDEX_LIST is built here.
        tableList.save(vh);
    }

    /**
     * Initializes the variable handler with the values for the 
     * DROP ALIAS statement template.
     *
     * @param vh The variable handler.
     * @param tableList The table list.
     *
     * @throws OperationNotRequiredException If the operation is not
     * required for the database.
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForDropAlias(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        // Only the shadow schema name is needed; the table list is built without shadow columns.
        vh.setVariable(getShadowSchemaVariable());
        initVHTableList( vh, tableList, false);
    }

    /**
     * Initializes the variable handler with the values for the 
     * CREATE ALIAS statement template.
     *
     * @param vh The variable handler.
     * @param tableList The table list.
     *
     * @throws OperationNotRequiredException If the operation is not
     * required for the database.
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForCreateAlias(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        // Both schema names are set, and the table list includes the shadow columns; grant and
        // revoke use the same setup.
        vh.setVariable(getSchemaVariable());
        vh.setVariable(getShadowSchemaVariable());
        initVHTableList( vh, tableList, true);
    }

    /**
     * Creates the variable handler for the privileges.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     * 
     * @throws OperationNotRequiredException If the operation is not
     * required for the database.
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForGrantPrivileges(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        vh.setVariable(getSchemaVariable());
        vh.setVariable(getShadowSchemaVariable());
        initVHTableList( vh, tableList, true);
    }

    /**
     * Creates the variable handler for the privileges.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     *
     * @throws OperationNotRequiredException If the operation is not
     * required for the database.
     * @throws OperationNotPortedException If the operation is not supported.
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForRevokePrivileges(LocalVariableHandlerIF vh, TableListIF tableList)
        throws OperationNotRequiredException, OperationNotPortedException,
               GenerationFailedException
    {
        vh.setVariable(getSchemaVariable());
        vh.setVariable(getShadowSchemaVariable());
        initVHTableList( vh, tableList, true);
    }

    /**
     * Creates the variable handler for the switch operation.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForSwitch(LocalVariableHandlerIF vh, TableListIF tableList) throws GenerationFailedException
    {
        initVHTableList( vh, tableList, true);
    }
    
    /**
     * Creates the variable handler for the copy tables operation.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForCopyTables(LocalVariableHandlerIF vh, TableListIF tableList) throws GenerationFailedException
    {
        initVHTableList( vh, tableList, true);
    }
    
    /**
     * Creates the variable handler for the create schema operation.
     * 
     * @param vh The variable handler.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForCreateSchema(LocalVariableHandlerIF vh) throws GenerationFailedException
    {
        vh.setVariable(getShadowSchemaVariable());
        // The table space is derived from the original schema name, so that name must be set
        // before CREATE_SCHEMA.
        vh.setVariable(getTableSpaceVariable());
    }

    /**
     * Creates the variable handler for the drop schema operation.
     * 
     * @param vh The variable handler.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForDropSchema(LocalVariableHandlerIF vh) throws GenerationFailedException
    {
        vh.setVariable(getShadowSchemaVariable());
    }

    /**
     * Creates the variable handler for the drop schema tables operation.
     * No variables are needed by default.
     * 
     * @param vh The variable handler.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForDropSchemaTables(LocalVariableHandlerIF vh) throws GenerationFailedException
    {
    }
    
    /**
     * Creates the variable handler for the SELECT operation.
     * 
     * @param vh The variable handler.
     * @param queryList The query list.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForSelect(LocalVariableHandlerIF vh, QueryListIF queryList) throws GenerationFailedException
    {
        // The query list writes its own variables into vh.
        queryList.save(vh);
    }

    /**
     * Creates the variable handler for the FREE_SPACE operation.
     * 
     * @param vh The variable handler.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    public void initVHForFreeSpace(LocalVariableHandlerIF vh) throws GenerationFailedException
    {
        // The DB sid, the original schema name and the result file name must be set before
        // FREE_SPACE is generated.
        vh.setVariable(getDbSidVariable());
        vh.setVariable(getTableSpaceVariable());
        vh.setVariable(getFreeSpaceInfoFileVariable());
    }

    /**
     * Creates the variable handler for the SELECT_ALL_TABLES operation.
     * 
     * @param vh The variable handler.
     */
    public void initVHForSelectAll(LocalVariableHandlerIF vh)
    {
        vh.setVariable(getAllTablesVariable());
    }

    /**
     * Gets the template id variable.
     *
     * @return The template id variable.
     */
    @Override
    public VariableIF getTemplateIdVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "STATEMENT_TEMPLATE_ID",
                                     getTemplateId());

        return new StringVariable( "STATEMENT_TEMPLATE_ID",
                                   getTemplateId());
    }

    /**
     * Gets the schema variable.
     *
     * @return The schema variable.
     */
    protected VariableIF getSchemaVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "SCHEMA_NAME",
                                     getOriginalSchemaName());
        return new StringVariable( "SCHEMA_NAME", getOriginalSchemaName());
    }

    /**
     * Gets the shadow schema variable.
     *
     * @return The shadow schema variable.
     */
    protected VariableIF getShadowSchemaVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "SHD_SCHEMA_NAME",
                                     getShadowSchemaName());
        return new StringVariable( "SHD_SCHEMA_NAME", getShadowSchemaName());
    }

    /**
     * Gets the shadow schema password variable.
     *
     * @return The shadow schema password variable.
     */
    protected VariableIF getShadowSchemaPasswordVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "SHD_SCHEMA_NAME",
                                     getShadowSchemaName());
        return new StringVariable( "SCHEMA_PASSWORD", getShadowSchemaPassword());
    }

    
    /**
     * Gets the table space variable.
     *
     * @return The table space variable.
     */
    protected VariableIF getTableSpaceVariable()
    {
        // Example: original schema sapsr3 gives TABLE_SPACE PSAPSR3. Locale.ENGLISH keeps the
        // upper-casing independent of the default locale. A null original schema name throws
        // NullPointerException here.
        String tableSpace = "P" + getOriginalSchemaName().toUpperCase(Locale.ENGLISH);
        
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "TABLE_SPACE",
                                     tableSpace);
        return new StringVariable( "TABLE_SPACE", tableSpace);
    }

    /**
     * Gets the DB sid.
     *
     * @return The DB sid.
     */
    protected VariableIF getDbSidVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "DB_SID",
                                     dbSid);
        return new StringVariable( "DB_SID", dbSid);
    }

    /**
     * Gets the freespace info file name.
     *
     * @return The freespace info file name.
     */
    protected VariableIF getFreeSpaceInfoFileVariable()
    {
        trc.debug( this.getClass(), "Create variable {0} value {1}.",
                                     "FREE_SPACE_INFO_FILE",
                                     freeSpaceResultFile);
        return new StringVariable( "FREE_SPACE_INFO_FILE", freeSpaceResultFile);
    }

    /**
     * Gets a list that accounts for all the tables.
     *
     * @return The list of all the tables.
     */
    protected VariableIF getAllTablesVariable()
    {
        // The list is created empty; this class adds no entries to it.
        return new StringArrayVariable("ENTIRE_TABLE_LIST", new StringArray() );
    }
    

    /**
     * Creates the table list as a string table variable.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     * @param withShdTables <code>true</code> if the shadow table should be included.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    protected void initVHTableList(
        LocalVariableHandlerIF vh,
        TableListIF tableList,
        boolean withShdTables) throws GenerationFailedException
    {
        trc.debug( this.getClass(), "Create the table list: withShadow={0}", SDTBool.toString( withShdTables));

        // Create the table list variable
        //
        String[] columnNames = null;
        // The shadow layout has seven columns, the reduced one four; the same flag later decides
        // the index list columns.
        if (withShdTables) {
            columnNames = new String[] {
                "TABNAME",
                "BACKUP_TABNAME",
                "SHD_TABNAME",
                "DEST_TABNAME",
                "ARCHIVE",
                "ARCHIVE_ENTRY",
                "COPY_ACTION"
            };
        } else {
            columnNames = new String[] {
                "TABNAME",
                "DEST_TABNAME",
                "ARCHIVE",
                "ARCHIVE_ENTRY"
            };
        }
        StringTable value = new StringTable( columnNames, 1);
        StringTableRowIF row = value.getStringRow();

        // Initialize the value
        //
        int tableNameIndex = value.getColumnIndex( "TABNAME");
        // Columns are looked up by name, so their order in the arrays above may change. In the
        // reduced layout BACKUP_TABNAME, SHD_TABNAME and COPY_ACTION do not exist; their indexes
        // are used only when withShdTables is true.
        int backupTableNameIndex = value.getColumnIndex( "BACKUP_TABNAME");
        int destTableNameIndex = value.getColumnIndex( "DEST_TABNAME");
        int shadowTableNameIndex = value.getColumnIndex( "SHD_TABNAME");  
        int archiveIndex = value.getColumnIndex( "ARCHIVE");
        int archiveEntryIndex = value.getColumnIndex( "ARCHIVE_ENTRY");
        int copyActionIndex = value.getColumnIndex( "COPY_ACTION");

        TableIteratorIF it = tableList.tableIterator();
        
        // Each table in the list yields exactly one row, in iteration order; an empty list gives
        // an empty TABLE_LIST.
        while (it.hasNext()) {
            TableIF table = it.next();
            
            row.set( tableNameIndex, table.getName());
            row.set( destTableNameIndex, table.getDestinationTableName());
            
            if (withShdTables) {
                row.set( backupTableNameIndex, table.getBackupTableName());
                row.set( shadowTableNameIndex, table.getShadowName());
                // With shadow columns requested, getCopyAction must not return null for any table,
                // or toString throws.
                row.set( copyActionIndex, table.getCopyAction().toString());
            }
        
            row.set(archiveIndex, table.getArchive());
            row.set(archiveEntryIndex, table.getArchiveEntry());
            
            value.add( row);

            trc.debug( this.getClass(), "Added table {0} to the list.", table.getName());
        }

        trc.debug( this.getClass(), "Create variable {0}.", "TABLE_LIST");
        vh.setVariable( new StringTableVariable( "TABLE_LIST", value));

        // The index list is always added right after the table list, with the same shadow flag.
        initVHIndexList( vh, tableList, withShdTables);
    }

    /**
     * Creates the index list as a string table variable.
     * 
     * @param vh The variable handler.
     * @param tableList The table list.
     * @param withShdIndexes <code>true</code> if the shadow index should be included.
     *
     * @throws GenerationFailedException If the variable handler could not be generated.
     */
    protected void initVHIndexList(
        LocalVariableHandlerIF vh,
        TableListIF tableList,
        boolean withShdIndexes) throws GenerationFailedException
    {
        trc.debug( this.getClass(), "Create the index list: withShadow={0}", SDTBool.toString( withShdIndexes));

        // Create the index list variable
        //
        String[] columnNames = null;
        if (withShdIndexes) {
            columnNames = new String[] {
                "TABNAME",
                "IDXNAME",
                "SHD_IDXNAME"
            };
        } else {
            columnNames = new String[] {
                "TABNAME",
                "IDXNAME"
            };
        }
        StringTable value = new StringTable( columnNames, 2);
        StringTableRowIF row = value.getStringRow();

        // Initialize the value
        //
        int tableNameIndex = value.getColumnIndex( "TABNAME");
        int indexNameIndex = value.getColumnIndex( "IDXNAME");
        // SHD_IDXNAME exists only in the shadow layout; its index is used only when withShdIndexes
        // is true.
        int shadowIndexNameIndex = value.getColumnIndex( "SHD_IDXNAME");
        
        TableIteratorIF it = tableList.tableIterator();
        
        while (it.hasNext()) {
            TableIF table = it.next();
            // Tables without indexes add no rows; if no table has indexes, INDEX_LIST is still
            // set, but empty.
            if (table.hasIndexes()) {
                IndexIteratorIF itx = table.indexIterator();
            
                while ( itx.hasNext()) {
                    IndexIF index = itx.next();
                    // The table name is taken from the index, not from the table being iterated.
                    row.set( tableNameIndex, index.getTableName());
                    row.set( indexNameIndex, index.getName());
                    if (withShdIndexes) {
                        row.set( shadowIndexNameIndex, index.getShadowName());
                    }
                    value.add( row);
    
                    trc.debug( this.getClass(), "Added table {0} index {1} to the list.", 
                                                 index.getTableName(),
                                                 index.getName());
                }
            }
        }

        trc.debug( this.getClass(), "Create variable {0}.", "INDEX_LIST");
        vh.setVariable( new StringTableVariable( "INDEX_LIST", value));
    }

    /**
     * Sets the original schema name.
     *
     * @param originalSchemaName The original schema name.
     */
    @Override
    public void setOriginalSchemaName(String originalSchemaName) {
        this.originalSchemaName = originalSchemaName;
    }

    /**
     * Sets the shadow schema name.
     *
     * @param shadowSchemaName The shadow schema name.
     */
    @Override
    public void setShadowSchemaName(String shadowSchemaName) {
        this.shadowSchemaName = shadowSchemaName;
    }
}
