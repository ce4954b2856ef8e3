package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.value.AbstractValue;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * This abstract class implements table descriptions, where the column values shall  
 * be of a specific type.
 * The class can be used as a base class for concrate versions of table descriptions.
 */
abstract class AbstractTableDescription extends AbstractValue implements TableDescriptionIF {

    /**
     * Constructs the table description with the given column names and the given number 
     * of key column. All columns are of type string. 
     * @param columnNames the descriptions of the columns (names)
     * @param numberKeyColumns the number of key columns
     */
    AbstractTableDescription(String[] columnNames, int numberKeyColumns) {
        // Every column gets the String class as its type.
        this( columnNames, getDefaultColumnTypes(columnNames.length), numberKeyColumns);
    }

    /**
     * Constructs the table description with the given column names, classes and the given 
     * number of key column.
     * @param columnNames the names of the columns
     * @param columnTypes the types of the columns (classes)
     * @param numberKeyColumns the number of key columns
     */
    AbstractTableDescription(String[] columnNames, Class[] columnTypes, int numberKeyColumns) {

        // The fields are assigned first, because getNumberColumns reads columnNames.
        this.columnNames     = columnNames;
        this.columnTypes     = columnTypes;
        this.numberKeyColumns = numberKeyColumns;

        int numberColumns = getNumberColumns();
        // There must be at least one column and one key column, and no more key columns than
        // columns. With 3 columns, numberKeyColumns may be 1 to 3; a value of 2 makes columns 0
        // and 1 the key.
        if (numberColumns < 1) {
            TableRowException ex = new TableRowException(
                    AbstractTableDescription.MIN_NUMBER_COLUMNS, numberColumns);
            throw new IllegalArgumentException( ex.getMessage());
        }
        if (numberKeyColumns < 1) {
            TableKeyException ex = new TableKeyException(
                    AbstractTableDescription.MIN_NUMBER_KEY_COLUMNS, numberKeyColumns);
            throw new IllegalArgumentException( ex.getMessage());
        }
        if (numberKeyColumns > numberColumns) {
            TableKeyException ex = new TableKeyException(
                    numberColumns, numberKeyColumns);
            throw new IllegalArgumentException( ex.getMessage());
        }
        // columnTypes needs at least as many entries as columnNames. A null type throws
        // NullPointerException.
        for (int i=0; i < columnNames.length; i++) {

            if (columnTypes[i] == null) {
                throw new NullPointerException();
            }
            
            String type = com.sap.sdt.util.value.ValueFactory.getValueType(columnTypes[i]); 
            // Only classes that ValueFactory maps to a value type name are accepted, because that
            // name is what serialize writes and deserialize reads back.
            if ("Unknown".equals(type)) {
                
                // Unknown column type
                TableColumnTypeException ex = new TableColumnTypeException(columnNames[i], columnTypes[i]);
                throw new IllegalArgumentException( ex.getMessage());
                
            }
        }
    }

    /**
     * Constructs the table description from XML. 
     * 
     * @param rootElem the XML element representing the table description.
     * 
     * @throws ValueDeserializeException if the deserialization fails.
     */
    AbstractTableDescription(XMLElementIF rootElem) throws ValueDeserializeException {
        // All fields are filled from the XML element.
        deserialize(rootElem);
    }

    /** 
     * Returns a new instance of the class representing
     * the column types. Creates one class instances for each column.
     * @param numberColumns the number of columns.
     */
    private static Class[] getDefaultColumnTypes(int numberColumns) {
        Class[] columnTypes = new Class[ numberColumns];
        for (int i=0; i < columnTypes.length; i++) {
            // The String class is looked up once and cached in the static field. Three columns
            // give an array of three String class entries.
            columnTypes[i] = AbstractTableDescription.stringClass == null 
	            ? AbstractTableDescription.stringClass = classForName("java.lang.String")
		            : 
	            AbstractTableDescription.stringClass;
        }
        return columnTypes;
    }
    
    // ---------------------------------------------------
    
    /** The names of the columns. */
    protected String[] columnNames;
    
    /** The types of the columns (as classes). */
    protected Class[] columnTypes;

    /** 
     * The number of key columns. 
     * The key columns are the first columns. */
    protected int numberKeyColumns; 

