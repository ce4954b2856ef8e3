package com.sap.sdt.jmt.util;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface used for handling proprietary data types, e.g. text or image types of 
 * particular databases, that are not covered by the standard <code>java.sql.Types</code>.
 * <p>
 * Implementations read such column values as <code>byte</code> arrays from a 
 * <code>ResultSet</code> and write them into a <code>PreparedStatement</code>. They 
 * can be registered through {@link com.sap.sdt.jmt.util.DBUtils#registerType registerType}.
 */
public interface DBDataType {

  /**
   * String informations about the revision of this source file.
   */
  public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/DBDataType.java#1 $";
  
  /**
   * Reads the column at index, which is 1-based as in JDBC, as raw bytes.
   */
  public byte[] getData(ResultSet rs, int index) throws SQLException;
  
  /**
   * Writes the bytes as the statement parameter at index, which is also 1-based as in JDBC.
   */
  public void setData(PreparedStatement stmt, int index, byte[] array) throws SQLException, IOException;  
  
}
