package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.db.dmtif.desc.OpenSqlDescriptorIF;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.diag.OpenSQLConnectFailedException;
import com.sap.sdt.dmt.diag.SecStoreException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.security.core.server.secstorefs.InvalidStateException;
import com.sap.security.core.server.secstorefs.SecStoreFS;
import com.sap.sql.connect.OpenSQLDataSource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database descriptor that connects through the Open SQL data source.
 *  
 */
public class DBOpenSqlDescriptor extends AbstractDBDescriptor implements DBOpenSqlDescriptorIF, DBPropertyConstants,
		DBAdmTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBOpenSqlDescriptor.java#1 $";

	/**
	 * Single database connection kept for all Open SQL calls.
	 */
	private Connection openSqlConnection = null;

	public DBOpenSqlDescriptor(OpenSqlDescriptorIF descriptor) {
		super(descriptor);
	}

	/**
	 * Returns the descriptor as an Open SQL descriptor.
	 */
	protected final OpenSqlDescriptorIF getOpenSqlDescriptor() {

		// The only constructor takes an OpenSqlDescriptorIF, and this cast relies on that.
		return (OpenSqlDescriptorIF) super.getDescriptor();
	}

	/**
	 * Sets up a connection of the legal JDBC type.
	 */
	protected Connection setUpConnection(boolean autoCommit) throws DBConnectionException {

		// Each call builds a new connection of the legal JDBC type. Unlike the Open SQL
		// connection, it is not cached here.
		return setUpConnection(autoCommit, false);
	}

	/**
	 * @see com.sap.sdt.dmt.db.adm.DBOpenSqlDescriptorIF#getOpenSQLConnection()
	 */
	public final synchronized Connection getOpenSQLConnection() throws DBConnectionException {

		// Created once, with auto-commit on, and reused until closeConnection clears it.
		// Synchronized so that concurrent callers share one connection.
		if (openSqlConnection == null)
			openSqlConnection = setUpConnection(true, true);

		return openSqlConnection;
	}

	/**
	 * Use internally for both JDBC and Open SQL connection types.
	 * 
	 * @param autoCommit
	 *            auto-commit mode to set on the connection
	 * @param openSqlType
	 *            true for the Open SQL connection type, false for the legal JDBC type
	 * @return the connection
	 * @throws DBConnectionException
	 *             if the connection could not be set up
	 */
	protected Connection setUpConnection(boolean autoCommit, boolean openSqlType) throws DBConnectionException {

		// SecStore is initialized on every call, before the data source is asked for a connection.
		try {
			Connection conn;

			log.info(getClass(), "msg.dmt.db.adm.0003");

			// Initialize access to SecStore:
			initSecStore();

			// get open SQL connection:
			conn = getOpenSQLConnection(openSqlType);
			conn.setAutoCommit(autoCommit);

			log.info(getClass(), "msg.dmt.db.adm.0004", getSchemaName());

			return conn;

		} catch (Exception ex) {
			// Every failure is wrapped. Diagnostic exceptions pass through as they are, SQL errors
			// become DBSqlException and anything else becomes JavaException, so callers only ever
			// see DBConnectionException.
			DiagException diagE = null;
			if (ex instanceof DiagException) {
				diagE = (DiagException) ex;
			} else if (ex instanceof SQLException) {
				diagE = new DBSqlException((SQLException) ex);
			} else {
				diagE = new JavaException(ex);
			}

			log.error(getClass(), "msg.dmt.db.adm.0005");
			log.error(getClass(), diagE);

			throw new DBConnectionException(diagE);
		}

	}

	/**
	 * Initializes access to SecStore and throws SecStoreException in case of a problem
	 * 
	 * @throws SecStoreException
	 */
	private void initSecStore() throws SecStoreException {
		try {
			// These are static settings on SecStoreFS, shared by all descriptors, so the last call
			// wins.
			SecStoreFS.setSID(getOpenSqlDescriptor().getSystemId());
			SecStoreFS.setDefaultFilenames(getOpenSqlDescriptor().getSecStoreFile().getAbsolutePath(),
					getOpenSqlDescriptor().getSecStoreKeyFile().getAbsolutePath());

		} catch (InvalidStateException e) {
			trc.error(getClass(), "Error during connect: \"{0}\"", e.getMessage());
			throw new SecStoreException(e);
		}
	}

	/**
	 * Creates an Open SQL connection.
	 * 
	 * @param openSqlType
	 *            true, if Open SQL connection type is used. false - legal connection type (JDBC)
	 * @return Open SQL connection
	 * @throws OpenSQLConnectFailedException
	 *             error while connecting to jdbc data source
	 */
	private Connection getOpenSQLConnection(boolean openSqlType) throws OpenSQLConnectFailedException {
		try {
			// A new data source instance is created for each connection.
			OpenSQLDataSource openSQLDataSource = OpenSQLDataSource.newInstance();

			if (openSqlType) {
				openSQLDataSource.setConnectionType(1); // Open SQL
			} else {
				openSQLDataSource.setConnectionType(2); // legal JDBC
			}

			openSQLDataSource.setDataSourceName(getOpenSqlDescriptor().getDataSource());
			Connection con = openSQLDataSource.getConnection();
			return con;
		} catch (SQLException e) {
			trc.error(getClass(), "Caught exception {0}: {1}", e.getClass().getName(), e.getMessage());
			trc.error(getClass(), "Error during connect: \"{0}\"", e.getMessage());
			throw new OpenSQLConnectFailedException(e);
		}
	}

	/**
	 * Closes the Open SQL connection and then the connections of the base class.
	 */
	public synchronized void closeConnection() throws DBConnectionCloseException {

		// Close the OpenSQL connection
		try {
			// Nothing is done when no connection exists or when it is already closed.
			if (openSqlConnection != null && !openSqlConnection.isClosed()) {

				trc.info(this.getClass(), "Closing connection ...");
				openSqlConnection.close();

				log.info(this.getClass(), "msg.dmt.db.adm.0006");
			}
		} catch (SQLException e) {

			log.error(this.getClass(), "msg.dmt.db.adm.0007");

			DBSqlException dbEx = new DBSqlException(e);
			log.error(this.getClass(), dbEx);

			throw new DBConnectionCloseException(dbEx);

		} finally {

			// Runs even when closing fails, so the cached connection is dropped and the base class
			// connections still get closed. The next getOpenSQLConnection call opens a new one.
			openSqlConnection = null;
			super.closeConnection();
		}
	}
}