    /** 
     * Returns the index of the column with the given name. 
     * @param columnName
     * @return the index of the given column (0, ..) or (-1) 
     *         if the table does not contain the column.
     */
    public final int getColumnIndex(String columnName) {

        // Linear search in which the first match wins. Returns -1 if the name is absent; a null
        // name throws NullPointerException.
        for (int i=0; i < columnNames.length; i++) {
            if (columnName.equals(columnNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /** 
     * Returns the name of the column at the given index.
     * @return the name of the column at the given index.
     * @throws IllegalArgumentException if the index is out of range (index < 0 || index >= size()).
     */
    public final String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    /** 
     * Returns all the names of the columns.
     * The names correspond to the internally used column data structure.
     * The method is not supposed to be used by classes of other packages.
     * The array of column names must not be modified.
     *
     * @return all the names of the columns.
     */
    public final String[] getColumnNames() {
        // The internal array itself is returned.
        return columnNames;
    }
    
    /**
     * Returns true if the table contains a column with the given column name.
     * Returns false otherwise.
     * @param columnName the name of the column that has to be tested.
     * @return true if the table contains a column with the given column name, 
     *         false otherwise.
     */    
    public final boolean hasColumnName(String columnName) {

        for (int i=0; i < columnNames.length; i++) {
            if (columnName.equals(columnNames[i])) {
                return true;
            }
        }
        return false;
    }    

    /** 
     * Returns the number of columns of the table description.
     * @return the number of columns of the table description.
     */
    public final int getNumberColumns() {
        // The column count is the length of the names array.
        return columnNames.length;
    }

    /** 
     * Returns the number of key columns. 
     * The key columns are the columns with the smallest indices:
     * [0, numberKeyColumns-1].
     * 
     * @return the number of key columns.
     */
    public final int getNumberKeyColumns() {
        return numberKeyColumns;
    }

    /** 
     * Returns the class that all the elements in the column of the given 
     * position have to be instances of.
     * @return a class representing the type.
     * @throws IllegalArgumentException if the column index is not valid.
     */
    public Class getColumnType(int columnIndex) {
        return columnTypes[columnIndex];
    }

    /** 
     * Returns the classes that describe the column types.
     * The types correspond to the internally used column data structure.
     * The method is not supposed to be used by classes of other packages.
     * The array of column types must not be modified.
     * 
     * @return the classes that describe the column types.
     */
    public Class[] getColumnTypes() {
        return columnTypes;
    }
     
    /**
     * Checks the given column values for validity 
     * with respect to the table description.
     * If the value of a column is null, it will be ignored.
     *
     * @param values the column values.
     *
     * @exception IllegalArgumentException if the value is invalid.
     */
    public final void check( Object[] values) {
        for (int i=0; i<values.length; i++) {
            check( i, values[i]);
        }
    }

    /**
     * Checks the given changed column value for validity (value for a specific column)
     * with respect to the table description. If value is null, no test is done.
     *
     * @param index the column index.
     * @param value the new value.
     *
     * @exception IllegalArgumentException if the value is invalid.
     */
    public final void check( int index, Object value) {

        // Only null or an object whose class is exactly the column type is accepted. A subclass
        // instance is rejected, and null passes for any column.
        Class valueType = (value == null) 
                          ? null 
                          : value.getClass();
        Class columnType = getColumnType(index);
        
        if ((valueType != null) && (valueType != columnType)) {
            String columnName = getColumnName( index);
            TableColumnValueException ex = new TableColumnValueException( columnName, columnType, valueType);
            throw new IllegalArgumentException( ex.getMessage());
        }
    }

    /**
     * Checks the given changed row values or key values (or values for a specific column)
     * with respect to the table description.
     *
     * @param col the group.
     *
     * @exception IllegalArgumentException if an argument is invalid.
     */
    public void check( TableColumnsIF col) {

        // Any group that is not a TableRowIF is treated as a key. With 4 columns and 2 key
        // columns, a row needs 4 values and a key needs 2.
        if (col instanceof TableRowIF) {
            if (col.getNumberColumns() != getNumberColumns()) {
                TableRowException ex = new TableRowException(getNumberColumns(), col.getNumberColumns());
                throw new IllegalArgumentException( ex.getMessage());
            }
        } else {
            if (col.getNumberColumns() != getNumberKeyColumns()) {
                TableKeyException ex = new TableKeyException(getNumberKeyColumns(), col.getNumberColumns());
                throw new IllegalArgumentException( ex.getMessage());
            }
        }
        
        // After the count check, each value is checked against the type of the column at the same
        // index.
        check( col.getColumnValues());
    }
    
    /** Compares two table descriptions for equality
     *
     * Two table descriptions are equal if they have the same number of columns, the same
     * number of key columns, the same column names, the same column types.<br>
     *
     * @param table the other table description.
     *
     * @return true, if both descriptions are equal.
     */
    protected final boolean equals( TableDescriptionIF table) {
        if (getNumberColumns() != table.getNumberColumns()) {
            return false;
        }
        if (getNumberKeyColumns() != table.getNumberKeyColumns()) {
            return false;
        }
        // Names and types are compared by position, so the same columns in a different order are
        // not equal.
        for (int i=0; i < getNumberColumns(); i++) {
            if (! getColumnName(i).equals(table.getColumnName(i))) {
                return false;
            }
        }
        for (int i=0; i < getNumberColumns(); i++) {
            if (! getColumnType(i).equals(table.getColumnType(i))) {
                return false;
            }
        }
        return true;         
    }

    /**
     * Returns a string representation of the current table.
     * 
     * @return a string representation of the current table.
     */
    public String toString() {

        StringBuffer out   = new StringBuffer( "\n");

        String delim = "; ";
    
        for (int i=0; i < columnNames.length; i++) {
            out.append( columnNames[i] + ':');
            // Class.toString produces entries such as "Name:class java.lang.String; ".
            out.append( columnTypes[i] + delim);
        }
        out.append( "\n");

        return out.toString();
    }

    // ------------------------------------
    // XML Serialisierung / Deserialisierung
    // ------------------------------------

     /**
     * Reads the state of the object from the XML representation
     * stored in the root node.<br>
     * The XML tree beneath the specified rootElem represents the state of the object.
     *
     * @param rootElem the XML representation of the object's state.
     *
     * @exception ValueDeserializeException if de-serialisation fails.
     */
    private void deserialize(XMLElementIF rootElem) throws ValueDeserializeException {

        try {
            int numberColumns = 0;
            
            // A root element without sub-elements is a syntax error.
            if (! rootElem.hasSubElements()) {
                throw new WrongSyntaxException(
                        AbstractTableDescription.END_OF_EXPRESSION,
                        AbstractTableDescription.TABLE_DEFINITION);
            }
            
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {

                // Get next number or TableDefinition
                XMLElementIF subElem = (XMLElementIF) it.next();
                
                // Only TableDefinition is read here; row elements are left to the subclass. A
                // later TableDefinition replaces the arrays built from an earlier one.
                if (subElem.getName().equals("TableDefinition")) {
                    
                    // Read the number of columns
                    try {
                        // The arrays are sized from the declared count before any ColumnName is
                        // read. An XMLException while reading the attribute is reported as a
                        // syntax error that names the attribute.
                        numberColumns = Integer.parseInt( subElem.getAttrString( AbstractTableDescription.NUMBER_COLUMNS));
                        columnNames = new String[numberColumns];
                        columnTypes = new Class[numberColumns];
                    } catch (XMLException xmlE) {
                        WrongSyntaxException ex = new WrongSyntaxException(
                            AbstractTableDescription.END_OF_EXPRESSION,
                            AbstractTableDescription.NUMBER_COLUMNS);
                        throw ex;
                    }
                    
                    // Read the number of key columns
                    try {
                        numberKeyColumns = Integer.parseInt( subElem.getAttrString( AbstractTableDescription.NUMBER_KEY_COLUMNS));
                    } catch (XMLException xmlE) {
                        WrongSyntaxException ex = new WrongSyntaxException(
                            AbstractTableDescription.END_OF_EXPRESSION,
                            AbstractTableDescription.NUMBER_KEY_COLUMNS);
                        throw ex;
                    }

                    Iterator colIt = subElem.getSubElements();
                    int columnIndex = 0;
                    while (colIt.hasNext()) {
    
                        // Get next string from XML.
                        XMLElementIF colElem = (XMLElementIF) colIt.next();
                        // Only ColumnName children are counted; other children are skipped.
                        if (colElem.getName().equals("ColumnName")) {
                            // More column names than declared columns
                            if (columnIndex >= numberColumns) {
                                WrongSyntaxException ex = new WrongSyntaxException(
                                        AbstractTableDescription.COLUMN_NAME,
                                        AbstractTableDescription.END_OF_EXPRESSION);
                                throw ex;
                            }
                            columnNames[columnIndex] = colElem.getContent();
                            // If reading the type attribute throws XMLException, the column
                            // becomes a String column.
                            try {
                                Class clazz = com.sap.sdt.util.value.ValueFactory.getValueClass(colElem.getAttrString("type"));
                                columnTypes[columnIndex] = clazz;
                            } catch (XMLException xmlE) {
                                columnTypes[columnIndex] = AbstractTableDescription.stringClass == null 
                                    ? AbstractTableDescription.stringClass = classForName("java.lang.String")
                                    : 
                                    AbstractTableDescription.stringClass;
                            }
                            columnIndex++;
                        }
                    }

                    // Fewer ColumnName elements than declared is a syntax error.
                    if (columnIndex < numberColumns) {
                        WrongSyntaxException ex = new WrongSyntaxException(
                                AbstractTableDescription.END_OF_EXPRESSION,
                                AbstractTableDescription.COLUMN_NAME);
                        throw ex;                
                    }
                    if (columnIndex > numberColumns) {
                        WrongSyntaxException ex = new WrongSyntaxException(
                                AbstractTableDescription.COLUMN_NAME,
                                AbstractTableDescription.END_OF_EXPRESSION);
                        throw ex;                
                    }
                }
            }
        } catch (DiagException ex) {
            throw new ValueDeserializeException(getType(), ex);
        }
    }

    /**
     * Serializes the description of the table into the specified XML element which represents 
     * a the table (root element, value element, ...).
     * Returns the modified XML element. 
     * @param elem the XML element representing the table.
     * @return the modified XML element.
     */
    protected XMLElementIF serialize(XMLElementIF elem) {

        // Writes the same element and attribute names that deserialize reads, with one ColumnName
        // per column carrying its type name from ValueFactory.
        int cols = getNumberColumns();
        int keys = getNumberKeyColumns();
        
        XMLElementIF defElem = XMLAdmin.createXMLElement();
        defElem.setName("TableDefinition");
        defElem.setAttr( AbstractTableDescription.NUMBER_COLUMNS, 
                         Integer.toString( cols));
        defElem.setAttr( AbstractTableDescription.NUMBER_KEY_COLUMNS, 
                         Integer.toString( keys));

        String[] columns = getColumnNames();
        for (int i=0; i < columns.length; i++) {
            XMLElementIF subElem = XMLAdmin.createXMLElement();
            subElem.setName("ColumnName");
            subElem.setContent( columns[i]);
            String type = com.sap.sdt.util.value.ValueFactory.getValueType(columnTypes[i]);
            subElem.setAttr("type", type);
            defElem.add(subElem);
        }
        
        elem.add( defElem);
        return elem;
    }

    // ----------------------------------------
    // Static data (programm texts, attributes, ..)
    // ----------------------------------------

    private static Class stringClass;

    /**
     * These names are shared by reading and writing. Changing one of them stops XML written with
     * the old name from being read.
     */
    private static final String NUMBER_COLUMNS = "NumberColumns";
    private static final String NUMBER_KEY_COLUMNS = "NumberKeyColumns";
    private static final String TABLE_DEFINITION = "TableDefinition";
    private static final String COLUMN_NAME = "ColumnName";
    private static final String END_OF_EXPRESSION = "<END OF EXPRESSION>";
    /**
     * Lower bounds enforced by the constructor and included in its error messages.
     */
    private static final int MIN_NUMBER_COLUMNS = 1;
    private static final int MIN_NUMBER_KEY_COLUMNS = 1;

    /**
     * ClassNotFoundException is turned into an unchecked NoClassDefFoundError with the original
     * exception as cause. This lets the method be called inside expressions without a try block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)
                new NoClassDefFoundError().initCause(e);
        }
    }
}
