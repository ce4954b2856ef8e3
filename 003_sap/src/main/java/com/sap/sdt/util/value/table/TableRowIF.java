package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Interface of a row of the table. The row contains the different
 * attribute values (per column).
 *
 */
public interface TableRowIF extends TableColumnsIF {

    /**
     * TableRowMacroProvider checks column names against this description before reading a value.
     */
    TableDescriptionIF getTableDescription ();

    /**
     * TableModel.setValueAt passes this key to TableIF.setValue to locate the row it has just
     * read.
     */
    public TableKeyIF getKey();

    /**
     * Add a value of a column to the row. The given columns are given in the
     * same order as given in the table description.
     */
    public void add(String value);

    /**
     * This method supports the comparison of TableRows.
     */
    public int compareTo(TableRowIF other);

    // Each TableRow must be able to represent its self as a XMLElement.
    // This is needed if you want to represent a table list based on the
    // TableIF interface as XMLElement.
    public XMLElementIF serialize (XMLElementIF rootElem)
            throws ValueSerializeException;

    // row must support the clone operation
    public Object clone();


}
