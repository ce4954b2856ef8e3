/*
 * Shared state for both XML builders: a property map for the dbproperties section and an ordered
 * task list, which a subclass createXml turns into one config document. A subclass constructor
 * calls init to seed the map. Setters then overwrite single entries, addTask appends tasks in
 * write order, and the typed rdbms getters parse the stored strings back.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.batchconfig.api.BCConstants;
import com.sap.sdt.util.batchconfig.api.BCTaskIF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BCAbstractXmlBuilder
{
	protected String TAG_NAME_CONFIG = "config";
	protected String TAG_NAME_DBPROPERTIES = "dbproperties";
	protected String TAG_NAME_PROPERTY = "property";
	protected String TAG_NAME_TASK = "task";
	protected String ATTRIBUTE_NAME_NAME = "name";
	protected String ATTRIBUTE_NAME_KEY = "key";
	protected String ATTRIBUTE_NAME_VALUE = "value";

	protected List<BCTaskImpl> taskList = new ArrayList<BCTaskImpl>();
	protected Map<String, String> dbProperties = new HashMap<String, String>();
	protected LoggerIF logger;

	/**
	 * Every File argument and the jar array must be non-null, or getAbsolutePath or the loop
	 * throws NullPointerException. An empty array yields an empty driver location.
	 */
	protected void init( String sysID, File ssecKeyFile, File ssecDataFile, File ssecLibDir, File[] rdbmsJarFiles )
	{
		dbProperties.put( BCConstants.PROPERTY_KEY_SYSTEM_NAME, sysID );
		dbProperties.put( BCConstants.PROPERTY_KEY_SECURESTORE_KEY_FILE, ssecKeyFile.getAbsolutePath() );
		dbProperties.put( BCConstants.PROPERTY_KEY_SECURESTORE_PROPERTIES_FILE, ssecDataFile.getAbsolutePath() );
		dbProperties.put( BCConstants.PROPERTY_KEY_SECURESTORE_LIBRARIES_DIRECTORY, ssecLibDir.getAbsolutePath() );
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_INITIAL_CONNECTIONS, String.valueOf( 1 ) );
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_MAXIMUM_CONNECTIONS, String.valueOf( 5 ) );
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_CONNECTION, "jdbc/pool/" + sysID );
		String rdbmsJarFileNames = "";
		for ( File rdbmsJarFile : rdbmsJarFiles )
		{
			rdbmsJarFileNames += rdbmsJarFile.getAbsolutePath() + ";";
		}
		// Drops the trailing ';' the loop left, so jars /a.jar and /b.jar turn "/a.jar;/b.jar;"
		// into "/a.jar;/b.jar".
		if ( rdbmsJarFileNames.length() > 0 )
		{
			rdbmsJarFileNames = rdbmsJarFileNames.substring( 0, rdbmsJarFileNames.length() - 1 );
		}
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_DRIVERLOCATION, rdbmsJarFileNames );
		
		// init runs in the subclass constructor, before setLogger can be called, so this always
		// installs a NullLogger, which setLogger replaces later.
		logger = logger == null ? new NullLogger() : logger;
	}

	/**
	 * Replaces the whole map, including every value init put in. If the new map lacks the rdbms
	 * count keys, the int getters throw NumberFormatException from Integer.valueOf.
	 */
	public void setDbProperties( Map<String, String> dbProperties )
	{
	    this.dbProperties = dbProperties;
	}
	
	public void addTask(BCTaskIF task)
	{
	    // Only BCTaskImpl instances are accepted; any other BCTaskIF throws ClassCastException
	    // here.
	    this.taskList.add((BCTaskImpl)task);
	}
    
    public BCTaskIF[] getTasks() 
    {
        return taskList.toArray(new BCTaskIF[0]);
    }
    
	public void setRDBMSInitialConnections( int initConnections )
	{
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_INITIAL_CONNECTIONS, String.valueOf( initConnections ) );
	}

	public int getRDBMSInitialConnections()
	{
		return Integer.valueOf( dbProperties.get( BCConstants.PROPERTY_KEY_RDBMS_INITIAL_CONNECTIONS ) ).intValue();
	}

	public void setRDBMSMaxConnections( int maxConnections )
	{
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_MAXIMUM_CONNECTIONS, String.valueOf( maxConnections ) );
	}

	public int getRDBMSMaxConnections()
	{
		return Integer.valueOf( dbProperties.get( BCConstants.PROPERTY_KEY_RDBMS_MAXIMUM_CONNECTIONS ) ).intValue();
	}

	public void setRDBMSConnection( String rdbmsConnection )
	{
		dbProperties.put( BCConstants.PROPERTY_KEY_RDBMS_CONNECTION, rdbmsConnection );
	}

	public String getRDBMSConnection()
	{
		return dbProperties.get( BCConstants.PROPERTY_KEY_RDBMS_CONNECTION );
	}
	
	public void setLogger( LoggerIF logger )
	{
		this.logger = logger;
	}
}
