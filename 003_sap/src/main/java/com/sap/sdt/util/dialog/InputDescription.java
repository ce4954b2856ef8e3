package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.value.ValueTypeMismatchException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.text.DecimalFormat;

/**
 * Describes the radio buttons for an exclusive selection dialog.
 * 
 * @version $Id:
 * //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InputDescription.java#2 $
 */
public class InputDescription {

	/** RCS version of this class */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InputDescription.java#2 $";

	public static final String INDEX = "INDEX";
	public static final String LABEL = "LABEL";
	public static final String VARIABLE = "VARIABLE";

	/**
	 * Create an empty description.
	 * 
	 * @param name
	 */
	public InputDescription(String name) {
		this.name = name;
		// The table columns are INDEX, LABEL and VARIABLE.
		this.value = 
			new StringTable(new String[] { INDEX, LABEL, VARIABLE}, 1);
		// Column positions are looked up by name, so getAll does not depend on the column order of
		// a table that came from the handler.
		setColumnIndexVariables();
	}


	/**
	 * Create a description backed by the StringTable variable of the handler.
	 * 
	 * @param handler
	 * @param name
	 */
	public InputDescription(DialogAdapterIF handler, String name)
		throws DialogVariableNotFoundException,	ValueTypeMismatchException {
		this.name = name;
		final DialogVariableIF var = handler.getVariableE(name);
		// Only a StringTable value is accepted. Any other value, including null, raises a type
		// mismatch that names the actual type.
		if (var.getValue() instanceof StringTable) {
			this.value = (StringTable)var.getValue();
			setColumnIndexVariables();
		} else {
			throw new ValueTypeMismatchException(var.getType(), "StringTable");
		}
	}

	
	public String getName() {
		return name;
	}
	
	
    /**
	 * Add a radio button description.
	 * 
	 * @param label
	 * @param varName
	 */
	public void add(String label, String varName) {
		add(new Entry(label, varName));
	}
	
	
	/**
	 * Add a radio button description.
	 * 
	 * @param entry
	 */
	public void add(Entry entry) {
		StringTableRowIF row = value.getStringRow();
		// The index is the one-based row position, padded to ten digits. For example, the third
		// row gets "0000000003", so comparing indexes as strings gives numeric order.
		row.add(getNextIndex());
		row.add(entry.label);
		row.add(entry.varName);
		
		value.add(row);
	}

	
	public void clear() {
		// After clear the numbering restarts at "0000000001", because the index is derived from
		// the row count.
		value.clear();
	}

	
	/**
	 * Get all radio button descriptions in table order.
	 * 
	 * @return
	 */
	public Entry[] getAll() {
		// The INDEX column is not read back. Entry order is the table's row order.
		Entry[] result = new Entry[value.size()];
		
		StringTable.StringRowIterator it = value.stringRowIterator();
		int i = 0;
		while (it.hasNext()) {
			StringTableRowIF row = it.next();
			result[i] = new Entry(row.getString(labelIndex), row.getString(variableIndex));
			i++;
		}

		return result;
	}
	
	
	public StringTable getStringTable() {
		return this.value;
	}
	
	
	/**
	 * Helper method. Adds a StringTable variable to the handler.
	 * 
	 * @param name
	 * @param handler
	 * @return true, if the variable was added, false otherwise.
	 */
	public static boolean addVariable(String name, DialogAdapterIF handler) {
		StringTable value = new StringTable(new String[] { INDEX, LABEL, VARIABLE}, 1);
		return handler.addVariable(name, value);
	}

	
	/**
	 * Entry is an inner class, not a static one, so creating an Entry needs an enclosing
	 * InputDescription instance.
	 */
	public class Entry {
		public String label;
		public String varName;
		
		public Entry(String label, String varName) {
			this.label = label;
			this.varName = varName;
		}
	}


	//---------------------------------------------------------------------------
	// INTERNALS
	//---------------------------------------------------------------------------

	private String name;
	private StringTable value;
	private int labelIndex;
	private int variableIndex;
	
	
	private String getNextIndex() {
		// The index is derived from the row count, not from the largest existing index. With two
		// rows, for example, the next index is "0000000003".
		int index = value.size() + 1;
		
		DecimalFormat df = new DecimalFormat("0000000000");
		return df.format(index);
	}
	
	
	private void setColumnIndexVariables() {
		this.labelIndex = this.value.getColumnIndex(LABEL);
		this.variableIndex = this.value.getColumnIndex(VARIABLE);
	}
}
