package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.NoSuchApplPackFilterException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Provides enumerated objects of the 
 * {@link ApplPackFilterIF ApplPackFilterIF} interface. <br>
 * The enumeration contains all enumeration elements necessary
 * to create the parsed string representation. 
 */
public class ApplPackFilter 
  extends AbstractEnumeratedElement implements ApplPackFilterIF, ApplPackConstantsIF {
    
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackFilter.java#1 $";

  /**
   * Accepts packages whose upgrade operation equals the given one; getUpgradeOperation() must not
   * return null here.
   */
  private static class OperationFilter 
      extends ApplPackFilter {

    private UpgradeOperation operation;
    
    public boolean accept(ApplPackIF applPack) {
      return applPack.getUpgradeOperation().equals(operation);
    }

    public OperationFilter(String enum_name, UpgradeOperation operation)
    {
      super(enum_name);
      this.operation = operation;
    }
  }

  /**
   * Accepts any package that names a generated XML file, whatever its operation.
   */
  private static class RequestFilter 
      extends ApplPackFilter {
    
    public boolean accept(ApplPackIF applPack) {
      return applPack.getXMLFileName() != null;
    }

    public RequestFilter() {
      super(FILTER_REQUEST_APPL_PACKS);
    }
  }

  private static class UpgradeRequestFilter 
      extends ApplPackFilter {
    
    /**
     * The file name is checked first; the operation is read only when a file name is present, and
     * must then be non-null.
     */
    public boolean accept(ApplPackIF applPack) {
      return applPack.getXMLFileName() != null &&
             !applPack.getUpgradeOperation().equals(UpgradeOperation.NODEPLOY) &&
             !applPack.getUpgradeOperation().equals(UpgradeOperation.REMOVE);
    }

    public UpgradeRequestFilter() {
      super(FILTER_UPGRADE_REQUEST_APPL_PACKS);
    }
  }

  /**
   * Filter which accept all applications to be deployed.
   */
  public static final ApplPackFilterIF DEPLOY_APPL_PACKS = 
      new OperationFilter(FILTER_DEPLOY_APPL_PACKS, UpgradeOperation.DEPLOY);
  
  /**
   * Filter which accept all applications to be undeployed.
   */
  public static final ApplPackFilterIF UNDEPLOY_APPL_PACKS = 
      new OperationFilter(FILTER_UNDEPLOY_APPL_PACKS, UpgradeOperation.UNDEPLOY);
  
  /**
   * Filter which accept all applications not to be deployed.
   */
  public static final ApplPackFilterIF NODEPLOY_APPL_PACKS = 
      new OperationFilter(FILTER_NODEPLOY_APPL_PACKS, UpgradeOperation.NODEPLOY);
  
  /**
   * Filter which accept all applications with an XML file name.
   */
  public static final ApplPackFilterIF REQUEST_APPL_PACKS = 
      new RequestFilter();
  
  /**
   * Filter which accept all applications with an XML file name except 
   * applications which must be removed or not deployed.
   */
  public static final ApplPackFilterIF UPGRADE_REQUEST_APPL_PACKS =
    new UpgradeRequestFilter();
  
  private final String enum_name;

  /**
   * Constructor is private so that only the nested subclasses 
   * create the valid instances.
   */
  private ApplPackFilter(String name) {
    this.enum_name = name;
  }
  
  /**
   * Method to test whether the application passed as an argument to this 
   * method must be accepted by an implementing instance or not.
   *
   * @param applPack The application package to qualify
   * @return <code>true</code> if the application package is accepted by
   *         the filter, <code>false</code> otherwise.
   */
  public boolean accept(ApplPackIF applPack) {
    // The base returns false; every constant is a subclass that overrides this.
    return false;
  }

  public String toString() {
    return enum_name;
  }

  // needed functions for enumeration
  public EnumerationElementIF[] getElements() {
    return getAll();
  }
  
  public EnumerationElementIF parseElement(String s)
      throws NoSuchApplPackFilterException {
    return parseApplPackFilter(s);
  }
  
  /**
   * Builds a new array on each call, so callers may change it. This order is also the order used
   * for listing and parsing.
   */
  public static ApplPackFilterIF[] getAll() {
    ApplPackFilterIF[] filter = new ApplPackFilterIF[5];
    filter[0] = DEPLOY_APPL_PACKS;
    filter[1] = UNDEPLOY_APPL_PACKS;
    filter[2] = NODEPLOY_APPL_PACKS;
    filter[3] = REQUEST_APPL_PACKS;
    filter[4] = UPGRADE_REQUEST_APPL_PACKS;
    return filter;
  }
  
  /**
   * Each name is followed by a space, the last one included, e.g. "deploy undeploy nodeploy
   * Request UpgradeRequest ".
   */
  public static String getPossibleValues() {
    StringBuffer b = new StringBuffer();
    ApplPackFilterIF[] values = getAll();
    for ( int i=0; i<values.length; ++i ){
        b.append(values[i].toString() + ' ');
    }
    return b.toString();
  }
  
  /**
   * Exact, case-sensitive match against toString(), so s must be non-null. An unknown name throws
   * with the list of valid filters.
   */
  public static ApplPackFilterIF parseApplPackFilter(String s)
      throws NoSuchApplPackFilterException {
    ApplPackFilterIF[] values = getAll();
    for ( int i=0; i<values.length; ++i ){
      if (s.equals(values[i].toString()))
        return values[i];
    }
    throw new NoSuchApplPackFilterException(s, values);
  }  
  
}
