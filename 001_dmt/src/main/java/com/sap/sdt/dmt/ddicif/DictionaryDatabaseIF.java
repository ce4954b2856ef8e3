package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.io.InputStream;

/** An interface for a proxy component for the DDIC database.
 */
public interface DictionaryDatabaseIF extends LoggingEnabledIF {

	/** RCS $Id$ **/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/DictionaryDatabaseIF.java#1 $";
	
	/** Removes a dictionary entry.
	 *  @param tableName The name of the RTO to be deleted.
	 *  @return <code>true</code> if the deletion was successful.
	 **/
	public boolean removeDictionaryEntry(String tableName);
	
	/** Creates a table with runtime name <tt>tableName</tt> using the XML description file <tt>configFile</tt>.
	 */
	public boolean createTable(String tableName, File configFile) throws TableCreateException;

	/** Creates a table with runtime name <tt>tableName</tt> using the XML description in entry <tt>jarEntry</tt> of <tt>jarFile</tt>.
	 */
	public boolean createTable(String tableName, File jarFile, String jarEntry) throws TableCreateException;

	/** Modifies a table with runtime name <tt>tableName</tt> using the XML description read from <tt>in</tt>.
	 */
	public boolean modifyTable(String tableName, InputStream in) throws TableModifyException;

	/** Modifies a table with runtime name <tt>tableName</tt> using the XML description in entry <tt>jarEntry</tt> of <tt>jarFile</tt>.
	 */	
	public boolean modifyTable(String tableName, File jarFile, String jarEntry) throws TableModifyException;
	
	/** Creates the shadow table of <tt>table</tt> using the XML description in entry <tt>jarEntry</tt> of <tt>jarFile</tt>.
	 */
	public boolean createShadowTable(TableIF table, File jarFile, String jarEntry) throws ShadowTableCreateException;
	
	/** Writes the shadow table description of <tt>table</tt> to the dictionary.
	 *  @param table The corresponding database table.
	 *  @param jarFile A jar containing the original ddic description.
	 *  @param jarEntry The entry ddic description within the jar.
	 *  @return <code>true</code> if the write succeeded.
	 */
	public boolean writeShadowTable(TableIF table, File jarFile, String jarEntry) throws ShadowTableWriteException;
	
	/** Removes the shadow entries and copies the original entries except the switch tables.
	 */
	public void switchDdicEntries(TableListIF tableList) throws DictionaryDatabaseException;	
	
	/** Reinstalls the original table.
	 */
	public void addOriginalEntry(TableIF table) throws ShadowTableWriteException;
}
