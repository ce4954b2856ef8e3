package com.sap.sdt.dmt.ddicif;

import com.sap.dictionary.database.dbs.ICtNameTranslator;
import com.sap.dictionary.database.dbs.JddException;
import com.sap.dictionary.database.friendtools.FriendTools;
import com.sap.dictionary.database.friendtools.FriendToolsFactory;
import com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionChangeRule;
import com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionException;
import com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionFactory;
import com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionIF;
import com.sap.sdt.tools.tables.IndexIF;
import com.sap.sdt.tools.tables.IndexIteratorIF;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Implementation of <code>DictionaryDatabaseIF</code>
 */
public class DictionaryDatabase implements DictionaryDatabaseIF, MsgIdConstants {
	
	/** RCS $Id$ */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/DictionaryDatabase.java#1 $";
		
	private static TracerIF trc = TracerAdmin.getTracer();

	
	private Connection con = null;
	private FriendTools dictionaryTools = null;
	/**
	 * May be null. Null means no shadow names: the shadow RTO is the original RTO and shadow
	 * entries cannot be listed.
	 */
	private ICtNameTranslator translator = null;	
	private LoggerIF log = null;
	
	/** Creates a dictionary database proxy without a name translator.
	 *  @param con The database connection to be used.
	 *  @param logger The logger used to write log messages.
	 *  @throws InitializationException is thrown if the creation of the DictionaryBridge fails.
	 **/
	public DictionaryDatabase (Connection con, LoggerIF logger) throws InitializationException {
		// Passes a null translator, so getShadowRtoName returns the original RTO name and
		// getShadowDictionaryEntries always throws, which makes switchDdicEntries fail.
		this(con, null, logger);
	}

	/**
	 * Creates a dictionary database proxy.
	 * @param con The database connection to be used.
	 * @param translator An optional name translator may be specified to translate dictionary internal names to shadow names.
	 * @param logger The logger used to write log messages.
	 * @throws InitializationException is thrown if the creation of the DictionaryBridge fails.
	 */
	public DictionaryDatabase (Connection con, ICtNameTranslator translator, LoggerIF logger) throws InitializationException {
		this.con = con;
		this.log = logger;
		this.translator = translator;
		try {
			// The JddException is wrapped, so a constructor that returns always has
			// dictionaryTools set.
			this.dictionaryTools = FriendToolsFactory.getInstance(con, translator);
		} catch (JddException e) {
			throw new com.sap.sdt.dmt.ddicif.InitializationException(e);
		}
	}

	public LoggerIF getLogger() {
		return this.log;
	}
	
	public void setLogger(LoggerIF logger) {
		this.log = logger;
	}
	
	/**
	 * Creates a new table with a certain name and table description.
	 */
	public boolean createTable(String tableName, File configFile) throws TableCreateException {
		
		try {
			// A missing file fails in FileInputStream and is reported as a TableCreateException
			// for tableName. The TableCreateException from the stream overload is itself a
			// DiagException, so it becomes the child of a second one for the same table.
			return this.createTable(tableName, new FileInputStream(configFile));
		} catch (DiagException diagEx) {
			throw new com.sap.sdt.dmt.ddicif.TableCreateException(tableName, diagEx);
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.TableCreateException(tableName, new JavaException(ex));
		}
	}
	
	/**
	 * Creates a new table with a certain name and table description.
	 */
	public boolean createTable(String tableName, File jarFile, String jarEntry) throws TableCreateException {
		
		try {
			JarFileExtractor extractor = new JarFileExtractor(jarFile);
			return this.createTable(tableName, extractor.getJarEntry(jarEntry));
			
		} catch (DiagException diagEx) {
			throw new com.sap.sdt.dmt.ddicif.TableCreateException(tableName, diagEx);
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.TableCreateException(tableName, new JavaException(ex));
		}	

		
	}
	
	/**
	 * Throws a {@link TableCreateException} if something goes wrong.
	 */
	protected boolean createTable(String tableName, InputStream in) throws TableCreateException {
		
		try {
			// A false result raises no exception. Only true logs MDDIC0005. Every exception,
			// DiagException included, is wrapped in a JavaException.
			boolean result = this.dictionaryTools.createTable(tableName, in);
			
			// if everything went fine
			if (result) {
				log.info(this.getClass(), MDDIC0005, tableName);
			}
			
			return result;
			
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.TableCreateException(tableName, new JavaException(ex));
		}
	}

	/**
	 * Modifies a table with a certain name. The description is passed using an archive. The archive must contain
	 * the table description in XML represented in DDicTable.dtd. The archive is given by a file and the entry.  
	 */
	public boolean modifyTable(String tableName, File jarFile, String jarEntry) throws TableModifyException {
		
		try {
			JarFileExtractor extractor = new JarFileExtractor(jarFile);
			return this.modifyTable(tableName, extractor.getJarEntry(jarEntry));
			
		} catch (DiagException diagEx) {
			throw new com.sap.sdt.dmt.ddicif.TableModifyException(tableName, diagEx);
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.TableModifyException(tableName, new JavaException(ex));
		}	

	}
	
