package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * This class handles a two dimensional table of Strings.
 */
public class StringTable extends AbstractValue implements StringTableDescriptionIF, ValueIF {

  /**
   * (none)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/value/StringTable.java#1 $";

  /**
   * Decides for select which rows go into the result. The table passes itself in, so the filter
   * can look up columns by name.
   */
  public interface RowFilter {
    boolean accept(StringTableDescriptionIF stringTableDescription, StringArray row);
  }
  
  /**
   * Walks the rows in key order. Each next goes through get, so it returns a new StringArray
   * object rather than the stored one.
   */
  public class RowIterator {
    public boolean hasNext() { return it.hasNext(); }
    public StringArray next() {
      StringArray key = (StringArray)it.next();
      return get(key);
    }
    /**
     * Bound to the table's key set when the iterator is created. A structural change to the table
     * during iteration makes the next call to next throw ConcurrentModificationException.
     */
    private Iterator it = table.keySet().iterator();
  }
  
  /**
   * Exposes one row as macros named after the table's columns.
   */
  public class RowMacroHandler extends AbstractMacroProvider {
    public RowMacroHandler(StringArray row) { this.row = row; }
    /**
     * Arguments are ignored. A name that is not a column raises StringTableColumnException instead
     * of yielding null.
     */
    public String getValue(String name, String[] args) throws StringTableColumnException {
      if (hasColumnName(name)) return row.get(getColumnIndex(name));
      else throw new StringTableColumnException(name);
    }
    /**
     * No column macro takes arguments, so null is returned for every name.
     */
    public String hasArguments(String name) throws DiagException { return null; }
    private StringArray row;
  }

  /**
   * Yields one RowMacroHandler per row, in key order.
   */
  public class RowMacroIterator implements MacroProviderIF.MacroIteratorIF {
    public RowMacroIterator() { it = rowIterator(); }
    public boolean hasNext() { return it.hasNext(); }
    public MacroProviderIF next() { return new RowMacroHandler(it.next()); }
    private RowIterator it;
  }

  /**
   * Accepts rows whose value in one column equals a given string exactly.
   */
  public class DefaultRowFilter implements RowFilter {
    public DefaultRowFilter(String columnName, String externalValue) {
      // The column is looked up once here, against this table's column names.
      columnIndex = getColumnIndex(columnName);
      value = externalValue;
    }
    public boolean accept(StringTableDescriptionIF stringTableDescription, StringArray row) {
      // externalValue must not be null, since equals is called on it. A null cell simply does not
      // match.
      if (value.equals(row.get(columnIndex))) return true;
      else return false;
    }
    private int columnIndex;
    private String value;
  }

