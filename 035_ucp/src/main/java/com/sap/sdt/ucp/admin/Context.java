package com.sap.sdt.ucp.admin;

/**
 * The Context contains all data you need.
 * Context is set up in special classes according to the
 * builder pattern.
 * <p>
 */
public class Context
  extends AbstractContext
  implements AdminContextIF {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/Context.java#1 $";

  /**
   * Only this constructor fetches a pce context from the factory. The copying constructor leaves
   * it null until setPceContext is called.
   */
  protected Context( ContextId _cId ) {
    cId = _cId;
    pceContext = ContextFactory.getPceContext();
  }
  // Context

  protected Context( ContextId _cId, ContextIF cx ) {
    super( cx );
    cId = _cId;
  }
  // Context

  public ContextId getId() {
    return cId;
  }
  // getId

  private ContextId cId = null;

  public String getName() {
    return name;
  }
  // getName

  protected void setName( String _name ) {
    this.name = _name;
  }
  // setName

  private String name = null;

  public String getNameSpace() {
    // Prepends a slash; with no name set the result is "/null".
    return "/" + name;
  }
  // getNameSpace

  public PceContextIF getPceContext() {
    return pceContext;
  }
  // getPceContext

  protected void setPceContext( PceContextIF pceC ) {
    pceContext = pceC;
  }
  // setPceContext

  private PceContextIF pceContext = null;

}
// Context
