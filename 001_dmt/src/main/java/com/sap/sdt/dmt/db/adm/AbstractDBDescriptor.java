/*
 * Base for database descriptors that wrap an abstraction-layer DescriptorIF and hold a name, a
 * platform id and a quoting flag, all set through package-private setters. It manages two JDBC
 * connections, one with autocommit and one without. Subclasses create each through
 * setUpConnection(boolean), which getConnection or getConNoAutoCommit calls once, and the result
 * is cached until the matching close method clears it. Metadata is cached from the autocommit
 * connection and dropped when that connection closes. The logger comes from Settings.global at
 * construction, so that setting must exist before a descriptor is built.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.db.dmtif.desc.DescriptorIF;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.trace.LoggerIF;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public abstract class AbstractDBDescriptor
	 implements DBDescriptorIF,
		DBPropertyConstants,
		DBAdmTraceIF,
		MsgIdConstants {

	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/AbstractDBDescriptor.java#1 $";

	//------------- members ------------------------------------------------
	/**
	 *  Descriptor from abstraction layer.
	 */
	private DescriptorIF descriptor;

	/**
	* Logger
	 */
	LoggerIF log = null;

	/**
	 *  The name of the descriptor.
	 */
	private String  descriptorName = null;
	/**
	 *  The platform identifier.
	 */
	private String  platformID = null;
	/**
	 *  Use quotes for object names?
	 */
	private boolean  useQuotes;
	/**
	 *  JDBC connection for autocommit.
	 */
	private Connection  conWithAutoCommit = null;
	/**
	 *  JDBC connection without autocommit.
	 */
	private Connection  conNoAutoCommit = null;
	/**
	 *  Database meta data.
	 */
	private DatabaseMetaData  metaData = null;

	//------------------------------------------------------------------
	/**
	* Constructor
	*
	* @param   descriptor  the descriptor to build the dmt object on that
	 */
	AbstractDBDescriptor ( DescriptorIF  descriptor ) {

		// Unlike the name, platform id and quote flag, the wrapped descriptor is fixed here and
		// has no setter.
		this.descriptor = descriptor;

		initLogger();

	}

	protected final DescriptorIF getDescriptor() {
		return this.descriptor;
	}

	/**
	 * Initializes the logger.
	 */
	private void initLogger() {

		// get logger
		log = Settings.global.getLogger();

	}

	//------------------------------------------------------------------
	public final String getDescriptorName() {
		return descriptorName;
	}
	final void setDescriptorName( String  descriptorName ) {
		this.descriptorName = descriptorName;
	}
	//--
	public final String getSchemaName() {
		// The schema is not stored locally; each call reads it from the wrapped descriptor.
		return descriptor.getSchemaName();
	}
	//--
	public final String getPlatformID() {
		return platformID;
	}
	final void setPlatformID( String  platformID ) {
		this.platformID = platformID;
	}
	//--
	public final boolean useQuotes() {
		return useQuotes;
	}
	final void setUseQuotes(boolean _useQuotes) {
		useQuotes = _useQuotes;
	}
	//--
	protected abstract Connection  setUpConnection( boolean setAutoCommit )
	throws DBConnectionException;

	//------------- methods from DBDescriptorIF
	//--
	public final synchronized Connection  getConnection()
		throws DBConnectionException
		{
		// The method is synchronized, so concurrent first callers share one connection. If
		// setUpConnection throws, the field stays null and the next call tries again.
		if ( conWithAutoCommit == null ) {
			conWithAutoCommit = setUpConnection( true );
		}
		return conWithAutoCommit;
		}
	//--
	public final synchronized Connection  getConNoAutoCommit()
		throws DBConnectionException
		{
		if ( conNoAutoCommit == null ) {
			conNoAutoCommit = setUpConnection(false);
		}
		return conNoAutoCommit;
		}
	//--
	public void closeConnection()
		throws DBConnectionCloseException
		{
		try {
			// A null or already closed connection is skipped silently, with no log message.
			if ( conWithAutoCommit != null && ! conWithAutoCommit.isClosed() ) {
				trc.info (getClass(), LOG_MSG_011);	//	"Closing connection ..."
				conWithAutoCommit.close();
				log.info (getClass(), "msg.dmt.db.adm.0006");
			}
		}
		catch ( SQLException ex ) {
			// The failure is logged twice, once as a message id and once with the wrapped SQL
			// cause, before the close exception is thrown.
			log.error (getClass(), "msg.dmt.db.adm.0007");
			DBSqlException  dbEx = new DBSqlException( ex );
			log.error(getClass(), dbEx);
			throw new DBConnectionCloseException( dbEx );
		}
		finally {
			// The references are cleared even when close fails, so the next getConnection opens a
			// fresh connection. The cached metadata is cleared because it came from the closed
			// connection.
			conWithAutoCommit = null;
			metaData = null;
		}
		}
	public void closeConNoAutoCommit()
		throws DBConnectionCloseException
		{
		try {
			if ( conNoAutoCommit != null && ! conNoAutoCommit.isClosed() ) {
				trc.info (getClass(), LOG_MSG_011);	//	"Closing connection ..."
				conNoAutoCommit.close();
				log.info (getClass(), "msg.dmt.db.adm.0006");
			}
		}
		catch ( SQLException ex ) {
			log.error (getClass(), "msg.dmt.db.adm.0007");
			DBSqlException  dbEx = new DBSqlException( ex );
			log.error(getClass(), dbEx);
			throw new DBConnectionCloseException( dbEx );
		}
		finally {
			// Metadata is not touched here, because getMetaData reads it only from the autocommit
			// connection.
			conNoAutoCommit = null;
		}
		}
	//--
	public final synchronized  DatabaseMetaData  getMetaData (
		boolean forceReload )
	throws DBConnectionException, DBSqlException
	{
	try {
		trc.debug (getClass(), LOG_MSG_015);	//	"Get metadata from the connection:"
		// The metadata is fetched on the first call or when forceReload is true; otherwise the
		// cached object is returned.
		if ( metaData == null || forceReload ) {
			// This may open the autocommit connection as a side effect. A DBConnectionException
			// from getConnection passes through unwrapped, while an SQLException is turned into
			// DBSqlException below.
			metaData = getConnection().getMetaData();
		}
		trc.debug (getClass(), LOG_MSG_016);	//	"Metadata received from the connection."
		return metaData;
	}
	catch ( SQLException sqlE ) {
		trc.debug (getClass(), LOG_MSG_017);	//	"Error during getMetadata."
		trc.debug (getClass(), DBAdmTraceIF.LOG_MSG_E01, sqlE.getClass().getName(),
							sqlE.getMessage() );
		throw new DBSqlException( sqlE );
		}
	}
}
