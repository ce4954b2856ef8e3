/*
 * Holds the settings the DMT database layer asks a platform factory for: the vendor name, the
 * identifier quote strings, a statement template provider and the codes for a missing object. A
 * subclass passes its values to this constructor and then calls addObjectNotFoundCode from its own
 * constructor. After that the getters only hand out what was stored. getPlatformConstants and
 * getONFCodeProvider return the factory itself, because it implements both interfaces.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.exe.DBAnyExecutor;
import com.sap.sdt.dmt.db.exe.DBExecutorIF;
import com.sap.sdt.dmt.obj.DBObjectConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform factory built on the defaults: {@link DBAnyExecutor} runs the statements and
 * {@link DBAnyTemplates} provides the statement templates. The platform factories only pass their
 * platform id, vendor name and identifier quotes and add the error codes by which their database
 * reports a missing object. They need a public constructor without arguments, because the factory
 * manager instantiates them by the class names in the dmt properties files.
 */
public class DBAnyFactory extends DBDefaultFactory
implements PlatformConstantsIF, ObjectNotFoundProviderIF, DBObjectConstants {

  private final String vendorName;
  private final String openQuote;
  private final String closeQuote;
  /**
   * Filled in the order of the addObjectNotFoundCode calls; getCodeList returns this same list,
   * not a copy.
   */
  private final List codeList = new ArrayList();
  /**
   * One provider per factory; ORAFactory overrides getTemplateProvider, so for it this instance is
   * not returned.
   */
  private final StatementTemplateProviderIF templates = new DBAnyTemplates();

  /**
   * @param id the platform identifier (one of the DB_ constants)
   * @param vendorName the name of the database vendor
   * @param openQuote the string opening a quoted identifier
   * @param closeQuote the string closing a quoted identifier
   */
  public DBAnyFactory(int id, String vendorName, String openQuote, String closeQuote) {
    super(id);
    this.vendorName = vendorName;
    this.openQuote = openQuote;
    this.closeQuote = closeQuote;
  }

  /**
   * Adds an error code by which the database reports a missing object of the given type.
   */
  protected final void addObjectNotFoundCode(String objType, int code, String errTxt) {
    codeList.add(new ObjectNotFoundCode(objType, code, errTxt));
  }

  /** Returns a new default executor on the descriptor and platform of this factory. */
  public DBExecutorIF getExecutor() {
    // Builds a new executor on every call from the descriptor and platform that DBDefaultFactory
    // holds.
    return new DBAnyExecutor(getDescriptor(), getPlatform());
  }

  public PlatformConstantsIF getPlatformConstants() {
    return this;
  }

  public ObjectNotFoundProviderIF getONFCodeProvider() {
    return this;
  }

  public StatementTemplateProviderIF getTemplateProvider() {
    return templates;
  }

  public String getOpenQuoteString() {
    return openQuote;
  }

  public String getCloseQuoteString() {
    return closeQuote;
  }

  public String getDbVendorName() {
    return vendorName;
  }

  public List getCodeList() {
    return codeList;
  }
}
