/*
 * Runs one database maintenance action, chosen by the "action" phase parameter, through a DMT
 * backend whose settings come from the subclass's getDMTProperties. execute validates the
 * parameters, saves any variables the action needs up front, then maps the action to one or two
 * template ids through the parallel arrays ACTION_VALUES and TEMPLATE_ID and runs each id in turn
 * through executeAction. executeAction either starts DMT as a separate process, which is the
 * default, or runs it in this VM through a command executor loaded by a FileClassLoader and
 * released after each template. Every path shares the phase context pcx, the logger log and
 * phaseStatus from the superclass, and any DMTException raises phaseStatus to error before it is
 * rethrown wrapped.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.db.dmtif.BasicDMTProcess;
import com.sap.sdt.db.dmtif.BasicDMTProcessIF;
import com.sap.sdt.db.dmtif.DMTCmdExecutorException;
import com.sap.sdt.db.dmtif.DMTCmdExecutorFactory;
import com.sap.sdt.db.dmtif.DMTCmdExecutorIF;
import com.sap.sdt.db.dmtif.DMTException;
import com.sap.sdt.db.dmtif.DMTProcess;
import com.sap.sdt.db.dmtif.DMTProcessException;
import com.sap.sdt.db.dmtif.DMTProcessIF;
import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.db.dmtif.vh.OperationNotRequiredException;
import com.sap.sdt.db.dmtif.vh.VHGenerationException;
import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.msg.db.DBMsgConstantsIF;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.string.SString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Abstract phase type class to be inherited by DMT-related Phase Types
 * 
 * 
 */
