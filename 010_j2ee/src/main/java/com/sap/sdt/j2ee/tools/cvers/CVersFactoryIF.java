package com.sap.sdt.j2ee.tools.cvers;

/**
 * A factory for creating CVers queries.
 *
 */
public interface CVersFactoryIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cvers/CVersFactoryIF.java#1 $";

  /**
   * Create a CVers query.
   * @param properties The properties required to query CVers
   * @return The CVers query
   * @throws CVersException if the query cannot be created
   */
  public CVersQueryIF createCVersQuery(
    CVersQueryProperties properties)
    throws CVersException;

}
