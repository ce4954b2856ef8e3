package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * This abstract class implements columns that contain values of same type.
 * The class is for example used as a base class for the classes
 * {@linkplain com.sap.sdt.util.value.table.ObjectColumns ObjectColumns}
 * {@linkplain com.sap.sdt.util.value.table.StringColumns StringColumns}.
 */
abstract class AbstractTableColumns implements TableColumnsIF {

    /**
     * Constructs a group of columns */
    AbstractTableColumns(TableDescriptionIF desc, Object[] columnValues) {

        // Both fields are assigned before the check, because check reads the count and the values
        // through this object. The array is stored as given, not copied, so the caller's later
        // writes to it show up in this group.
        this.desc = desc;
        this.columnValues = columnValues;
        // A row must have as many values as the description has columns; any other group must have
        // as many as it has key columns. Each non-null value must match its column type exactly.
        desc.check(this);
    }

    /** Description of the table the group belongs to. */
    protected TableDescriptionIF desc;

    /** Values of the columns. */
    protected Object[] columnValues;

    /**
     * Returns the number of columns.
     * 
     * @return the number of columns.
     */
    public final int getNumberColumns() {

        // The count comes from the array, not from the description; the constructor check makes
        // the two agree.
        return columnValues.length;
    }

    /**
     * Returns the group's Objects.
     * 
     * @return the group's Objects.
     */
    public final Object[] getColumnValues() {
        
        // The internal array itself is returned. Writing into it changes this group and bypasses
        // the type check.
        return columnValues;
    }

    /**
     * Returns the value at the specified column.
     * 
     * @param columnIndex the column number (0, ..)
     * @return the value at the specified column.
     * @throws IllegalArgumentException if the column index is not valid.
     */
    public final Object get(int columnIndex) {

        return columnValues[columnIndex];
    }

    /**
     * Sets the value of the column with given index.
     * 
     * @param columnIndex the index of the column that has to be set.
     * @param value the new value.
     * @throws IllegalArgumentException if the column index is not valid.
     */
    public void set(int columnIndex, Object value) throws IllegalArgumentException {
    
        // The value is checked against the column type before it is stored, so a rejected value
        // leaves the cell unchanged.
        desc.check(columnIndex, value);
        columnValues[columnIndex] = value;
    }

    /**
     * Compares this group with the specified group for order.
     * Returns a negative integer, zero, or a positive integer as this group
     * is less than, equal to, or greater than the specified group.
     * 
     * @param col the group to be compared.
     * 
     * @return a negative integer, zero, or a positive integer as this group
     *         is less than, equal to, or greater than the specified group.
     */
    protected int compareTo(TableColumnsIF col) {
                    
        // Cells are compared in pairs up to the shorter length, and the first unequal pair
        // decides. Extra trailing columns are not looked at: [a, b] compared with [a] gives 0.
        int minSize = Math.min(getNumberColumns(), col.getNumberColumns());
        for (int i=0; i < minSize; i++) { 

            // TableCellValue supplies equality and ordering for the raw cell objects.
            TableCellValue thisValue = new TableCellValue(get(i));
            TableCellValue otherValue = new TableCellValue(col.get(i));
            
            if (! thisValue.equals(otherValue)) {
                return thisValue.compareTo(otherValue);
            }
        }
            
        return 0;
    }

    /**
     * Returns a string representation of the current group.
     * 
     * @return a string representation of the current group.
     */
    public final String toString() {

        StringBuffer b = new StringBuffer();
        b.append("[");

        for (int i=0; i<getNumberColumns(); i++) {
            b.append(get(i));
            // A comma goes only between values: cells a and b give "[a,b]".
            if (i < getNumberColumns()-1) {
                b.append(",");
            }
        }
        b.append("]");
        return b.toString();
    }

    // ----------------------
    // Extended methods
    // ----------------------

    /**
     * Returns the description of the table of the current group.
     * 
     * @return the description of the table of the current group.
     */
    public final TableDescriptionIF getTableDescription() {
        
        return desc;
    }