public abstract class PhaseTypeAbstractDMT
                                          extends AbstractPhaseType
                                          implements DBMsgConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeAbstractDMT.java#1 $";

    static final protected String PARAM_ACTION = "action";

    static final protected String ACTION_GRANT_PRIVILEGES = "GRANT_PRIVILEGES";

    static final protected String ACTION_REVOKE_PRIVILEGES = "REVOKE_PRIVILEGES";

    static final protected String ACTION_DROP_ALIAS = "DROP_ALIAS";

    static final protected String ACTION_DROP_CREATE_ALIAS = "DROP_CREATE_ALIAS";

    static final protected String ACTION_SWITCH_TABLES = "SWITCH_TABLES";

    static final protected String ACTION_CREATE_TABLES = "CREATE_TABLES";

    static final protected String ACTION_CREATE_SHD_TABLES = "CREATE_SHD_TABLES";

    static final protected String ACTION_DROP_TABLES = "DROP_TABLES";

    static final protected String ACTION_RENAME_TABLES = "RENAME_TABLES";

    static final protected String ACTION_SWITCH_DDIC_ENTRIES = "SWITCH_DDIC_ENTRIES";

    static final protected String ACTION_CREATE_SCHEMA = "CREATE_SCHEMA";

    protected static final String ACTION_DROP_SCHEMA = "DROP_SCHEMA";

    static final protected String ACTION_RUN_QUERY = "RUN_QUERY";

    static final protected String ACTION_COPY_TABLES = "COPY_TABLES";

    static final protected String ACTION_FREE_SPACE = "FREE_SPACE";

    /**
     * Order matters: getTemplateIndex returns a position in this array, and that position picks
     * the row of TEMPLATE_ID, so both arrays must be kept aligned when an action is added.
     */
    static final protected String[] ACTION_VALUES = { ACTION_GRANT_PRIVILEGES,
                                                     ACTION_REVOKE_PRIVILEGES,
                                                     ACTION_DROP_ALIAS,
                                                     ACTION_DROP_CREATE_ALIAS,
                                                     ACTION_SWITCH_TABLES,
                                                     ACTION_CREATE_SCHEMA,
                                                     ACTION_DROP_SCHEMA,
                                                     ACTION_CREATE_TABLES,
                                                     ACTION_CREATE_SHD_TABLES,
                                                     ACTION_DROP_TABLES,
                                                     ACTION_RENAME_TABLES,
                                                     ACTION_SWITCH_DDIC_ENTRIES,
                                                     ACTION_RUN_QUERY,
                                                     ACTION_COPY_TABLES,
                                                     ACTION_FREE_SPACE };

    /**
     * Row i holds the template ids run for ACTION_VALUES[i], in order, and a null slot is skipped.
     * For example, DROP_CREATE_ALIAS is at index 3, so row 3 runs DROP_ALIAS and then
     * CREATE_ALIAS. RUN_QUERY at index 12 maps to SELECT, which executeAction sends to runQuery
     * instead of a statement file.
     */
    static final protected String[][] TEMPLATE_ID = { { ACTION_GRANT_PRIVILEGES, null },
                                                     { ACTION_REVOKE_PRIVILEGES, null }, { ACTION_DROP_ALIAS, null },
                                                     { ACTION_DROP_ALIAS, "CREATE_ALIAS" },
                                                     { "SWITCH_TABLE", null }, { "CREATE_SCHEMA", null },
                                                     { "DROP_SCHEMA", null }, { "CREATE_TABLE", null },
                                                     { "CREATE_SHD_TABLE", null }, { "DROP_TABLE", null },
                                                     { "RENAME_TABLE", null }, { "SWITCH_DDIC_ENTRIES", null },
                                                     { "SELECT", null }, { "COPY_TABLES", null },
                                                     { "FREE_SPACE", null } };

    static final protected String PARAM_FILTER = "filter";

    static final protected String PARAM_TOOLREQ = "toolReq";

    static final protected String PARAM_INFILE = "inputFile";

    /**
     * Read by startsProcess: if the parameter is absent, DMT runs as a separate process; otherwise
     * its text is parsed by SDTBool.
     */
    static final protected String PARAM_START_PROCESS = "startProcess";

    /**
     * Read by getJvmParams, which passes the whole value as a single JVM argument.
     */
    static final protected String PARAM_JAVA_PARAMETERS = "jvmParams";

    static final protected String PARAM_CONNECT = "connect";

    /**
     * Compared case-insensitively in isShadowConnect, where any other value, including no value,
     * selects the standard connection.
     */
    static final protected String CONNECT_SHADDOW = "shadow";

    static final protected String CONNECT_STANDARD = "standard";

    static final protected String[] CONNECT_VALUES = { CONNECT_SHADDOW, CONNECT_STANDARD };
    
    // variable names
    
    static final protected String VARIABLE_SHADOW_SCHEMA_CREATED = "/Database/ShadowSchema/Created";
    
    /**
     * Set to true, together with VARIABLE_SHADOW_SCHEMA_CREATED, by updateInitialVariables for the
     * matching action.
     */
    static final protected String VARIABLE_SHADOW_TABLES_CREATED = "/Database/ShadowTables/Created";
    
    //
    // schema configuration file
    //

    static final protected String PARAM_SCHEMA_CONFIG = "schemaConfig";
    
    /**
     * Table name handed to ConfigFile.getProperties when getSchemaConfig reads the schema
     * configuration file.
     */
    static final protected String STRING_TABLE_NAME = "SCHEMA_PROPERTIES";
    
    static final protected String CONFIG_PROPERTY_CONNECT = "connect";
    
    static final protected String CONNECT_VALUE_SAPUSER = "sapuser";
	static final protected String CONNECT_VALUE_DBA = "dba";

    protected PhaseTypeAbstractDMT()
    {
    }

    /**
     * The order is fixed: parameters are checked first, so an unknown action or connect value
     * fails before any variable is saved or any DMT work starts. updateSuccessVariables and
     * setToOk run only if every template of the row ran without an exception, so a failure in the
     * second template of DROP_CREATE_ALIAS leaves the first one done and the phase not OK.
     */
    protected final void execute( TableListIF tableList,
                                  QueryListIF queryList ) throws DiagException
    {
        // check
        checkParameters();
        // Restricts action to ACTION_VALUES; getTemplateIndex repeats the same lookup and throws
        // on no match.
        checkParameterValue( PARAM_ACTION, ACTION_VALUES );
        checkParameterValue( PARAM_CONNECT, CONNECT_VALUES );
        //
        updateInitialVariables();
        //
        int templateInx = getTemplateIndex( getAction() );
        // A row has two slots, and the loop visits them in order, so a two-template action runs
        // its templates sequentially.
        for( int inx = 0; inx < TEMPLATE_ID[templateInx].length; inx++ )
        {
            if( TEMPLATE_ID[templateInx][inx] != null )
            {
                executeAction( TEMPLATE_ID[templateInx][inx], tableList, queryList );
            }
        }
        //
        log.info( getClass(), "msg.phase.0105" );
        //
        updateSuccessVariables();
        //
        phaseStatus.setToOk();
    }
    
    /**
     * 
     * Can be overwritten, if certain variables have to be updated before first action takes place
     * 
     * @throws ConverterSaveException
     */
    protected void updateInitialVariables() throws ConverterSaveException {
        // Saved before any template runs: for GRANT_PRIVILEGES the shadow schema flag is set and
        // for CREATE_SHD_TABLES the shadow tables flag is set, each persisted at once by save. The
        // flag therefore stays true even if the action then fails. Any other action leaves the
        // variables unchanged.
        VariableHandlerIF variableHandler = pcx.getVariableHandler();
        String action = getAction();
        if(action.equals(ACTION_GRANT_PRIVILEGES)){
            trc.debug(getClass(), "Setting variable {0} to true", VARIABLE_SHADOW_SCHEMA_CREATED);
            variableHandler.setVariable(new BooleanVariable(VARIABLE_SHADOW_SCHEMA_CREATED, Boolean.valueOf(true)));
            variableHandler.save();
        } else
        if(action.equals(ACTION_CREATE_SHD_TABLES)){
            trc.debug(getClass(), "Setting variable {0} to true", VARIABLE_SHADOW_TABLES_CREATED);
            variableHandler.setVariable(new BooleanVariable(VARIABLE_SHADOW_TABLES_CREATED, Boolean.valueOf(true)));
            variableHandler.save();
        }
    }
    
    /**
     * Hook reached only after all templates of the action succeeded, and before the status is set
     * to OK.
     */
    protected void updateSuccessVariables() throws ConverterSaveException {
        //override to set additional variables
    }
    

    /**
     * Runs one template id, choosing the separate process or the in-VM executor according to
     * startsProcess. The only exception type caught is DMTException, which is turned into a
     * DMTProcessException or DMTCmdExecutorException after phaseStatus is raised to error.
     */
    protected final void executeAction( String templateId,
                                        TableListIF tableList,
                                        QueryListIF queryList ) throws DiagException
    {
        // start DMT as process ?
        if( startsProcess() )
        {
            try
            {
                // A new process object is built for each template, so every template gets its own
                // descriptor, class path and logger setup.
                getBasicDMTProcess().execute( templateId,
                                              tableList,
                                              queryList );
            }
            catch( DMTException dmtEx )
            {
                // flag
                phaseStatus.increaseToErr();

                // Raising the status before the throw leaves the error flag set even if a caller
                // catches the exception.
                throw new DMTProcessException( "DMT.LOG",
                                               dmtEx );
            }
        }
        // start DMT in this VM.
        else
        {
            // do action
            try
            {
                // create DMTCmdExecutor
                DMTCmdExecutorIF dmt = getDMTCmdExecutor( pcx.getFileSystem() );

                // The finally block releases the executor after every template, whether it
                // succeeded or failed, so each call of executeAction builds and releases its own
                // executor.
                try
                {
                    // generate VH
                    LocalVariableHandlerIF vHandler = generateVH( templateId,
                                                                  tableList,
                                                                  queryList );

                    // execute specific action
                    if( "CREATE_TABLE".equals( templateId ) || "CREATE_SHD_TABLE".equals( templateId )
                        || "SWITCH_DDIC_ENTRIES".equals( templateId ) )
                    {
                        // Table creation, shadow table creation and DDIC switching go through the
                        // data dictionary call rather than a statement file.
                        dmt.callDataDictionary( vHandler );
                    }
                    else if( "SELECT".equals( templateId ) )
                    {
                        dmt.runQuery( vHandler,
                                      pcx.getFileSystem().getConfigDir() );
                    }
                    else
                    {
                        // Any other template loads its statements from the config directory, named
                        // after the template id: for example, FREE_SPACE reads
                        // STMT_FREE_SPACE.xml.
                        String stmtFileName = "STMT_" + templateId + ".xml";
                        File stmtFile = new File( pcx.getFileSystem().getConfigDir(),
                                                  stmtFileName );
                        dmt.runHandler( vHandler,
                                        stmtFile );
                    }
                }
                finally
                {
                    dmt.release();
                }
            }
            catch( DMTException dmtEx )
            {
                // flag
                phaseStatus.increaseToErr();

                throw new DMTCmdExecutorException( dmtEx );
            }
        }
    }

    /**
     * Generates and returns a new DMTCmdExecutorIF with same settings as this process
     * 
     * @param fileSystem the CFS of the file system
     * @return DMTCmdExecutorIF
     * 
     * @throws DiagException
     */
    protected final DMTCmdExecutorIF getDMTCmdExecutor( CommonFileSystemIF fileSystem ) throws DiagException
    {
        // Builds a class loader over the DMT class path for the current connection mode, obtains
        // an executor from the factory and initializes it with the descriptor and the connect
        // credentials. isShadowConnect logs the connection mode on each call, so the mode is
        // logged twice here.
        DMTPropertiesIF props = getDMTProperties();
        File[] classPath = props.getClassPath( isShadowConnect() );
        //
        FileClassLoader cl = new FileClassLoader( classPath );
        DMTCmdExecutorIF dmt = DMTCmdExecutorFactory.getDMTCmdExecutor( cl );
        String descID = props.getDescriptor( isShadowConnect() );
        log.info( getClass(), "msg.phase.1219", descID );
        DBCode db = pcx.getJumpDataModel().getRootJumpElement().getDBCode();

        // Without a DB code, the executor is initialized with no DB code and no class loader.
        if( db == null )
        {
            dmt.initialize( log,
                            descID,
                            props.getConnectUsername(),
                            props.getConnectPassword() );
        }
        else
        {
            // With a DB code, the database-specific jar "sdt_dmt_" plus the code's text plus
            // ".jar" from the lib directory is added to the same loader before initialize receives
            // it, so classes in that jar resolve through the loader.
            File jarFile = new File( fileSystem.getLibDir(), "sdt_dmt_" + db.toString() + ".jar" );

            cl.addFile( jarFile );
            dmt.initialize( log,
                            descID,
                            db.toString(),
                            props.getConnectUsername(),
                            props.getConnectPassword(),
                            cl );
        }

        return dmt;
    }

    /**
     * Builds the out-of-process runner from the DB code, which is passed on even when null, the
     * class path and descriptor for the connection mode, the JVM parameters and the properties.
     * Logger and log id are set before it is returned, so the caller can run it at once.
     */
    protected final BasicDMTProcessIF getBasicDMTProcess() throws DiagException
    {
        DMTPropertiesIF props = getDMTProperties();
        String descriptor = props.getDescriptor( isShadowConnect() );
        log.info( getClass(), "msg.phase.1219", descriptor );
        File[] classPath = props.getClassPath( isShadowConnect() );
        BasicDMTProcessIF dmt = new BasicDMTProcess( pcx.getJumpDataModel().getRootJumpElement().getDBCode(),
                                                     classPath,
                                                     getJvmParams(),
                                                     descriptor,
                                                     props );

        dmt.setLogger( pcx.getLogger() );
        dmt.setLogId( getLogId() );

        return dmt;
    }

    /**
     * Built the same way as getBasicDMTProcess, but as a DMTProcess object exposing DMTProcessIF.
     */
    protected final DMTProcessIF getDMTProcess() throws DiagException
    {
        DMTPropertiesIF props = getDMTProperties();
        String descriptor = props.getDescriptor( isShadowConnect() );
        log.info( getClass(), "msg.phase.1219", descriptor );
        File[] classPath = props.getClassPath( isShadowConnect() );
        DMTProcessIF dmt = new DMTProcess( pcx.getJumpDataModel().getRootJumpElement().getDBCode(),
                                           classPath,
                                           getJvmParams(),
                                           descriptor,
                                           props );

        dmt.setLogger( pcx.getLogger() );
        dmt.setLogId( getLogId() );

        return dmt;
    }

    /**
     * Linear, case-sensitive search of ACTION_VALUES. Calling equals on the array element means a
     * null action simply finds no match. On no match it throws PhaseParameterException with the
     * phase name, the raw parameter and the allowed values as a comma list.
     */
    private int getTemplateIndex( String action ) throws PhaseParameterException
    {
        int i;
        int ret = -1;

        for( i = 0; i < ACTION_VALUES.length; i++ )
        {
            if( ACTION_VALUES[i].equals( action ) )
            {
                ret = i;
                break;
            }
        }

        if( ret == -1 )
        {
            throw new PhaseParameterException( getName(),
                                               getParameter( PARAM_ACTION ),
                                               SString.toCommaString( ACTION_VALUES ) );
        }
        else
        {
            return ret;
        }
    }

    //
    // DMTPropertiesIF must be given by extending class
    //

    protected abstract DMTPropertiesIF getDMTProperties();

    //
    // optional JVM parameters for DMT as process
    //
    protected String[] getJvmParams()
    {
        // The value is not split: "-Xmx1g -Xms256m" becomes one array element. Without the
        // parameter, an empty array is returned, so there are no extra JVM arguments.
        String jvmParams = getParameterValue( PARAM_JAVA_PARAMETERS );

        if( jvmParams != null )
        {
            return new String[] { jvmParams };
        }
        else
        {
            return new String[0];
        }
    }

    // ---------------------------------------------------------------------------------------------------
    // Access to args
    // ---------------------------------------------------------------------------------------------------

    protected final String getAction()
    {
        return getParameterValue( PARAM_ACTION );
    }

    protected final String getFilter()
    {
        return getParameterValue( PARAM_FILTER );
    }

    protected final String getToolReq()
    {
        return getParameterValue( PARAM_TOOLREQ );
    }

    // ---------------------------------------------------------------------------------------------------
    // Parameter handling
    // ---------------------------------------------------------------------------------------------------

    protected List getParamNames()
    {
        // A new list is built on each call, and this is the set checkParameters validates.
        // Subclasses can override it and add their own names to the super result.
        List pNames = new ArrayList();
        pNames.add( PARAM_ACTION );
        pNames.add( PARAM_TOOLREQ );
        pNames.add( PARAM_CONNECT );
        return pNames;
    }

    protected void checkParameters() throws PhaseException
    {
        // getParamNames is called three times here, each time building a fresh list. The count
        // logged at the end is taken from the list's size.
        trc.info( getClass(),
                  LOG_MSG_010,
                  SString.toCommaString( getParamNames() ) );
        checkParameters( getParamNames() );
        log.info( getClass(), "msg.phase.0011", "" + getParamNames().size() );
    }

    protected boolean isShadowConnect()
    {
        // equalsIgnoreCase returns false for null, so a missing connect value means the standard
        // connection, and "SHADOW" counts as shadow. Either message 1217 or 1218 is logged each
        // time this is called.
        String conVal = getParameterValue( PARAM_CONNECT );

        boolean isShdConnect = CONNECT_SHADDOW.equalsIgnoreCase( conVal );
        log.info( getClass(), isShdConnect ? "msg.phase.1217"
                                          : "msg.phase.1218" );

        return isShdConnect;
    }

    /**
     * Generates the varHandler for given parameters.
     * 
     * @param templateId template id for generation
     * @param tableList table list for generation
     * @param queryList query list for generation
     * @return LocalVariableHandlerIF with necessary entities for DMT
     * 
     * @throws OperationNotRequiredException
     * @throws VHGenerationException
     */
    protected LocalVariableHandlerIF generateVH( String templateId,
                                                 TableListIF tableList,
                                                 QueryListIF queryList ) throws OperationNotRequiredException,
                                                                        VHGenerationException
    {
        // generate VH
        VHGeneratorIF generator = getDMTProperties().getVHGenerator();
        // The logger and template id must be set before generateVarHandler, because the generator
        // works for the template it was given. The handler filled and returned is the local
        // variable handler obtained from pcx's variable admin.
        generator.setLogger( log );
        generator.setTemplateId( templateId );
        LocalVariableHandlerIF vh = pcx.getVariableAdmin().getLocalVariableHandler();
        generator.generateVarHandler( tableList,
                                      queryList,
                                      vh );

        return vh;
    }

    /**
     * @return Value for START_PROCESS parameter, true, if not defined
     */
    protected final boolean startsProcess()
    {
        String s = getParameterValue( PARAM_START_PROCESS );

        if( s != null )
        {
            // Any present value is parsed by SDTBool, so a false value selects the in-VM executor
            // in executeAction.
            return SDTBool.getBoolean( s );
        }
        else
        {
            // default: process
            return true;
        }
    }
    
    /**
     * 
     * Loads the properties from the schema configuration file.
     * 
     * @param configFileName File name of the schema configuration file
     * 
     * @return Schema properties
     */
    protected Properties getSchemaConfig(String configFileName) {
		// the config file name is suffixed with the DB code
		final DBCode db = pcx.getJumpDataModel().getRootJumpElement().getDBCode();
		// The DB code's text is appended to the base name: base "schema" with code text X gives
		// "schema_X.xml", resolved through pcx.getConfigFile.
		final String fileName = configFileName + "_" + db.toString() + ".xml";
		final File configFile = pcx.getConfigFile(fileName);
		// Starts as an empty Properties object, which is what the caller gets if loading fails.
		Properties configProperties = new Properties();
		try {
			// load the schema properties from the config file using the ConfigFile class
			trc.info(getClass(), "Loading schema properties from file {0}", configFile.getAbsolutePath());
			configProperties = ConfigFile.getProperties(configFile, STRING_TABLE_NAME);
		} catch (DiagException e) {
			// The DiagException is traced and not rethrown, so a missing or unreadable file leaves
			// the caller with empty properties instead of an error.
			trc.catching(getClass(), e);
			trc.error(getClass(), e);
		}
		return configProperties;
	}

}
