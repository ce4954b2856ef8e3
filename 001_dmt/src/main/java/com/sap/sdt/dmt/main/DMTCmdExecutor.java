package com.sap.sdt.dmt.main;

import com.sap.sdt.db.dmtif.DMTCmdExecutorIF;
import com.sap.sdt.db.dmtif.DMTExecutionFailedException;
import com.sap.sdt.db.dmtif.DbInfoIF;
import com.sap.sdt.db.dmtif.FreeSpaceInfo;
import com.sap.sdt.db.dmtif.desc.DescriptorFactory;
import com.sap.sdt.db.dmtif.desc.DescriptorIF;
import com.sap.sdt.db.dmtif.desc.NativeSqlDescriptorIF;
import com.sap.sdt.db.dmtif.desc.OpenSqlDescriptorIF;
import com.sap.sdt.dmt.DMTFactoryManager;
import com.sap.sdt.dmt.db.adm.DBCatalogIF;
import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;
import com.sap.sdt.dmt.db.adm.DBDescriptor;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBFactoryIF;
import com.sap.sdt.dmt.db.adm.DBOpenSqlDescriptor;
import com.sap.sdt.dmt.db.adm.DBSpaceCheckNotSupportedException;
import com.sap.sdt.dmt.db.exe.DBExecutorIF;
import com.sap.sdt.dmt.db.exe.DBSchemaManager;
import com.sap.sdt.dmt.db.exe.DBStatementGeneratorIF;
import com.sap.sdt.dmt.db.exe.DBStatementListIF;
import com.sap.sdt.dmt.db.exe.DBTableSwitchManagerIF;
import com.sap.sdt.dmt.db.xml.DBXMLFactories;
import com.sap.sdt.dmt.diag.DBDescriptorException;
import com.sap.sdt.tools.fmgr.FactoryManagerException;
import com.sap.sdt.tools.tables.QueryListFactory;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.SchemaObject;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.xml.XMLFactory;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * This class handles the DMT commands for executing SQL statements including all supported
 * command line parameters.
 * 
 * <blockquote><table><tr><td><center><strong>Execute</strong></center></tr>
 * <tr><td>==&gt; {@link #getDescriptor()}<br>
 * </table></blockquote><p>
 */
public class DMTCmdExecutor implements DMTCmdExecutorIF, MsgIdConstants, MainTraceIF {
    /**
     * getDescriptorByID appends this when the ID lacks it. The check ignores case, so "db.XML" is
     * kept and "db" becomes "db.xml".
     */
    public static final String      DESC_FILE_EXTENSION = ".xml";
    private String                  descID;
    private String                  platform;
	private String                  username;
    private String                  password;
    private LoggerIF                log;
	/**
	 * Created lazily by getDBFactory() and dropped by release(). Both methods are synchronized on
	 * this instance.
	 */
	private DBFactoryIF             dbFactory = null;

    /**
     * Leaves every field null, so initialize must run before any command touches the database.
     */
    public DMTCmdExecutor() {
    }
    public DMTCmdExecutor(LoggerIF logger, String descID) {
        // A null username or password keeps the value from the descriptor file. A null platform is
        // passed unchanged to DBFactory.newInstance.
        this(logger, descID, null, null, null);
    }
    public DMTCmdExecutor(LoggerIF logger, String descID, String platform,
				 String username, String password) {
        initialize(logger, descID, platform, username, password);
    }
    
    public void initialize(LoggerIF logger, String descID, String username, String password) {
        initialize(logger, descID, null, username, password);
    }
    /**
     * Initializes the dmt command executor.
     * This method sets the logger and stores the descriptor settings.
     *
     * @param logger the logger to be used
     * @param descID the descriptor filename
     * @param platform the platform to be used
     * @param username the username to be used for descriptor (can be null)
     * @param password the password to be used for descriptor (can be null)
     */ 
    public void initialize(LoggerIF logger, String descID, String platform, String username,
		String password) {
        // setLogger also installs the logger in Settings.global, so the most recently initialized
        // executor decides the global logger.
        setLogger(logger);
        // These values are only stored here. The descriptor is read on first database access, and
        // a factory that already exists keeps the descriptor it read until release().
        this.descID         = descID;
        this.platform       = platform;
        this.username		= username;
        this.password		= password;
    }
    
    
    /**
     * Initializes the dmt command executor.
     * This method invokes getInstance() on DMTFactoryManager which initializes all componentFactories.
     *
     * @param logger the logger to be used
     * @param descID the descriptor filename
     * @param platform the platform to be used
     * @param username the username to be used for descriptor (can be null)
     * @param password the password to be used for descriptor (can be null)
     * @param cl the classloader which will be used 
     */ 
    public void initialize(LoggerIF logger, String descID, String platform, String username,
    		String password, ClassLoader cl) throws FactoryManagerException{
    	initialize(logger,descID,platform,username,password);
    	// the version is always set to 0
    	String version = "0";
        // The factory manager is set up after the fields are stored, using the given class loader,
        // the fixed version "0" and the platform.
        DMTFactoryManager.getInstance().initialize(cl, version, platform);
    }

    public LoggerIF getLogger() {
        return log;
    }

    public void setLogger(LoggerIF logger) {
        this.log = logger;
        Settings.global.setLogger(logger);
    }

    /**
     * Returns the id of the statement template that is used. An exception is raised,
     * if the template type does not exist in the run.handler.
     * @return id of template.
     * @throws VariableNotFoundException VariableNotFoundException
     * @throws VariableTypeMismatchException VariableTypeMismatchException
     */
    protected String getTemplateId(LocalVariableHandlerIF vHandler)
        throws VariableNotFoundException, VariableTypeMismatchException {
        // Reads STATEMENT_TEMPLATE_ID from the handler and throws if the variable is absent or has
        // an incompatible type.
        return (new StringValue(vHandler, "STATEMENT_TEMPLATE_ID")).toString();
    }

    /**
     * Returns the vendor information of the database.
     * 
     * @return the vendor information of the database
     * @throws DMTExecutionFailedException 
     *         if the information could not be determined
     */
    public DbInfoIF getDbInfo() throws DMTExecutionFailedException {

        final String cmdName = "dbinfo";
        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", cmdName);
            // getDescriptor() reads the descriptor file again on every call and does not use the
            // cached factory.
            DbInfoIF dbInfo = DBFactory.getDBVendorInfo(getDescriptor());
            getLogger().info(this.getClass(), "msg.dmt.main.0014", cmdName);
            
            return dbInfo;
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", cmdName);
            // As in every command here, message 0013 is logged before the work, 0014 on success
            // and 0015 on failure. The cause is wrapped with the command name.
            throw new DMTExecutionFailedException(cmdName, dE);
        }
    }

    public void generate(LocalVariableHandlerIF vHandler, File stmtFile) throws DiagException {
        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", "generate");
            trc.info(this.getClass(), "Hanlder namespace: \"{0}\"", "DMT");

            DBStatementListIF stmtList = getGenerator().generateStatementList(vHandler);

            XMLFactory factory = DBXMLFactories.getStatementListFactory();
            // The generated list is written to the given file as XML.
            factory.save(stmtList, stmtFile.getAbsolutePath());

            getLogger().info(this.getClass(), "msg.dmt.main.0014", "generate");
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", "generate");
            throw dE;
        }
    }

    public void execute(File stmtFile) throws DiagException {
        XMLFactory factory = null;
        DBStatementListIF stmtList = null;
        
        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", "execute");
            trc.info(this.getClass(), "Executing script: \"{0}\" in \"{1}\"", 
                stmtFile.getName(), stmtFile.getParentFile());

            factory = DBXMLFactories.getStatementListFactory();

            trc.info(this.getClass(), "Loading statement list file: \"{0}\"", stmtFile.getAbsolutePath());
            // The file must hold a statement list; any other content fails this cast.
            stmtList = (DBStatementListIF)factory.load(stmtFile.getAbsolutePath());
            trc.info(this.getClass(), "Loading statement list file finished.");

            trc.info(this.getClass(), "Executing statement list.");
            // The state is saved also when execution throws, so the file records which statements
            // ran and which failed.
            try {
            getExecutor().execute(stmtList);
            trc.info(this.getClass(), "Executing statement list finished.");
            } finally {
            // save state always
            factory.save(stmtList, stmtFile.getAbsolutePath());
            }
        
            trc.info(this.getClass(), "Executing script: \"{0}\" finished.", stmtFile.getName());

            getLogger().info(this.getClass(), "msg.dmt.main.0014", "execute");
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", "execute");
            throw dE;
        }
    }

    /**
     * Same flow as execute(File), but the list is generated in memory and never written to a file.
     */
    protected void execute(LocalVariableHandlerIF vHandler) throws DiagException {
        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", "execute");

            DBStatementListIF stmtList = getGenerator().generateStatementList(vHandler);

            trc.info(this.getClass(), "Executing statement list.");
            getExecutor().execute(stmtList);
            trc.info(this.getClass(), "Executing statement list finished.");

            getLogger().info(this.getClass(), "msg.dmt.main.0014", "execute");
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", "execute");
            throw dE;
        }
    }

    public void runHandler(LocalVariableHandlerIF vHandler, File stmtFile) throws DMTExecutionFailedException {
        final String cmdName = "runhandler";

        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", cmdName);
            
            // The template ID picks the branch. Any ID not listed below takes the default
            // generate, execute and cleanup path.
            String templateId = getTemplateId(vHandler);

            /*
             * begin SWITCH_TABLE only ---------------------------------
             */ 
            if ("SWITCH_TABLE".equals(templateId)) {
		
                getSwitchManager().switchAll(vHandler);
                /*
                 * end SWITCH_TABLE only -----------------------------------
                 */
            }
            /*
             * begin CREATE_SCHEMA only ---------------------------------
             */
            else if (templateId.equals("CREATE_SCHEMA")) {
                // The executor's password, which may be null, is exposed to the statement
                // templates as SCHEMA_PASSWORD. The statements then run without a statement file.
                vHandler.addVariable(new com.sap.sdt.tools.var.StringVariable("SCHEMA_PASSWORD", getPassword()));
                execute(vHandler);
            }
            /*
             * end CREATE_SCHEMA only -----------------------------------
             */
            /*
             * nothing to do for DROP_SCHEMA_TABLES
             */ 
            else if ("DROP_SCHEMA_TABLES".equals(templateId)) {
            }
            /*
             * the DDIC need to be woken up
             */
            else if ("RENAME_TABLE".equals(templateId)) {
                // Tables are read with false here, while COPY_TABLES below passes true.
                TableListIF tableList = TableListFactory.getFromRunHandler(vHandler, false);
                callDataDictionary(templateId, tableList);
            }
            /*
             * DDIC not needed
             */
            else if ("COPY_TABLES".equals(templateId)) {
                TableListIF tableList = TableListFactory.getFromRunHandler(vHandler, true);
                getExecutor().copyTables(tableList);
            }
            /*
             * get the free space
             */
            else if ("FREE_SPACE".equals(templateId)) {
                // FREE_SPACE_INFO_FILE must be defined in the handler; otherwise message 0019 is
                // raised before anything is measured.
                if (!vHandler.handlesVariable("FREE_SPACE_INFO_FILE")) {
                    throw new DiagException("msg.dmt.main.0019", new String[0]);
                }
                File freeSpaceInfoFile = new File(vHandler.getVariable("FREE_SPACE_INFO_FILE").getValue().toString());
                trc.debug(this.getClass(),"The free space will be persisted to {0}", freeSpaceInfoFile.getAbsolutePath());
                FreeSpaceInfo info = new FreeSpaceInfo(freeSpaceInfoFile);
                
                // trying to determine the free space of the data and log files
                try {
                    // A result of -1 is logged with a different message but is still stored in the
                    // info.
                    int freeSpace = getExecutor().getFreeSpace(vHandler);
                    if(freeSpace != -1)
                        log.info(this.getClass(), "msg.dmt.main.0020", freeSpace + "");
                    else
                        log.info(this.getClass(), "msg.dmt.main.0021");
                    info.setFreeSpace(freeSpace);
                    
                    // trying to determine the free space of the temp tablespace
                    try {
                        // The temp tablespace is queried only if the data and log check did not
                        // throw.
                        int freeSpaceTemp = getExecutor().getFreeSpaceTempTablespace(vHandler);
                        log.info(this.getClass(), "msg.dmt.main.0022", freeSpaceTemp + "");
                        info.setFreeSpaceTempTablespace(freeSpaceTemp);
                    } catch (DBSpaceCheckNotSupportedException dscnse) {
                        trc.catching(this.getClass(), dscnse);
                        log.info(this.getClass(), dscnse.getMessage());
                        info.setTempTablespaceUnsupported();
                    }
                } catch (DBSpaceCheckNotSupportedException dscnse) {
                    trc.catching(this.getClass(), dscnse);
                    log.info(this.getClass(), dscnse.getMessage());
                    info.setUnsupported();
                    /*
                     * the failure of getting the free space of data 
                     * and log files also means that the free space of temp. tablespace cant be determined
                     */
                    info.setTempTablespaceUnsupported();
                }
                
                // persisting the info to disk
                info.persist();
            }
            else if ("SELECT_ALL_TABLES".equals(templateId)) {
                // retrieve all table names
                if (!vHandler.handlesVariable("ENTIRE_TABLE_LIST")) {
                    // ENTIRE_TABLE_LIST must exist in the handler. Only catalog entries with
                    // isTable() are collected, in catalog order, and they replace the variable's
                    // value.
                    throw new DiagException("msg.dmt.main.0019", new String[0]);
                }
                VariableIF tableListVar = vHandler.getVariable("ENTIRE_TABLE_LIST");
                StringArray tableList = new StringArray();
                
                DBCatalogIF catalog = getDBFactory().getCatalog();
                List<SchemaObject> schemaObjects = catalog.getSchemaObjects();
                for (SchemaObject schemaObject : schemaObjects) {
                    if (schemaObject.isTable()) {
                        tableList.add(schemaObject.getName());
                    }
                }
                tableListVar.setValue(tableList);
                // write the result back to the handler
                vHandler.updateVariable(tableListVar);
            }
            /*
             * this is the default case, where a statement list is created to perform certain action
             */
            else {
                // The order matters. generate writes the file, execute reloads it and saves the
                // result, and cleanup runs only after the statements succeeded.
                generate(vHandler, stmtFile);
                execute(stmtFile);
                cleanup(vHandler);
            }
            
            getLogger().info(this.getClass(), "msg.dmt.main.0014", cmdName);
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", cmdName);
            // Any DiagException from any branch is reported as a failure of "runhandler".
            throw new DMTExecutionFailedException(cmdName, dE);
        }
    }

    /**
     * Do final work in runHandler for creating statement list.
     * @throws DMTExecutionFailedException
     */
    protected void cleanup(LocalVariableHandlerIF vHandler) throws DMTExecutionFailedException {
        try {
            String templateId = getTemplateId(vHandler);
            // Only DROP_TABLE needs post-processing: the data dictionary is told about the tables
            // after the drop statements have run.
            if (templateId.equals("DROP_TABLE")) { 
                TableListIF tableList = TableListFactory.getFromRunHandler(vHandler, false);
                callDataDictionary(templateId, tableList);
            }
        } catch (DiagException dE) {
            // Failures are reported under "runhandler" because this is called only at the end of
            // runHandler's default branch.
            getLogger().info(this.getClass(), "msg.dmt.main.0015", "runhandler");
            throw new DMTExecutionFailedException("runhandler", dE);
        }
    }

    public void callDataDictionary(LocalVariableHandlerIF vHandler) throws DMTExecutionFailedException {
        final String cmdName = "ddic";

        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", cmdName);

            // Here the table list comes from TableListFactory.get, not getFromRunHandler as in
            // runHandler.
            TableListIF tableList = TableListFactory.get(vHandler);
            String templateId = getTemplateId(vHandler);

            callDataDictionary(templateId, tableList);
            
            getLogger().info(this.getClass(), "msg.dmt.main.0014", cmdName);
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", cmdName);
            throw new DMTExecutionFailedException(cmdName, dE);
        }
    }

    public void callDataDictionary(String templateId, TableListIF tableList) throws DiagException {
        getExecutor().callDataDictionary(templateId, tableList);
    }
    
    /**
     * Synchronized with getDBFactory so the two cannot interleave. Close errors are only traced.
     * The field is cleared even when closing fails, so the next access builds a new factory.
     */
    public synchronized void release() {
        if(dbFactory != null) {
        	try {
        		dbFactory.release();
			} catch (DBConnectionCloseException e) {
				trc.catching(this.getClass(),e);
				trc.error(this.getClass(),e);
			}
        	
        	dbFactory=null;
        }
    }

    /**
     * Executes a query against the database. All queries specified in the handler are executed.
     * The results are written to files in the result file directory.
     */
    public void runQuery(LocalVariableHandlerIF vHandler, File resultFileDir) throws DMTExecutionFailedException {
        final String cmdName = "runquery";

        try {
            getLogger().info(this.getClass(), "msg.dmt.main.0013", cmdName);
        
            QueryListIF queryList;
            String tmplId;

            // The query list is built from the handler and the result directory before the
            // template ID is read.
            queryList = QueryListFactory.get(vHandler, resultFileDir);
            tmplId = getTemplateId(vHandler);
        
            getExecutor().runQuery(tmplId, queryList);
        
            getLogger().info(this.getClass(), "msg.dmt.main.0014", cmdName);
        } catch (DiagException dE) {
            getLogger().info(this.getClass(), "msg.dmt.main.0015", cmdName);
            throw new DMTExecutionFailedException(cmdName, dE);
        }
    }

    /**
     * Reads the database descriptor specified in the constructor or in 
     * the initialize method.
     * @return the database descriptor specified in the constructor or in 
     * the initialize method.
     * @throws DiagException DiagException
     */
    DBDescriptorIF getDescriptor() throws DiagException {
        DBDescriptorIF desc;
        
        /*
         * Search descriptor only in installation parameter directory
         */
        desc = getDescriptorByID(descID, username, password);
        
        return desc;
    }
    
	private DBTableSwitchManagerIF getSwitchManager() throws DiagException {
		return getDBFactory().getSwitchManager();
	}

	private DBSchemaManager getSchemaManager() throws DiagException {
		return getDBFactory().getSchemaManager();
	}
    
	private DBStatementGeneratorIF getGenerator() throws DiagException {
		return getDBFactory().getGenerator();
	}

	private DBExecutorIF getExecutor() throws DiagException {
		return getDBFactory().getExecutor();
	}
    
	private synchronized DBFactoryIF getDBFactory() throws DiagException {
		if (dbFactory == null)
			dbFactory = DBFactory.newInstance(platform, getDescriptorByID(descID, username, password));
		return dbFactory;
	}
  
   /**
    * Creates a new DBDescriptor of the given descID.
    * 
    * @throws DBDescriptorException if Descriptor could not be found.
    */
   public static DBDescriptorIF getDescriptorByID(String descID) throws DBDescriptorException {
		// No credentials are overridden; the descriptor keeps its own values.
		return getDescriptorByID(descID, null, null);
   }

   /**
    * Creates a new DBDescriptor of the given descID.
    * It sets the username and password if not null.
    * 
    * @throws DBDescriptorException if Descriptor could not be found.
    */
   public static DBDescriptorIF getDescriptorByID(String descID, String username, String password) throws DBDescriptorException {
       File descFile;
       String descFileName;
       
       /*
        * Check, if there is a file extension, attach simple file extension if not.
        */
       trc.info(DBFactory.class,"Executing generate finished.", (descID == null ? "<null>" : descID));
       // descID must not be null: the lower-casing on the next line would throw
       // NullPointerException.
       descFileName = descID;
       // Locale.ENGLISH keeps the lower-casing independent of the default locale, such as Turkish
       // dotless i.
       if (!descFileName.toLowerCase(Locale.ENGLISH).endsWith(DESC_FILE_EXTENSION))
           descFileName += DESC_FILE_EXTENSION;
       
       /*
        * and create file instance for accessing it
        */
       descFile = new File(Settings.global.getFileSystem().getParamDir(),descFileName);
       return getDescriptor(descFile, username, password);
   }
   

   
   /**
    * Creates a new DBDescriptor from the given file.
    * 
    * @throws DBDescriptorException
    */
   public static DBDescriptorIF getDescriptor(File descFile, String username, String password) throws DBDescriptorException {
       try {
           /*
            * Load the descriptor using the Any Descriptor Factory
            */
           trc.info(DBFactory.class, "Loading descriptor from file {0}", descFile.getAbsolutePath());
           DescriptorFactory descFactory =new DescriptorFactory();
           DescriptorIF desc = descFactory.getDescriptor(descFile);
           trc.info(DBFactory.class, "Descriptor {0} loaded.", desc.getName());
           
           /*
            * If it is an Open SQL Descriptor wrap it into a DBOpenSQLDescriptor
            */
           if (desc instanceof OpenSqlDescriptorIF) {
               // Open SQL descriptors are returned without applying username or password.
               return new DBOpenSqlDescriptor((OpenSqlDescriptorIF)desc);
           } 
           
           /*
            * If it is an Native SQL Descriptor wrap it into a DBDescriptor, this is the usual case
            */
           else if (desc instanceof NativeSqlDescriptorIF) {
               // Only native SQL descriptors take the overrides, and each override applies only
               // when it is not null.
               DBDescriptor descriptor = new DBDescriptor((NativeSqlDescriptorIF)desc);
               if(username != null) descriptor.setUsername(username);
               if(password != null) descriptor.setPassword(password);
               return descriptor;
           }
           else
               throw new DBDescriptorException(descFile.getAbsolutePath(),desc.getClass());
           
       } catch (DiagException dE) {
           trc.error(DBFactory.class, "Loading statement list file: \"{0}\"", new String[] {dE.getMessage()});
           // Load failures are rethrown with the descriptor's absolute path.
           throw new DBDescriptorException(descFile.getAbsolutePath(),dE);
       }
   }
   /**
    * runHandler reads this for CREATE_SCHEMA.
    */
   public String getPassword() {
   	return password;
   }
   /**
    * Only the stored value changes; a factory that already exists keeps its descriptor until
    * release().
    */
   public void setPassword(String password) {
   	this.password = password;
   }
   public String getUsername() {
   	return username;
   }
   public void setUsername(String username) {
   	this.username = username;
   }

}
