package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The abstract class AbstractTable implements a table that contains 
 * {@linkplain com.sap.sdt.util.value.table.TableRowIF rows}. 
 * The class can be initialized with the names of the columns and the 
 * number of columns that are considered as key columns. 
 * Internally rows are stored via a tree map. 
 * The class is for example used as a base class for the classes 
 * {@linkplain com.sap.sdt.util.value.table.ObjectTable ObjectTable} and
 * {@linkplain com.sap.sdt.util.value.table.StringTable StringTable}.
 */
abstract class AbstractTable extends AbstractTableDescription 
implements TableIF {
    
    /**
     * Constructs the table with the given column names and the given number 
     * of key column. All columns are of type string. 
     * @param columnNames the descriptions of the columns (names @ type)
     * @param numberKeyColumns the number of key columns
     */
    AbstractTable(String[] columnNames, int numberKeyColumns) {
        super(columnNames, numberKeyColumns);
        // The superclass sets up and validates the description first; init() then creates the
        // empty row map.
        init();
    }

    /**
     * Constructs the table with the given column names, classes and the given 
     * number of key column.
     * @param columnNames the names of the columns
     * @param columnTypes the types of the columns (classes)
     * @param numberKeyColumns the number of key columns
     */
    AbstractTable(String[] columnNames, Class[] columnTypes, int numberKeyColumns) {
        super(columnNames, columnTypes, numberKeyColumns);
        init();
    }

    /**
     * Constructs the table from XML. 
     * 
     * @param rootElem the XML element representing the table.
     * 
     * @throws ValueDeserializeException if the deserialization fails.
     */
    AbstractTable(XMLElementIF rootElem) throws ValueDeserializeException {
        super(rootElem);
        // init() has to run after super(rootElem) and before the loop below, because
        // deserializeRow adds rows into the map that init() creates.
        init();
        
        try {
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();
                // Only row elements are read here. The TableDefinition element and any other
                // sub-element are skipped, because super(rootElem) has already read the
                // description from the same root.
                if (   subElem.getName().equals("ObjectArray")
                    || subElem.getName().equals("StringArray") ) {
                    // This call reaches subclass overrides before the subclass's own field
                    // initializers and constructor body have run. Such overrides must therefore
                    // not rely on subclass fields.
                    deserializeRow(subElem);
                }
            }
        } catch (DiagException ex) {
            // Diagnostic failures while reading rows are rethrown together with this value's type.
            throw new ValueDeserializeException(getType(), ex);
        }
    }

    /**
     * Maps keys (TableKeyIF objects) to table rows.
     */
    protected TreeMap table;

    /**
     * Comparator used to order the keys of the table.
     */
    private Comparator keyComparator = new TableKeyComparator();

    // ----------------------------------------------
    
    /**
     * Initializes the table. Sets the TableKeyComparator for the key comparisons.
     */
    private void init() {
        keyComparator = new TableKeyComparator();
        // Keys are ordered and matched through TableKeyComparator, not through equals or hashCode.
        // Two key objects that the comparator ranks equal address the same row, and iteration
        // follows the comparator's order.
        table    = new TreeMap(keyComparator);        
    }

    /**
     * Returns the number of rows.
     */
    public final int size() {
        return table.size();
    }

    /**
     * Removes all rows from the table.
     */
    public final void clear() {
        table.clear();
    }    
        
    /**
     * Returns true if the table is empty, false otherwise.
     */
    public final boolean isEmpty() {
        return table.isEmpty();
    }
    
    /**
     * Returns true if the table contains a row with the given key value.
     * Returns false otherwise.
     * 
     * @param key the key value.
     * @return true if the table contains a row with the given key value, 
     *         false otherwise.
     */
    protected final boolean contains(TableKeyIF key) {                
        // containsKey goes through the comparator, so a key counts as present when it compares
        // equal to a stored key.
        return table.containsKey(key);
    }
    
    /**
     * Returns true if the table contains the given row. 
     * That means the key exists and the row has the same value.<br/>
     * Returns false otherwise.<br/>
     * The table itself is not changed.
     * @param row the row that has to be compared
     *
     * @return true if the table contains the given row, false otherwise.
     */
    protected final boolean contains(TableRowIF row) {                
        
        // A row counts as contained only if its key is present and compareTo with the stored row
        // returns 0. The catch returns false if getRow cannot find a key that containsKey has just
        // reported.
        TableKeyIF key = row.getKey();
        if (contains(key)) {
            try {
                return row.compareTo(getRow(key)) == 0;
            } catch (NoSuchRowException ex) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * Adds a new row to the table and returns true in case of success.
     * Returns false if the key of the new row already exists in the table. 
     * The table is not changed in this case.<br>
     * The given row shall not be modified anymore.
     * @param row the row that has to be added to the table
     *
     * @return true in case of success, false if a row with given key already exists.
     * 
     * @throws IllegalArgumentException if the row has a wrong type or 
     *                                  the row has a wrong number of columns or 
     *                                  the row key has a wrong number of columns or 
     *                                  a column value is wrong.
     */
    protected final boolean add(TableRowIF row) {
        
        TableKeyIF key = row.getKey();
        // A duplicate key is rejected and the stored row is left untouched.
        if (contains(key)) {
            return false; // key exists
        } 
        // The table keeps the result of row.clone(), not the caller's object. The caller's key
        // object becomes the map key.
        table.put( key, row.clone());
        return true;            
    }

    /**
     * Changes the row value and returns true in case of success.<br>
     * If a row with the given key already exists, the existing row is overwritten
     * by the given row value. Returns false, if a row with given key does not exist.
     * The table is not changed in this case.<br/>
     * The given row shall not be modified anymore.
     * @param row the row that has to be added to the table
     *
     * @return true if a row with given key already exists, false otherwise.
     */
    protected final boolean change(TableRowIF row) {
        
        TableKeyIF key = row.getKey();
        if (contains(key)) {            
            // Calling put on an existing key replaces only the value; the key object that was
            // inserted first stays in the map.
            table.put( key, row.clone());
            return true;
        } 
        return false;
    }

    /**
     * Returns the row with the given key.
     * 
     * @param key the key value.
     * @return the row with the given key.
     * 
     * @throws NoSuchRowException if the table contains no row with the given key value.
     */
    abstract protected TableRowIF getRow(TableKeyIF key) throws NoSuchRowException;

    /**
     * Returns the value of the cell in the given row and column.
     * 
     * @param key the key of the cell row.
     * @param columnName the column name.
     * 
     * @return the value of the cell in the given row and column.
     * 
     * @throws NoSuchRowException if the table contains no row with the given key value.
     * @throws IllegalArgumentException if the key is illegal.
     */
    public final Object getValue(TableKeyIF key, String columnName) throws NoSuchRowException {
        
        return getRow(key).get(columnName);
    }
    
    /**
     * Returns the value of the cell in the given row and column.
     * 
     * @param key the key of the cell row.
     * @param columnIndex the column index.
     * 
     * @return the value of the cell in the given row and column.
     * 
     * @throws NoSuchRowException if the table contains no row with the given key value.
     * @throws IllegalArgumentException if the key is illegal.
     */
    public final Object getValue(TableKeyIF key, int columnIndex) throws NoSuchRowException {
        
        return getRow(key).get(columnIndex);
    }
    
    /**
     * Sets the cell value in the given row and column. 
     * 
     * @param key the key of the cell row.
     * @param columnIndex the column index. 
     * @param newValue the new cell value.
     * 
     * @return true on success, returns <tt>false</tt>, otherwise.
     * 
     * @throws NoSuchRowException if the table contains no row with the given key value.
     * @throws IllegalArgumentException if the given value is illegal.      
     */
    public final boolean setValue(TableKeyIF key, int columnIndex, Object newValue) throws NoSuchRowException {
        
        // getRow throws NoSuchRowException for an absent key.
        TableRowIF row = getRow(key);        
        if (row != null) {
            // getRow returns a copy; it is updated and then stored again through change(), and the
            // table keeps a clone. A value that changes the row's key is refused, so no other row
            // is overwritten.
            row.set(columnIndex, newValue);
            if (keyComparator.compare(key, row.getKey()) != 0) {
                return false;
            }
            return change(row);
        }
        return false;
    }
        
    /**
     * Removes the given row.
     * 
     * @param row the row that has to be removed.
     * @return true if the row exists and could be removed, false otherwise.
     */
    protected final boolean remove(TableRowIF row) {
        
        return remove( row.getKey());
    }

    /**
     * Removes the row with the given key.
     * 
     * @param key the key of the row that has to be removed.
     * @return true if the row exists and could be remove, false otherwise.
     */
    protected final boolean remove(TableKeyIF key) {
        // Returns false and leaves the table unchanged when no row has this key.
        if (contains(key)) {
            table.remove(key);
            return true;
        }
        return false;
    }

    /**
     * Returns a new instance of the same table and of 
     * the same content.<br/>
     * The implementation of the cloned table may be different from this table. 
     * E.g. the implementation of the clone may be a ListTable although this table
     * is a implemented by a MapTable. 
     * 
     * @return a new instance of the same table and of 
     * the same content.
     */
    public abstract Object clone();
    
    /**
     * Returns a new instance of the same table and of 
     * the same content.<br/>
     * The implementation of the cloned table may be different from this table. 
     * E.g. the implementation of the clone may be a ListTable although this table
     * is a implemented by a MapTable. 
     * 
     * @param object the object that shall be cloned.
     * 
     * @return a new instance of the same table and of 
     * the same content.
     */
    public abstract Object clone(Object object);
    
    /**
     * Compares two TableIF objects for equality.
     * 
     * Returns <tt>true</tt> if and only if the 
     * specified Object is also a TableIF, both tables have the same 
     * number of columns, the same number of key columns, 
     * the same column names, the same column types, the same size 
     * and the same row values. 
     *  
     * @param o the object to be compared for equality.
     *
     * @return <tt>true</tt> if the specified tables are equal, 
     *         <tt>false</tt> otherwise.
     */
    public abstract boolean equals(Object o);    

    /**
     * Compares two TableIF objects for equality.<br/>
     * Returns <tt>true</tt> if and only if both tables have the same 
     * number of columns, the same number of key columns, 
     * the same column names, the same column types, the same size 
     * and the same row values. 
     *  
     * @param table the table to be compared for equality.
     *
     * @return <tt>true</tt> if the specified tables are equal, 
     *         <tt>false</tt> otherwise.
     */
    protected final boolean equals(AbstractTable table) {        
        // The descriptions must agree on column count, key count, names and types before any rows
        // are compared.
        if (!super.equals(table)) {
            return false;
        }
        if (this.size() != table.size()) {
            return false;
        }        
        // Keys are unique and the sizes are equal, so finding every row of this table in the other
        // one also means the other table has no extra rows. Rows are matched by key and compareTo,
        // so the two tables may be different implementations.
        TableRowIteratorIF it = this.rowIterator();
        while (it.hasNext()) {
            TableRowIF row = it.next();
            if (! table.contains(row))
                return false;
        }
        return true;
    }

    // ----------------------------------------
    // XML representation
    // ----------------------------------------
        
    /**
     * Deserializes the rows of the table from the XML.
     * 
     * @param rootElem the XML root element representing the table rows.
     * 
     * @throws ValueDeserializeException if a row cannot be deserialized.
     */
    abstract protected void deserializeRow(XMLElementIF rootElem) throws ValueDeserializeException;

    /**
     * Serializes the rows of the table into a XML representation.
     * 
     * @param elem the XML element (e.g. the XML root element representing the value of the object to be serialized).
     * 
     * @throws ValueSerializeException if the serialization fails.
     */
    abstract protected void serializeRows(XMLElementIF elem) throws ValueSerializeException;

    /**
     * Helper method to serialize the rows of the table into a XML representation.
     * 
     * Note: Throws a checked exception, because extending classes might throw it. This
     * method is supposed to be used by the extending class to implement it's serializeRow
     * method.
     * 
     * @param elem the XML element (e.g. the XML root element representing the value of the object to be serialized).
     * 
     * @param elemName the name of the elemnents for the row's serialization.
     * 
     * @throws ValueSerializeException if the serialization fails.
     */
    protected final void serializeRows(XMLElementIF elem, String elemName) throws ValueSerializeException {

        // Rows are written in key order, one element named elemName per row.
        TableRowIteratorIF it = rowIterator();
        while (it.hasNext()) {
            TableRowIF row = it.next();
            XMLElementIF subElem = XMLAdmin.createXMLElement();
            subElem.setName(elemName);
            row.serialize(subElem);
            elem.add(subElem);
        }
    }

    /**
     * Serializes the table into the specified XML element which represents 
     * a table value (root element, value element, ...).
     * Returns the modified XML element. 
     * @param elem the XML element representing the table value that has to be serialized.
     * @return the modified XML element.
     * @throws ValueSerializeException if the serialization fails.
     */
    public XMLElementIF serializeValue(XMLElementIF elem) throws ValueSerializeException {
        
        // The description is written first as a TableDefinition element, then the rows. The XML
        // constructor picks both out by element name.
        elem = super.serialize(elem);
        serializeRows(elem);
        return elem;
    }
    
    // ----------------------------------------
    // Iterators
    // ----------------------------------------

    /**
     * Returns an iterator over the table rows.
     * @return an iterator over the table rows.
     */
    public final TableRowIteratorIF rowIterator() {

        // Each call returns a fresh iterator over the current key set.
        return new RowIterator();
    }
    
    /**
     * Implements an iterator over the table rows.
     * 
     */
    class RowIterator implements TableRowIteratorIF {
               
        /**
         * Returns <tt>true</tt> if the iteration has more elements.
         * @return <tt>true</tt> if the iteration has more elements.
         */
        public boolean hasNext() {
            return it.hasNext();
        }

        /**
         * Returns the next element in the iteration.
         * 
         * @return the next element in the iteration.
         * @exception NoSuchElementException iteration has no more elements.
         */
        public TableRowIF next() {
            // Keys arrive in comparator order, and each row is fetched through the subclass's
            // getRow.
            TableKeyIF key = (TableKeyIF) it.next();
            
            try {
                return getRow(key);
            } catch (NoSuchRowException ex) {
                // Reached only if getRow cannot find a key that the key set has just returned.
                throw new IllegalStateException();
            }
        }        
    
        /**
         * Returns the key Iterator of the table.
         * Objects of class TableKeyIF.
         */
        Iterator it;
        
        /**
         * Constructs a table row iterator.
         */
        RowIterator() {
            // The key-set iterator of TreeMap is fail-fast. Adding or removing rows during an
            // iteration makes the next call throw ConcurrentModificationException.
            it = table.keySet().iterator();
        }
    }
    
    /**
     * Returns an iterator that provides macro providers (TableRowMacroProvider) for the rows 
     * of this table.
     * 
     * @return an iterator that provides macro providers (TableRowMacroProvider) for the rows 
     * of this table.
     */
    public final MacroProviderIF.MacroIteratorIF rowMacroIterator() {

        return new RowMacroIterator();
    }
    
    public final class RowMacroIterator implements MacroProviderIF.MacroIteratorIF {
        
        public RowMacroIterator() {
            // Wraps a row iterator, so rows come in the same key order.
            it = rowIterator();
        }
        private TableRowIteratorIF it;
        
        /**
         * Returns <tt>true</tt> if the iteration has more elements.
         * @return <tt>true</tt> if the iteration has more elements.
         */
        public boolean hasNext() {
            return it.hasNext();
        }

        /**
         * Returns the macro provider of the next element in the iteration.
         * 
         * @return the macro provider of the next element in the iteration.
         * @exception NoSuchElementException iteration has no more elements.
         */
        public MacroProviderIF next() {
            // Each row is wrapped in a new TableRowMacroProvider.
            return new TableRowMacroProvider(it.next());
        }
    }

    // ----------------------------------------
    // Stringification, serialization, equality
    // ----------------------------------------

    /**
     * Returns a string representation of the current table.
     * 
     * @return a string representation of the current table.
     */
    public final String toString() {

        // Starts with the description text from the superclass, then adds one line per row.
        StringBuffer out   = new StringBuffer(super.toString());

        String delim = "; ";
    

        TableRowIteratorIF it = rowIterator();
        while (it.hasNext()) {
            TableRowIF row = it.next();
            for (int i=0; i < row.getNumberColumns(); i++)
                out.append(row.get(i) + delim);
            out.append("\n");
        }

        return out.toString();
    }

    // ----------------------------------------
    // Filter and select
    // ----------------------------------------

    /**
     * Returns a row filter that simply compares the given value 
     * with the given column value of the row.
     * 
     * @param columnName the name of the column which has to be compared.
     * @param value the value that has to be compared.
     * 
     * @return a row filter to select rows by comparing a value with a column value.
     */
    public final TableRowFilterIF getDefaultRowFilter(String columnName, Object value) {
        
        // The returned filter accepts a row when the given value's equals method returns true for
        // the cell in the named column.
        return new DefaultTableRowFilter(columnName, value);
    }
    
    /**
     * Selects (just adds) the rows that match the given row filter into the given result table.
     * The result table needs to have the same table description (same column definitions).
     * Rows whose key already exists in the result table are not replaced.
     * 
     * @param result the result table which is filled.
     * @param filter the filter that selects the rows that have to be added to the result.
     * 
     * @return the result table filled with all rows that match the filter.
     */
    protected final AbstractTable select(AbstractTable result, TableRowFilterIF filter) {
        
        // Collect the rows accepted by the filter
        TableRowIteratorIF it = rowIterator();        
        while (it.hasNext()) {
            TableRowIF row = it.next();
            // The filter receives this table as the description, not the result table.
            if (filter.accept(this, row))
                result.add(row);
        }
        
        return result;
    }
  
}