	/**
	 * Modifies a table with a certain name. The description is passed using an archive. The archive must contain
	 * the table description in XML represented in DDicTable.dtd. To specify the entry of within the archive 
	 * pass an InputStream to the corresponding archive entry. 
	 */
	public boolean modifyTable(String tableName, InputStream in) throws TableModifyException {
		
		try {
			
			// Same contract as createTable: false is returned silently, and only true logs
			// MDDIC0021.
			boolean result = this.dictionaryTools.modifyTable(tableName, in);
			
			// if everything went fine
			if (result) {
				log.info(this.getClass(), MDDIC0021, tableName);
			}
			
			return result;
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.TableModifyException(tableName, new JavaException(ex));
		}				
	}	
	
	/** Changes the name (runtime name) of the <code>DbTableDescriptionIF</code>. 
	 *  Original names are replaced by corresponding shadow names. 
	 *  @param desc The table description.
	 *  @param table The table to be changed in the description.
	 *  @throws DbTableDescriptionException is thrown if an exception occurs during modifying the description.
	 **/
	private void changeTableDescription(DbTableDescriptionIF desc, TableIF table) throws DbTableDescriptionException {
		// The default direction is toShadow: destination table and index names are replaced by
		// shadow names.
		this.changeTableDescription(desc, table, true);
	}
	
	/**
	 * Changes the name (runtime name) of the <code>TableIF</code>. Original names are replaced by corresponding shadow names,
	 * or shadow names by original names if <code>toShadow</code> is <code>false</code>.
	 */
	private void changeTableDescription(DbTableDescriptionIF desc, TableIF table, boolean toShadow) throws DbTableDescriptionException {
		
		// create a description change rule for the main table
		DbTableDescriptionChangeRule changeRule = new DbTableDescriptionChangeRule(
				toShadow ? table.getDestinationTableName() : table.getShadowName(), log);
		// The direction picks both ends. toShadow maps destination name to shadow name, and the
		// reverse maps shadow name to destination name.
		changeRule.setToTableName(toShadow ? table.getShadowName() : table.getDestinationTableName());
		log.info(this.getClass(), MDDIC0007, new Object[] { changeRule.getToTableName(), changeRule.getFromTableName() });
		
		// Tables without indexes get only the table rename.
		if (table.hasIndexes()) {
			IndexIteratorIF it = table.indexIterator();
			while (it.hasNext()) {
				IndexIF index = it.next();
				if (toShadow) {
					changeRule.addIndexNames(index.getName(), index.getShadowName());
				} else {
					changeRule.addIndexNames(index.getShadowName(), index.getName());
				}
				
				log.info(this.getClass(), MDDIC0008, new Object[] { 
						changeRule.getToTableName(), index.getShadowName(), 
						changeRule.getFromTableName(), index.getName() });				
			}
		}

		// The rule is applied once, after every index pair has been added, so it must be complete
		// before this call.
		desc.changeNames(changeRule);
	}
	
	/**
	 * Writes the table description to the database table which is specified by the shadow name of the {@link TableIF}.
	 */
	public boolean writeShadowTable(TableIF table, File jarFile, String jarEntry) throws ShadowTableWriteException {
		trc.entering(this.getClass(), "writeShadowTable");
		
		try {

			// Add shadow entry
			DbTableDescriptionIF desc = DbTableDescriptionFactory.getDbTableDescription(jarFile, jarEntry);
			log.info(this.getClass(), MDDIC0006, new Object[] { table.getName(), jarFile.getAbsolutePath(), jarEntry });
			
			// The description is renamed before writing, so the entry stored under the shadow name
			// describes the shadow table and its indexes.
			changeTableDescription(desc, table);
			// write description to database
			trc.info(this.getClass(), "Writing shadow table "+table.getShadowName());
			
			// Only DbTableDescriptionException is caught here. A false from xmlWrite is returned
			// without a log message.
			boolean result = this.dictionaryTools.xmlWrite(table.getShadowName(), desc.getInputStream());
			
			// if everything went fine
			if (result) {
				log.info(this.getClass(), MDDIC0010, table.getShadowName(), table.getShadowName() );
			}
			
			return result;
			
		} catch (DbTableDescriptionException e) {
			throw new com.sap.sdt.dmt.ddicif.ShadowTableWriteException(table.getShadowName(), e);
		}		
	}
	
