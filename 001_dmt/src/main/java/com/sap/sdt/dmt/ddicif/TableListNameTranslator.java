package com.sap.sdt.dmt.ddicif;

import com.sap.dictionary.database.dbs.ICtNameTranslator;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * A Table list is used to translate table names to shadow names.
 */
public class TableListNameTranslator implements ICtNameTranslator {

	/**
	 * All lookups in translate go to this list. Names it does not know pass through unchanged.
	 */
	protected TableListIF tables = null;
	
	protected static TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Constructs a new name translator based on a <code>TableListIF</code> instance.
	 */
	public TableListNameTranslator(TableListIF tables) {
		this.tables = tables;
	}
	
	/**
	 * Translates a dictionary internal name into a shadow name.
	 * @param fromName The name to be translated; returned unchanged if no table is known for it.
     */
	public String translate(String fromName) {
		trc.debug(this.getClass(), "translating name:"+fromName);
		// An unknown name is returned as is. For example, the RTO name in
		// DictionaryDatabase.getShadowRtoName stays unchanged unless the list holds a table by
		// that name.
		TableIF table = this.tables.getTable(fromName);
		
		if (table != null ) { 
			trc.debug(this.getClass(),"translated name is:"+table.getShadowName());
			return table.getShadowName();
		}
		trc.debug(this.getClass(),"translated name is:"+fromName);
		return fromName;
	}
}