    /**
     * Returns the value of the column with specified name.
     * 
     * @param columnName the name of the column.
     * 
     * @return the value of the column with specified name.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    public final Object get(String columnName) {
        
        return get(desc.getColumnIndex(columnName));
    }

    /**
     * Sets the value of the column with given name.
     * 
     * @param columnName the name of the column.
     * @param value the new column value.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    protected void set(String columnName, Object value) throws IllegalArgumentException {
        
        set(desc.getColumnIndex(columnName), value);
    }    

    /**
     * Sets the String value of the column with given index.
     * 
     * @param columnIndex the index of the column that has to be set.
     * @param value the new string value.
     * @throws IllegalArgumentException if the column index is not valid.
     */
    public final void set(int columnIndex, String value) {

        columnValues[columnIndex] = value;
    }    

    /**
     * Sets the String value of the column with given name.
     * 
     * @param columnName the name of the column.
     * @param value the new column value.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    public final void set(String columnName, String value) {

        set(desc.getColumnIndex(columnName), value);
    }    

    /**
     * Returns the string value at the specified column.
     * 
     * @param columnIndex the column number (0, ..)
     * @return the string value at the specified column.
     * @throws IllegalArgumentException if the column index is not valid.
     */
    public final String getString(int columnIndex) {

        // The cast throws ClassCastException if the cell holds a value that is not a String.
        return (String) get(columnIndex);
    }

    /**
     * Returns the string value of the column with the given name.
     * 
     * @param columnName the name of the column.
     * @return the string value of the column with the given name.
     */
    public final String getString(String columnName) {
        
        return (String) get(columnName);
    }    

    // ------------------------------------
    // XML Serialisierung / Deserialisierung
    // ------------------------------------

    /**
     * Returns the type of the expression. The type if used to retrieve the appropriate
     * locale specific message from the message pool.
     *
     * @return the value type.
     *
     * @see com.sap.sdt.util.diag.WrongSyntaxException
     */
    abstract protected String getType();

     /**
     * Reads the state of the object from the XML representation
     * stored in the node.<br>
     * The XML tree beneath the rootElem represents the state of the object.
     *
     * @param rootElem the XML representation of the object's state.
     *
     * @exception ValueDeserializeException if de-serialisation fails.
     */
    public final void deserialize(XMLElementIF rootElem) throws ValueDeserializeException {

        try {
            int i = 0;

            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {

                // Get next value.
                XMLElementIF subElem = (XMLElementIF) it.next();
                // The i-th sub-element is read with the type of column i, so the XML must list
                // values in column order. Every value read passes through set and its type check.
                // If there are fewer sub-elements than columns, the remaining cells keep their
                // previous values.
                String type = com.sap.sdt.util.value.ValueFactory.getValueType(desc.getColumnType(i));
                Object value = com.sap.sdt.util.value.ValueFactory.deserializeValue( type, subElem);
                set(i, value);
                i++;
            }
        } catch (DiagException ex) {
            // Diagnostic failures are rethrown together with this group's type.
            throw new ValueDeserializeException(getType(), ex);
        }
    }

    /**
     * Serialisizes the value of the table into the specified XML element which represents
     * a table row (root element, value element, ...).
     * Returns the modified XML element.
     * @param elem the XML element representing the table that has to be serialized.
     * @return the modified XML element.
     * @throws ValueSerializeException
     */
    protected XMLElementIF serializeValue(XMLElementIF elem) throws ValueSerializeException {
        
        // Uses "ObjectValue" as the element name for each column value.
        return serializeValue( elem, "ObjectValue");
    }


    /**
     * Serialisizes the value of the group into the specified XML element which represents
     * a table row (root element, value element, ...).
     * Returns the modified XML element.
     * @param elem the XML element representing the boolean group
     * that has to be serialized.
     * @param elemName the name of the subelements that shall be added to the element
     * for each value in the group. 
     * @return the modified XML element.
     * @throws ValueSerializeException
     */
    protected final XMLElementIF serializeValue(XMLElementIF elem, String elemName) throws ValueSerializeException {
        try {
                        
            // One element is written per column in index order, which is the order deserialize
            // reads them back.
            for (int i=0; i < getNumberColumns(); i ++) {
                XMLElementIF subElem = XMLAdmin.createXMLElement();
                subElem.setName(elemName);
                com.sap.sdt.util.value.ValueFactory.serializeValue(get(i), subElem);
                elem.add( subElem);
            }
            
            return elem;
        } catch (DiagException ex) {
            throw new ValueSerializeException(getType(), ex);
        }
    }

}