	/**
	 * Creates the shadow table and writes the original runtime entry under the destination table name.
	 */
	public boolean createShadowTable(TableIF table, File jarFile, String jarEntry) throws ShadowTableCreateException {
					
		try {
			trc.entering(this.getClass(), "createShadowTable");
			
			// Add shadow entry
			DbTableDescriptionIF desc = DbTableDescriptionFactory.getDbTableDescription(jarFile, jarEntry);
			log.info(this.getClass(), MDDIC0006, new Object[] { table.getName(), jarFile.getAbsolutePath(), jarEntry });
			// Same rename as writeShadowTable: the table is created from the shadow-named
			// description.
			changeTableDescription(desc, table);
			trc.info(this.getClass(), "Creating shadow table "+table.getShadowName());
			// Failures surface as a TableCreateException. Being a DiagException, it is caught
			// below and nested into a ShadowTableCreateException.
			boolean result = this.createTable(table.getShadowName(), desc.getInputStream());
			
			// if everything went fine with the creation of the table with shadow name...
			if (!result) {
				// If creation fails, no runtime entry is written under the destination name.
				return result;
			}
			log.info(this.getClass(), MDDIC0009, table.getShadowName());
			
			// ... write the runtime object read from file ....
			trc.info(this.getClass(),"Writing shadow runtime entry "+table.getDestinationTableName());
			// The jar entry is read a second time to get the unrenamed description, which is
			// written under the destination table name.
			JarFileExtractor extractor = new JarFileExtractor(jarFile);
			InputStream in = extractor.getJarEntry(jarEntry);
			boolean written = this.dictionaryTools.xmlWrite(table.getDestinationTableName(), in);
			in.close();
			
			// if everything went fine
			log.info(this.getClass(), MDDIC0010, table.getShadowName(), table.getDestinationTableName());			
			
			trc.exiting(this.getClass());
			
			// ... and return 'everything went fine'
			return written;
			
			
		} catch (DiagException diagEx) {
			throw new com.sap.sdt.dmt.ddicif.ShadowTableCreateException(table.getShadowName(), diagEx);
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.ShadowTableCreateException(table.getShadowName(), new JavaException(ex));
		}				
	}
	
	/**
	 * Removes a dictionary entry.
	 */
	public boolean removeDictionaryEntry(String tableName) {
		
		// No exception handling: the boolean from xmlDelete is passed through unchanged.
		boolean result = this.dictionaryTools.xmlDelete(tableName);
		return result;
	}
	
	/**
	 * Switches Dictionary entries
	 */
	public void switchDdicEntries(TableListIF tableList) throws com.sap.sdt.dmt.ddicif.DictionaryDatabaseException {
				
		// remove entries with shadow table names
		removeShadowEntries(tableList);

		// create the corresponding entries
		copyEntries(tableList);			
	}
	
	/**
	 * Adds the original table to the shadow RTO.
	 */
	public void addOriginalEntry(TableIF table) throws com.sap.sdt.dmt.ddicif.ShadowTableWriteException {
		
		try {
			String xmlValue = this.dictionaryTools.xmlRead(table.getShadowName());
			
			// No stored entry under the shadow name. This exception is a DiagException, so the
			// catch below nests it in a ShadowTableWriteException with MDDIC0023.
			if (xmlValue == null) {
				throw new com.sap.sdt.dmt.ddicif.ShadowTableWriteException("msg.dmt.ddic.0024", new String[] {table.getShadowName(), this.getShadowRtoName() });
			}
			
			XMLElementIF elem = XMLAdmin.createXMLElement(new StringReader(xmlValue));
			DbTableDescriptionIF desc = DbTableDescriptionFactory.getDbTableDescription(elem);
			// toShadow is false, so shadow table and index names are mapped back to destination
			// names.
			changeTableDescription(desc, table, false);
			// A false result raises an exception, which is wrapped in a ShadowTableWriteException below.
			boolean written = dictionaryTools.xmlWrite(table.getDestinationTableName(), desc.getInputStream());
			if (!written) {
				throw new IllegalStateException("Writing entry " + table.getDestinationTableName() + " failed");
			}
			
			// if everything went fine
			log.info(this.getClass(), MDDIC0010, table.getShadowName(), table.getDestinationTableName());			
			
			
		} catch (DiagException diagEx) {
			throw new com.sap.sdt.dmt.ddicif.ShadowTableWriteException(table.getShadowName(), diagEx);
		} catch (Exception ex) {
			throw new com.sap.sdt.dmt.ddicif.ShadowTableWriteException(table.getShadowName(), new JavaException(ex));
		}	
	}	
	