  /**
   * Orders keys by StringArray.compareTo. This gives the TreeMap its key order and decides which
   * keys count as the same.
   */
  protected class KeyComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      StringArray key1 = (StringArray)o1;
      StringArray key2 = (StringArray)o2;
      return key1.compareTo(key2);
    }
  }

  /**
   * This constructor creates an empty table.
   * 
   * @param columnNames The names of the table's columns.
   * @param numberKeyColumns The first n-th columnNames are used for the key. 
   */
  public StringTable(String[] columnNames, int numberKeyColumns) {
    // keyComparator is set by its field initializer, which runs before this body.
    table = new TreeMap<StringArray, StringArray>(keyComparator);
    this.columnNames = columnNames;
    this.numberKeyColumns = numberKeyColumns;
    // Reads columnNames.length, so a null columnNames fails here with a NullPointerException.
    int numberColumns = getNumberColumns();
    // Rules: at least one column, and 1 <= numberKeyColumns <= column count. With 3 columns, key
    // counts 1 to 3 are accepted. The exceptions are built only for their message text.
    if (numberColumns < 1) {
      StringTableRowException e = new StringTableRowException(1, numberColumns);
      throw new IllegalArgumentException(e.getMessage());
    }
    if (numberKeyColumns < 1) {
      StringTableKeyException e = new StringTableKeyException(1, numberKeyColumns);
      throw new IllegalArgumentException(e.getMessage());
    }
    if (numberKeyColumns > numberColumns) {
      StringTableKeyException e = new StringTableKeyException(numberColumns, numberKeyColumns);
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  /**
   * This constructor deserializes the table.
   * 
   * @param elem
   *          XMLElement with the serialized table.
   * @throws ValueDeserializeException
   */
  public StringTable(XMLElementIF elem) throws ValueDeserializeException {
    deserializeValue(elem);
  }

  /**
   * Deserializes the specified xml element to this table.
   * 
   * @param rootElem
   *          XMLElement that contains the serialized table.
   * @throws ValueDeserializeException
   */
  public void deserializeValue(XMLElementIF rootElem) throws ValueDeserializeException {
    try {
      // Rows from earlier content are dropped before parsing starts.
      table = new TreeMap<StringArray, StringArray>(keyComparator);
      int i = 0, numberColumns = 0;
      // An element without children is reported as ending where the table definition was expected.
      if (!rootElem.hasSubElements()) throw new WrongSyntaxException(ValueConstants.ELEM_END, ValueConstants.ELEM_TABLE_DEFINITION);
      Iterator it = rootElem.getSubElements(), colIt;
      XMLElementIF subElem, colElem;
      while (it.hasNext()) {
        subElem = (XMLElementIF)it.next();
        // The table definition must come before the rows, since add checks each row against the
        // column count it sets. Elements with other names are skipped.
        if (subElem.getName().equals(ValueConstants.ELEM_TABLE_DEFINITION)) {
          try {
            numberColumns = Integer.parseInt(subElem.getAttrString(ValueConstants.ATTR_NUMBER_COLS));
            columnNames = new String[numberColumns];
          }
          catch (XMLException xmlE) {
            WrongSyntaxException e = new WrongSyntaxException(ValueConstants.ELEM_END, ValueConstants.ATTR_NUMBER_COLS);
            throw e;
          }
          try {
            numberKeyColumns = Integer.parseInt(subElem.getAttrString(ValueConstants.ATTR_NUMBER_KEYS));
          }
          catch (XMLException xmlE) {
            WrongSyntaxException e = new WrongSyntaxException(ValueConstants.ELEM_END, ValueConstants.ATTR_NUMBER_KEYS);
            throw e;
          }
          colIt = subElem.getSubElements();
          i = 0;
          while (colIt.hasNext()) {
            colElem = (XMLElementIF)colIt.next();
            if (colElem.getName().equals(ValueConstants.ELEM_COLUMN_NAME)) {
              // surplus column names are only counted so they are reported below
              if (i < numberColumns) {
                columnNames[i] = colElem.getContent();
              }
              i++;
            }
          }
          // Too few and too many column names are both rejected, with the two constants in swapped
          // order.
          if (i < numberColumns) {
            WrongSyntaxException e = new WrongSyntaxException(ValueConstants.ELEM_END, ValueConstants.ELEM_COLUMN_NAME);
            throw e;
          }
          else if (i > numberColumns) {
            WrongSyntaxException e = new WrongSyntaxException(ValueConstants.ELEM_COLUMN_NAME, ValueConstants.ELEM_END);
            throw e;
          }
        }
        else if (subElem.getName().equals(ValueConstants.TYPE_STRING_ARRAY)) {
          // Goes through add, so a later row with a key already in use is dropped.
          add(new StringArray(subElem));
        }
      }
    }
    catch (DiagException e) {
      // Syntax and row errors are reported under this table's type. An IllegalArgumentException
      // from checkRow is not a DiagException and passes through unwrapped.
      throw new ValueDeserializeException(getType(), e);
    }
  }

  /**
   * Serializes this table with the specified xml element.
   * 
   * @param elem
   *          XMLElement used for serialization.
   * @return The xml element after serialization.
   */
  public XMLElementIF serializeValue(XMLElementIF elem) {
    int cols = getNumberColumns();
    int keys = getNumberKeyColumns();
    // The definition is written ahead of the rows, so deserializeValue knows the column count
    // before it reads any row.
    XMLElementIF defElem = XMLAdmin.createXMLElement();
    defElem.setName(ValueConstants.ELEM_TABLE_DEFINITION);
    defElem.setAttr(ValueConstants.ATTR_NUMBER_COLS, Integer.toString(cols));
    defElem.setAttr(ValueConstants.ATTR_NUMBER_KEYS, Integer.toString(keys));
    String[] columns = getColumnNames();
    for (int i = 0; i < columns.length; i++) {
      XMLElementIF subElem = XMLAdmin.createXMLElement();
      subElem.setName(ValueConstants.ELEM_COLUMN_NAME);
      subElem.setContent(columns[i]);
      defElem.add(subElem);
    }
    elem.add(defElem);
    RowIterator it = rowIterator();
    while (it.hasNext()) {
      StringArray row = it.next();
      XMLElementIF subElem = XMLAdmin.createXMLElement();
      // deserializeValue only reads back row elements named TYPE_STRING_ARRAY.
      subElem.setName(row.getType());
      row.serializeValue(subElem);
      elem.add(subElem);
    }
    return elem;
  }

  /**
   * Provides an internal constant to specify the ValueType for this Value.
   * 
   * @return "StringTable"
   */
  public String getType() {
    return ValueConstants.TYPE_STRING_TABLE;
  }

  /**
   * Adds the specified row to this table if it is not already present.
   * 
   * @param row
   *          StringArray whose elements are to be placed into this StringTable.
   * @return true if this StringTable did not already contain the specified row.
   */
  public boolean add(StringArray row) {
    // A row of the wrong width throws IllegalArgumentException. When the key exists, the stored
    // row is kept unchanged and false is returned.
    checkRow(row);
    StringArray key = getRowKey(row);
    if (containsKey(key)) {
      return false;
    }
    else {
      // Stores a new StringArray built from row rather than the caller's object.
      table.put(key, new StringArray(row));
      return true;
    }
  }

  /**
   * Adds the specified row to this table if it is not already present.
   * 
   * @param row
   *          String array whose elements are to be placed into this StringTable.
   * @return true if this StringTable did not already contain the specified row.
   */
  public boolean add(String[] row) {
    return add(new StringArray(row));
  }

  /**
   * Changes the specified row in this table if there was an row with the same key. <br>
   * 
   * @param row
   *          StringArray Row with the new value to use.
   * @return true if a row with the key of the specified was already contained by this StringTable.
   */
  public boolean change(StringArray row) {
    checkRow(row);
    StringArray key = getRowKey(row);
    // Only replaces an existing row. A row with an unknown key is not inserted.
    if (containsKey(key)) {
      table.put(key, new StringArray(row));
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Removes all rows from this StringTable.
   */
  public void clear() {
    table.clear();
  }

  /**
   * Clones this table. The resulting table is independent from the original one.
   * 
   * @return StringTable An independent table.
   */
  public Object clone() {
    // Shares the columnNames array with this table. The constructor checks the counts again.
    StringTable clone = new StringTable(columnNames, numberKeyColumns);
    // TreeMap(SortedMap) keeps the comparator, but the entries refer to the same StringArray
    // objects as this table.
    clone.table = new TreeMap<StringArray, StringArray>(table);
    return clone;
  }

  /**
   * Clones the specified table. The resulting table is independent from the original one.
   * 
   * @return StringTable An independent table.
   */
  public Object clone(Object value) {
    return ((StringTable)value).clone();
  }

  /**
   * Does this map contains the specified row. The row is equal if all values are identical.
   * 
   * @param row
   *          StringArray to check for presence in this StringTable.
   * @return true if found the specified row (i.e. key and values are equal)
   */
  public boolean contains(StringArray row) {
    StringArray key = getRowKey(row);
    if (containsKey(key)) {
      // A row counts as contained only when its key is present and the stored row compares equal
      // to it as a whole.
      return row.compareTo(get(key)) == 0;
    }
    else {
      return false;
    }
  }

  /**
   * Check whether a row with the specified key is contained in this table.
   * 
   * @param key
   *          Key to search for.
   * @return true when the specified key was contained in this table
   */
  public boolean containsKey(StringArray key) {
    checkKey(key);
    return table.containsKey(key);
  }

  /**
   * Check whether the specified object is of the same class and has the same properties.
   * 
   * @param o
   *          Object to compare with this table.
   * @return true when the specified object is equal to this table
   */
  public boolean equals(Object o) {
    // Anything that is not a StringTable, including null, is unequal.
    if (o instanceof StringTable) return equals((StringTable)o);
    else return false;
  }

  /**
   * Does this table contains the same rows as the specified one? In addition the number of rows,
   * columns and key columns must be equal.
   * 
   * @param table
   *          StringTable to compare with this table.
   * @return true if the specified table has the same rows, column names and same number of
   *         key columns.
   */
  public boolean equals(StringTable table) {
    // Cheap counts are checked first. Column names are then compared by position, so the same
    // names in another order are unequal.
    if (getNumberColumns() != table.getNumberColumns()) return false;
    if (size() != table.size()) return false;
    if (getNumberKeyColumns() != table.getNumberKeyColumns()) return false;
    for (int i = 0; i < getNumberColumns(); i++) {
      if (!getColumnName(i).equals(table.getColumnName(i))) return false;
    }
    // Keys are unique in both tables and the sizes match, so finding every row of this table in
    // the other proves both hold the same rows.
    RowIterator it = rowIterator();
    StringArray row;
    while (it.hasNext()) {
      row = it.next();
      if (!table.contains(row)) return false;
    }
    return true;
  }

  /**
   * Is used to create a String from this StringTable.
   * 
   * @return This StringTable as String.
   */
  public String toString() {
    // Starts with a newline, then the header and one line per row. Every value is followed by ";
    // ", e.g. columns a and b give "\na; b; \n".
    StringBuffer out = new StringBuffer("\n");
    String delim = "; ";
    for (int i = 0; i < columnNames.length; i++)
      out.append(columnNames[i] + delim);
    out.append("\n");
    RowIterator it = rowIterator();
    StringArray row;
    while (it.hasNext()) {
      row = it.next();
      for (int i = 0; i < row.size(); i++)
        out.append(row.get(i) + delim);
      out.append("\n");
    }
    return out.toString();
  }

  /**
   * Gets the row for the specified key from this table.
   * 
   * @param key
   *          String with the key to search for.
   * @return Row where the key of the row is equal to the specified one.
   */
  public StringArray get(String key) {
    // The string is turned into a key by the StringArray constructor.
    return get(new StringArray(key));
  }

  /**
   * Gets the row for the specified key from this table.
   * 
   * @param key
   *          StringArray with the key to search for.
   * @return Row where the key of the row is equal to the specified one.
   */
  public StringArray get(StringArray key) {
    // Accepts a key with either the key-column count or the full column count.
    checkKey(key);
    StringArray stored = (StringArray)table.get(key);
    StringArray row = (stored == null) ? null : new StringArray(stored);
    return row;
  }

  /**
   * This method creates a default row filter which is usable for the select command.
   * 
   * @param columnName
   *          Name of the Column to check for the value.
   * @param value
   *          Value to check for.
   * @return Default filter for rows.
   */
  public RowFilter getDefaultRowFilter(String columnName, String value) {
    return new DefaultRowFilter(columnName, value);
  }

  /**
   * Returns the index of the column with the specified name.
   * 
   * @param columnName
   *          Name of column to get index for.
   * @return Index of the column or -1 if not found.
   */
  public int getColumnIndex(String columnName) {
    for (int i = 0; i < columnNames.length; i++) {
      // columnName must not be null. The first match wins, and -1 means the name is unknown.
      if (columnName.equals(columnNames[i])) return i;
    }
    return -1;
  }

  /**
   * Returns the name of the column with the specified index.
   * 
   * @param columnIndex
   *          Index of the column to get name for.
   * @return Name of the column.
   */
  public String getColumnName(int columnIndex) {
    return columnNames[columnIndex];
  }

  /**
   * Returns the names of all columns.
   * 
   * @return String[] names of the columns.
   */
  public String[] getColumnNames() {
    // The array held by the table itself is returned, so writing to it changes the column names.
    return columnNames;
  }

  /**
   * Returns if a column with the specified name exists.
   * 
   * @param columnName
   *          Name of column to check presence for.
   * @return true when this description has a column with specified name.
   */
  public boolean hasColumnName(String columnName) {
    for (int i = 0; i < columnNames.length; i++) {
      if (columnName.equals(columnNames[i])) return true;
    }
    return false;
  }

  /**
   * Returns the number of columns which values in a row should have.
   * 
   * @return The number of columns in this table.
   */
  public int getNumberColumns() {
    return columnNames.length;
  }

  /**
   * Returns the number of columns which build the key of a row.
   * 
   * @return The number of key columns in this table.
   */
  public int getNumberKeyColumns() {
    return numberKeyColumns;
  }

  /**
   * Derives the row's key from it's values.
   * 
   * @param row
   *          Row to get key for.
   * @return Key for the specified row.
   */
  public StringArray getRowKey(StringArray row) {
    checkRow(row);
    // The key is the leading numberKeyColumns values. A row a, b, c with 2 key columns gives the
    // key a, b.
    return new StringArray(row.subList(0, numberKeyColumns));
  }

  /**
   * Returns the cell entry of the row with the given key and the specified column. <br>
   * 
   * @param key
   *          Key of row to get value from.
   * @param columnIndex
   *          Index of column to get value from.
   * @return String cell entry or null when the row is not contained in this StringTable.
   */
  public String getValue(StringArray key, int columnIndex) {
    // Null is returned for a missing row, not for an unknown column.
    if (containsKey(key)) {
      StringArray row = get(key);
      return row.get(columnIndex);
    }
    else {
      return null;
    }
  }

  /**
   * Returns the cell entry of the row with the given key and the specified column. <br>
   * 
   * @param key
   *          Key of row to get value from.
   * @param columnName
   *          Name of column to get value from.
   * @return String cell entry or null when the row is not contained in this StringTable.
   */
  public String getValue(StringArray key, String columnName) {
    return getValue(key, getColumnIndex(columnName));
  }

  /**
   * Returns the cell entry of the row with the given key and the specified column. <br>
   * 
   * @param key
   *          Key of row to get value from.
   * @param columnName
   *          Name of column to get value from.
   * @return String cell entry or null when the row is not contained in this StringTable.
   */
  public String getValue(String key, String columnName) {
    return getValue(new StringArray(key), columnName);
  }

  /**
   * Returns true if this map contains no key-value mappings.
   * 
   * @return boolean true if this map contains no key-value mappings
   */
  public boolean isEmpty() {
    return table.isEmpty();
  }

  /**
   * Removes the row for the key of the specified row.
   * 
   * @param row
   *          StringArray for which the key is to be deleted from this table.
   * @return true if was able to remove a row with the same key.
   */
  public boolean remove(StringArray row) {
    // Only the row's key matters. Its other values need not match the stored row.
    return removeKey(getRowKey(row));
  }

  /**
   * Removes the row for the specified key.
   * 
   * @param key
   *          StringArray for which the key is to be deleted from this table.
   * @return true if was able to remove a row with the same key.
   */
  public boolean removeKey(StringArray key) {
    checkKey(key);
    if (containsKey(key)) {
      table.remove(key);
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Gets an Iterator that iterates over all rows of this map in key order.
   * 
   * @return RowIterator that iterates over all rows of this map.
   */
  public RowIterator rowIterator() {
    return new RowIterator();
  }

  /**
   * Gets an Iterator that iterates over all rows of this map in key order.
   * 
   * @return RowMacroIterator that iterates over all rows of this map.
   */
  public RowMacroIterator rowMacroIterator() {
    return new RowMacroIterator();
  }

  /**
   * This method returns a new StringTable with the same column names as this and the rows
   * accepted by the specified filter.
   * 
   * @param filter
   *          Filter to apply on each row and to which the row must meet.
   * @return StringTable Resulting StringTable, empty if no rows are found.
   */
  public StringTable select(RowFilter filter) {
    // The result shares the column names array and keeps the key count. Rows are added in this
    // table's key order.
    StringTable result = new StringTable(getColumnNames(), getNumberKeyColumns());
    RowIterator it = rowIterator();
    StringArray row;
    while (it.hasNext()) {
      row = it.next();
      if (filter.accept(this, row)) {
        result.add(row);
      }
    }
    return result;
  }

  /**
   * Changes the entry of the row with the given key and the specified column to this newValue if
   * the row is contained in this table.
   * 
   * @param key
   *          Key of row to change value for.
   * @param columnIndex
   *          Index of column to set newValue on.
   * @param newValue
   *          New value to use
   * @return true if the entry is existing in this table and the column name is known.
   */
  public boolean setValue(StringArray key, int columnIndex, String newValue) {
    StringArray row = get(key);
    if (row != null) {
      row.set(columnIndex, newValue);
      // The edited row is written back through change, which stores it again as a whole. A value
      // that changes the row's key is refused, so no other row is overwritten.
      if (key.compareTo(getRowKey(row)) != 0) {
        return false;
      }
      return change(row);
    }
    else {
      return false;
    }
  }

  /**
   * Changes the entry of the row with the given key and the specified column to this newValue if
   * the row is contained in this table.
   * 
   * @param key
   *          Key of row to change value for.
   * @param columnName
   *          Name of column to set newValue on.
   * @param newValue
   *          New value to use
   * @return true if the entry is existing in this table and the column name is known.
   */
  public boolean setValue(StringArray key, String columnName, String newValue) {
    return setValue(key, getColumnIndex(columnName), newValue);
  }

  /**
   * Changes the entry of the row with the given key and the specified column to this newValue if
   * the row is contained in this table.
   * 
   * @param key
   *          Key of row to change value for.
   * @param columnName
   *          Name of column to set newValue on.
   * @param newValue
   *          new value to use
   * @return true if the entry is existing in this table and the column name is known.
   */
  public boolean setValue(String key, String columnName, String newValue) {
    return setValue(new StringArray(key), getColumnIndex(columnName), newValue);
  }

  /**
   * Returns the number of rows in this table.
   * 
   * @return int Number of rows in this table.
   */
  public int size() {
    return table.size();
  }

  protected void checkRow(StringArray row) {
    // Every stored row has exactly one value per column.
    if (row.size() != getNumberColumns()) {
      StringTableRowException e = new StringTableRowException(getNumberColumns(), row.size());
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  protected void checkKey(StringArray key) {
    // A key may have either numberKeyColumns values or as many values as a full row. Any other
    // size is rejected.
    if ((key.size() != getNumberKeyColumns()) && (key.size() != getNumberColumns())) {
      StringTableKeyException e = new StringTableKeyException(getNumberKeyColumns(), key.size());
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  /**
   * Maps each row's key to the full row, ordered by KeyComparator. There is at most one row per
   * key.
   */
  private TreeMap table;

  /**
   * Its length is the column count every row must match.
   */
  private String[] columnNames;

  private int numberKeyColumns;

  /**
   * Initialized before any constructor body runs, so both constructors can hand it to the TreeMap.
   */
  private Comparator keyComparator = new KeyComparator();
}
