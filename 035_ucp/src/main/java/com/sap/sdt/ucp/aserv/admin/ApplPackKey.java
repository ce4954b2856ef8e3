package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.InvalidStringTableColumnIndexException;
import com.sap.sdt.ucp.aserv.exception.InvalidStringTableException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

/**
 * An standard implementation of the unique identification of an 
 * application package, i.e. by vendor and name.
 */
public class ApplPackKey 
    implements ApplPackKeyIF, ApplPackConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackKey.java#1 $";

  /** The name of the application package in the application package registry */
  protected String name;
    
  /** The vendor of the application package */
  protected String vendor;

  ApplPackKey(TableDescriptionIF desc, StringTableRowIF row)
  	throws InvalidStringTableException {
    try {
      setName(getValue(desc, row, COLUMN_APPL_PACK_NAME));
      setVendor(getValue(desc, row, COLUMN_VENDOR));
    }
    catch (DiagException diagEx) {
      throw new InvalidStringTableException(diagEx);
    }
  }
  
  public ApplPackKey(String name, String vendor) {
    setName(name);
    setVendor(vendor);
  }
  
  /**
   * Matches any ApplPackKeyIF, not only ApplPackKey; both name and vendor must be non-null to
   * compare.
   */
  public boolean equals(Object o) {
    if (o instanceof ApplPackKeyIF) {
      ApplPackKeyIF other = (ApplPackKeyIF)o;
      return this.getName().equals(other.getName()) &&
          this.getVendor().equals(other.getVendor());
    }
    else {
      return false;
    }
  }
  
  /**
   * Joins name and vendor, so ("ab","c") and ("a","bc") share a hash; equals still tells them
   * apart.
   */
  public int hashCode() {
    return (this.getName() + this.getVendor()).hashCode();
  }

  /**
   * Looks the column up by name, so the column order in the file does not matter. An unknown
   * column (index -1) or an index past the last column throws before the row is read.
   */
  protected final static String getValue(TableDescriptionIF desc, 
      StringTableRowIF row, String columnName)
    throws InvalidStringTableColumnIndexException {
    int index = desc.getColumnIndex(columnName);
    if (index<0 || index>desc.getNumberColumns()-1)
      throw new InvalidStringTableColumnIndexException(columnName, index);
    return row.getString(index);
  }

  
  /**
   * Gets the name of the application package. 
   * @return String containing the application package name.
   */
  public final String getName() {
    return this.name;
  }

  final void setName(String name) {
    this.name = name;
  }

  /**
   * Gets the vendor of the application package. 
   * @return String containing the vendor name.
   */
  public final String getVendor() {
    return this.vendor;
  }

  final void setVendor(String vendor) {
    this.vendor = vendor;
  }

}