	/** 
	 *  Deletes runtime entries with shadowNames, except those of destination tables.
	 *  @throws RemoveShadowException is thrown if the shadow entries cannot be selected.
	 **/
	protected void removeShadowEntries(TableListIF tableList) throws com.sap.sdt.dmt.ddicif.RemoveShadowException {
		
		trc.entering(this.getClass(), "removeShadowEntries");
		
		String shadowRtoName = getShadowRtoName();
		int numberRemoved = 0;
		
		String[] shadowEntries = null;
		try {
			// Always fails without a translator, since shadow entries cannot be listed then.
			shadowEntries = this.getShadowDictionaryEntries();
		} catch (SelectDictionaryNamesException e) {
			throw new com.sap.sdt.dmt.ddicif.RemoveShadowException(shadowRtoName, e);
		}
		
		log.info (this.getClass(), MDDIC0017, new Object[] { "" + shadowEntries.length, shadowRtoName });
		
		// check all entries in the shadow RTO
		for (int i = 0; i < shadowEntries.length; i++) {
			String entryName = shadowEntries[i];
			
			if (tableList.containsDestinationTable(entryName)) {
				
				// entries belonging to a destination table are kept
				log.info(this.getClass(), MDDIC0022, entryName);
					
			} else {
				
				// remove every shadow entry from backup RTO
				boolean deleted = this.dictionaryTools.xmlDelete(entryName);

				if (deleted) {
					numberRemoved++;
					log.info(this.getClass(), MDDIC0016, new Object[] {shadowRtoName, entryName});
				} 
			}
		}
		
		// The count covers only deletions that returned true. For example, 10 listed entries, 2
		// destination tables and 1 failed delete log 7.
		log.info(this.getClass(), MDDIC0015, "" + numberRemoved, shadowRtoName);

		trc.exiting(this.getClass());
	}	
	
	/** Copies all runtime entries except the switch tables.
	 */
	protected void copyEntries(TableListIF tableList) throws com.sap.sdt.dmt.ddicif.CopyException {
		
		trc.entering(this.getClass(), "copyEntries");
		
		String fromRtoName = getOriginalRtoName();
		String toRtoName = getShadowRtoName();
				
		try {
			// A SelectDictionaryNamesException here is a DiagException and is rethrown as
			// CopyException with both RTO names.
			String[] allEntryNames = getOriginalDictionaryEntries();
			log.info(this.getClass(), MDDIC0017, new Object[] { "" + allEntryNames.length, fromRtoName });
			
			// create a list of all entries to be copied.
			List<String> entries = new ArrayList<String>();
			for (int i = 0; i < allEntryNames.length; i++) {
				String entryName = allEntryNames[i];
				
				// Switch tables are never copied. Every other entry is copied, including those of
				// destination tables.
				if (tableList.isSwitchTable(entryName)) {
					
					// ignore every switch table
					log.info (this.getClass(), MDDIC0018, entryName);
					
				} else {
					
					entries.add(entryName);

				}				
			}
			
			// copy the entries to toRTO
			String[] entryNames = entries.toArray(new String[] {});
			this.dictionaryTools.xmlCopy(entryNames);
			
			// The count logged is the number of names passed to xmlCopy.
			log.info(this.getClass(), MDDIC0019, new Object[] { "" +entryNames.length, fromRtoName, toRtoName });
			
			trc.exiting(this.getClass());
			
		} catch (DiagException e) {
			throw new com.sap.sdt.dmt.ddicif.CopyException(fromRtoName, toRtoName, e);
		}		
	}

	/**
	 * Without a translator, dictionaryTools already reads original names. Otherwise a second,
	 * untranslated FriendTools is built on the same connection on every call.
	 */
	protected String[] getOriginalDictionaryEntries() throws com.sap.sdt.dmt.ddicif.SelectDictionaryNamesException {
		
		if (this.translator == null) {
			return this.dictionaryTools.getNames();
		}
		
		try {
			FriendTools originalTools = FriendToolsFactory.getInstance(con);
			return originalTools.getNames();
		} catch (JddException e) {
			throw new com.sap.sdt.dmt.ddicif.SelectDictionaryNamesException("msg.dmt.ddic.0025", new String[] {}, e);
		}		
	}
	
	/**
	 * Shadow entries exist only with a translator. Without one this throws message 0026 with no
	 * parameters.
	 */
	protected String[] getShadowDictionaryEntries() throws com.sap.sdt.dmt.ddicif.SelectDictionaryNamesException {
		
		if (this.translator == null) {
			throw new com.sap.sdt.dmt.ddicif.SelectDictionaryNamesException("msg.dmt.ddic.0026", new String[] {});
		} else {
			return this.dictionaryTools.getNames();
		}
	}
	
	/**
	 * Fixed name of the original runtime object table. The shadow RTO name is derived from it.
	 */
	protected String getOriginalRtoName() {
		return "BC_DDDBTABLERT";
	}
	
	/**
	 * The shadow RTO name is the translated original name. Without a translator both names are the
	 * same.
	 */
	protected String getShadowRtoName() {
		
		if (this.translator == null) {
			return getOriginalRtoName();
		} else {
			return this.translator.translate(getOriginalRtoName());
		}
	}	
	
}
