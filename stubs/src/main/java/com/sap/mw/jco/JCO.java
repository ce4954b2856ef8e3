// Stand-in for the SAP Java Connector 2.x client API (com.sap.mw.jco.JCO): clients, repositories,
// functions and their parameter lists, structures, tables and fields, as far as the project calls
// them. There is no RFC protocol here: a client "connects" to the plain stand-in ABAP back end of
// this package (AbapSystemStandIn), which runs the called function modules in memory.
// Parameter lists have no repository metadata: import and table parameters come into being when
// they are first set or read; export parameters are what the back end set (reading another one
// throws JCO.Exception, as reading an unknown parameter does in JCo). An unset column of a table
// row or structure reads as the ABAP initial value ("" or 0).
package com.sap.mw.jco;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class JCO {

  /** Error groups of JCO.Exception. */
  public static final int JCO_ERROR_LOGON_FAILURE = 103;
  public static final int JCO_ERROR_COMMUNICATION = 102;
  public static final int JCO_ERROR_FIELD_NOT_FOUND = 121;
  public static final int JCO_ERROR_CONVERSION = 122;
  public static final int JCO_ERROR_ILLEGAL_TID = 127;
  public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 125;
  public static final int JCO_ERROR_ABAP_EXCEPTION = 123;
  public static final int JCO_ERROR_STATE_BUSY = 130;

  private JCO() {
  }

  /** A client for an application server (jco.client.* logon values). */
  public static Client createClient(String client, String user, String passwd, String lang, String ashost, String sysnr) {
    Properties props = new Properties();
    put(props, "jco.client.client", client);
    put(props, "jco.client.user", user);
    put(props, "jco.client.passwd", passwd);
    put(props, "jco.client.lang", lang);
    put(props, "jco.client.ashost", ashost);
    put(props, "jco.client.sysnr", sysnr);
    return new Client(props);
  }

  /** A client from jco.client.* properties (client, user, passwd, lang, ashost, sysnr, r3name). */
  public static Client createClient(Properties props) {
    Properties copy = new Properties();
    copy.putAll(props);
    return new Client(copy);
  }

  /** A repository that reads function interfaces through the given (connected) client. */
  public static Repository createRepository(String name, Client client) {
    return new Repository(name, client);
  }

  private static void put(Properties props, String key, String value) {
    if (value != null) {
      props.setProperty(key, value);
    }
  }

  /** JCo's runtime exception: a logon, communication, conversion or ABAP error. */
  public static class Exception extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final int group;
    private final String key;

    public Exception(int group, String key, String message) {
      super(message);
      this.group = group;
      this.key = key;
    }

    public int getGroup() {
      return group;
    }

    public String getKey() {
      return key;
    }

    public String toString() {
      return getClass().getName() + ": (" + group + ") " + key + ": " + getMessage();
    }
  }

  /** An exception raised by the called ABAP function module. */
  public static class AbapException extends Exception {
    private static final long serialVersionUID = 1L;

    public AbapException(String key, String message) {
      super(JCO_ERROR_ABAP_EXCEPTION, key, message);
    }
  }

  /** The attributes of a connection. */
  public static class Attributes {
    private final Client client;

    Attributes(Client client) {
      this.client = client;
    }

    public String getSystemID() {
      return client.getSystemID();
    }

    public String getClient() {
      return client.props.getProperty("jco.client.client", "");
    }

    public String getUser() {
      return client.props.getProperty("jco.client.user", "");
    }

    public String getLanguage() {
      return client.props.getProperty("jco.client.lang", "");
    }

    public String getPartnerHost() {
      return client.props.getProperty("jco.client.ashost", "");
    }

    public String getSystemNumber() {
      return client.props.getProperty("jco.client.sysnr", "");
    }
  }

  /** A connection to an ABAP system (here: to the stand-in back end). */
  public static class Client {
    final Properties props;
    private AbapSystemStandIn system;

    Client(Properties props) {
      this.props = props;
    }

    /** Logs on; a failed logon throws JCO.Exception (group JCO_ERROR_LOGON_FAILURE). */
    public void connect() {
      system = AbapSystemStandIn.logon(props);
    }

    public void disconnect() {
      system = null;
    }

    public boolean isAlive() {
      return system != null;
    }

    /** Runs the function in the connected system and fills its export and table parameters. */
    public void execute(Function function) {
      if (system == null) {
        throw new Exception(JCO_ERROR_COMMUNICATION, "JCO_ERROR_NOT_CONNECTED", "The client is not connected");
      }
      system.execute(function);
    }

    /** The SID of the connected system, "" when not connected. */
    public String getSystemID() {
      return (system != null) ? system.getSystemId() : "";
    }

    public Attributes getAttributes() {
      return new Attributes(this);
    }

    AbapSystemStandIn getSystem() {
      return system;
    }
  }

  /** Reads function interfaces from the system a client is connected to. */
  public static class Repository implements IRepository {
    private final String name;
    private final Client client;

    Repository(String name, Client client) {
      this.name = name;
      this.client = client;
    }

    public String getName() {
      return name;
    }

    /** The function's template, or null when the system has no such function module. */
    public IFunctionTemplate getFunctionTemplate(final String functionName) {
      AbapSystemStandIn system = client.getSystem();
      if (system == null) {
        throw new Exception(JCO_ERROR_COMMUNICATION, "JCO_ERROR_NOT_CONNECTED", "The repository's client is not connected");
      }
      if (!system.hasFunction(functionName)) {
        return null;
      }
      return new IFunctionTemplate() {
        public String getName() {
          return functionName;
        }

        public Function getFunction() {
          return new Function(functionName);
        }
      };
    }
  }

  /** One call of a function module: its import, export and table parameter lists. */
  public static class Function {
    private final String name;
    private final ParameterList importList = new ParameterList(false);
    private final ParameterList exportList = new ParameterList(true);
    private final ParameterList tableList = new ParameterList(false);

    Function(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public ParameterList getImportParameterList() {
      return importList;
    }

    public ParameterList getExportParameterList() {
      return exportList;
    }

    public ParameterList getTableParameterList() {
      return tableList;
    }
  }

  /** Named values in order. Values are String, Integer, byte[], Structure or Table. */
  public static abstract class Record {
    private final boolean strict;

    Record(boolean strict) {
      this.strict = strict;
    }

    /** The values of the current row (a structure or parameter list has exactly one). */
    abstract Map<String, Object> row();

    private Map<String, Object> rowOrFail() {
      Map<String, Object> row = row();
      if (row == null) {
        throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_NO_ROW", "The table has no current row");
      }
      return row;
    }

    /**
     * Counts only the fields set so far in this row (or made by getStructure or getTable), so the
     * count grows as values are set; JCo counts every field its metadata defines, set or not.
     */
    public int getFieldCount() {
      Map<String, Object> row = row();
      return (row != null) ? row.size() : 0;
    }

    public boolean hasField(String name) {
      Map<String, Object> row = row();
      return row != null && row.containsKey(name);
    }

    /**
     * Any name is accepted and added at the end of the row, even in the strict export list; JCo
     * throws JCO.Exception for a field its metadata lacks.
     */
    public void setValue(Object value, String name) {
      rowOrFail().put(name, value);
    }

    public Object getValue(String name) {
      Map<String, Object> row = rowOrFail();
      if (!row.containsKey(name)) {
        if (strict) {
          throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, name, "Field " + name + " not found");
        }
        return null;
      }
      return row.get(name);
    }

    /**
     * Index order is the order in which the fields were first set here, not the order of the
     * function's metadata as in JCo.
     */
    public Object getValue(int index) {
      Map<String, Object> row = rowOrFail();
      if (index < 0 || index >= row.size()) {
        throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, String.valueOf(index), "Field index " + index + " out of range");
      }
      Iterator<Object> it = row.values().iterator();
      for (int i = 0; i < index; i++) {
        it.next();
      }
      return it.next();
    }

    /** The name of field index (in order), as JCo's getMetaData().getName(index) gives it. */
    public String getFieldName(int index) {
      Map<String, Object> row = rowOrFail();
      if (index < 0 || index >= row.size()) {
        throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, String.valueOf(index), "Field index " + index + " out of range");
      }
      return new ArrayList<String>(row.keySet()).get(index);
    }

    public Field getField(String name) {
      return new Field(name, getValue(name));
    }

    public String getString(String name) {
      return toString(getValue(name));
    }

    public String getString(int index) {
      return toString(getValue(index));
    }

    public int getInt(String name) {
      return toInt(name, getValue(name));
    }

    /** The structure of that name; in a non-strict record an unset one comes into being. */
    public Structure getStructure(String name) {
      Object value = getValue(name);
      if (value == null) {
        value = new Structure();
        rowOrFail().put(name, value);
      }
      if (!(value instanceof Structure)) {
        throw new Exception(JCO_ERROR_CONVERSION, name, "Field " + name + " is no structure");
      }
      return (Structure) value;
    }

    /** The table of that name; in a non-strict record an unset one comes into being. */
    public Table getTable(String name) {
      Object value = getValue(name);
      if (value == null) {
        value = new Table();
        rowOrFail().put(name, value);
      }
      if (!(value instanceof Table)) {
        throw new Exception(JCO_ERROR_CONVERSION, name, "Field " + name + " is no table");
      }
      return (Table) value;
    }

    static String toString(Object value) {
      if (value == null) {
        return "";
      }
      if (value instanceof byte[]) {
        return new String((byte[]) value, StandardCharsets.UTF_8);
      }
      return value.toString();
    }

    static int toInt(String name, Object value) {
      if (value == null) {
        return 0;
      }
      if (value instanceof Number) {
        return ((Number) value).intValue();
      }
      String text = toString(value).trim();
      if (text.length() == 0) {
        return 0;
      }
      try {
        return Integer.parseInt(text);
      } catch (NumberFormatException e) {
        throw new Exception(JCO_ERROR_CONVERSION, name, "Cannot convert '" + text + "' of " + name + " to an int");
      }
    }
  }

  /** The import, export or table parameters of a function. */
  public static class ParameterList extends Record {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    ParameterList(boolean strict) {
      super(strict);
    }

    Map<String, Object> row() {
      return values;
    }

    /** Resets all values. */
    public void clear() {
      values.clear();
    }
  }

  /** A flat structure. */
  public static class Structure extends Record {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Structure() {
      super(false);
    }

    Map<String, Object> row() {
      return values;
    }
  }

  /** An internal table with a row cursor; the record methods read and write the current row. */
  public static class Table extends Record {
    private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    private int current = -1;

    public Table() {
      super(false);
    }

    Map<String, Object> row() {
      return (current >= 0 && current < rows.size()) ? rows.get(current) : null;
    }

    /** Appends an empty row and makes it the current one. */
    public void appendRow() {
      rows.add(new LinkedHashMap<String, Object>());
      current = rows.size() - 1;
    }

    /** Deletes all rows. */
    public void clear() {
      rows.clear();
      current = -1;
    }

    public int getNumRows() {
      return rows.size();
    }

    public boolean isEmpty() {
      return rows.isEmpty();
    }

    public void firstRow() {
      current = rows.isEmpty() ? -1 : 0;
    }

    /** Moves to the next row; false (and no move) on the last one. */
    public boolean nextRow() {
      if (current + 1 < rows.size()) {
        current++;
        return true;
      }
      return false;
    }

    public void setRow(int row) {
      if (row < 0 || row >= rows.size()) {
        throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, String.valueOf(row), "Row " + row + " out of range");
      }
      current = row;
    }

    public int getRow() {
      return current;
    }
  }

  /** One value of a record. */
  public static class Field {
    private final String name;
    private final Object value;

    Field(String name, Object value) {
      this.name = name;
      this.value = value;
    }

    public String getName() {
      return name;
    }

    public Object getValue() {
      return value;
    }

    public String getString() {
      return Record.toString(value);
    }

    public int getInt() {
      return Record.toInt(name, value);
    }

    public byte[] getByteArray() {
      if (value instanceof byte[]) {
        return (byte[]) value;
      }
      return getString().getBytes(StandardCharsets.UTF_8);
    }

    /** The value as bytes, for XSTRING and RAW values. */
    public InputStream getBinaryStream() {
      return new ByteArrayInputStream(getByteArray());
    }
  }
}
