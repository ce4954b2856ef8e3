package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.InvalidStringTableException;
import com.sap.sdt.ucp.aserv.exception.NoSuchUpgradeOperationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

/**
 * A default implementation of the 
 * {@link ApplPackIF ApplPackIF}. 
 *
 */
 
public class ApplPack extends ApplPackKey
    implements ApplPackIF, ApplPackConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPack.java#1 $";

  /** The type of the software product (e.g. WEE, netdim) */
  protected String type;
    
  /** The name of the generated configuration file for this software product */
  protected String xmlFileName;
    
  /** The upgrade operation for the software product. */
  protected UpgradeOperation op;

  /**
   * Creates and initializes an <code>ApplPack</code> from a 
   * <code>StringTableRowIF</code> filled from an xml file.
   *
   * @param desc the table description of the string table as registered for the variable
   * @param row the table row containing the values as read from the 
   *  configuration file
   *
   * @exception InvalidStringTableException if at least one of the 
   *    {@link ApplPackConstantsIF#APPL_PACK_LIST_COLUMNS APPL_PACK_LIST_COLUMNS}
   *    values is wrong
   */
  ApplPack(TableDescriptionIF desc, StringTableRowIF row) 
    throws InvalidStringTableException {
    // Name and vendor are read first by the key constructor; a missing column there throws before
    // the fields below are read.
    super(desc, row);
    
    // Column lookup failures (DiagException) and NumberFormatException are both rethrown as
    // InvalidStringTableException with the cause attached.
    try {
      setType(getValue(desc, row, COLUMN_TYPE));
      setXMLFileName(getValue(desc, row, COLUMN_XML_FILE));
      setUpgradeOperation(getValue(desc, row, COLUMN_UPGRADE_OPERATION));
    }
    catch (NumberFormatException numEx) {
      InvalidStringTableException ex = new InvalidStringTableException();
      ex.setThrowable(numEx);
      throw ex;
    }
    catch (DiagException diagEx) {
      throw new InvalidStringTableException(diagEx);
    }
  }
  
  /**
   * Constructor for an <code>ApplPack</code> with the given name and vendor.
   *
   * @param name the name of the application package as registered to the
   *    Application Package Registry
   * @param vendor the vendor of the application package
   */
  ApplPack(String name, String vendor) {
    super(name, vendor);
  }
  
  /**
   * Returns a new plain key on each call, carrying no type, file or operation; it equals this
   * object because both compare by name and vendor.
   */
  public ApplPackKeyIF getKey() {
    return new ApplPackKey(super.name, super.vendor);
  }
  
  public String getType() {
    return this.type;
  }
  
  void setType(String type) {
    this.type = type;
  }
  
  public String getXMLFileName() {
    return this.xmlFileName;
  }
  
  void setXMLFileName(String xmlFileName) {
    this.xmlFileName = xmlFileName;
  }
  
  public UpgradeOperation getUpgradeOperation() {
    return this.op;
  }
  
  public void setUpgradeOperation(UpgradeOperation op) {
    this.op = op;
  }
  
  /**
   * A null text gives a null operation instead of being parsed.
   */
  void setUpgradeOperation(String op)
      throws NoSuchUpgradeOperationException {
    this.op = op == null
        ? null
        : UpgradeOperation.parseUpgradeOperation(op);
  }
  
}
