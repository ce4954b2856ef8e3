package com.sap.sdt.j2ee.tools.cvers;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * An abstract class that implements some of the functionality
 * of a query to configuration versioning.
 *
 */
public abstract class AbstractCVersQuery implements CVersQueryIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cvers/AbstractCVersQuery.java#1 $";

  /**
   * The properties.
   */
  protected CVersQueryProperties properties;

  /**
   * Constructor.
   * @param properties The CVers query properties
   */
  public AbstractCVersQuery(CVersQueryProperties properties) {
    // Stores a copy so later changes to the caller's properties object do not affect this query; a
    // null argument fails in the copy constructor.
    this.properties = new CVersQueryProperties(properties);
  }

  /**
   * Log.
   */
  protected LoggerIF log = new NullLogger();

  /**
   * Tracer.
   */
  protected static TracerIF trc = TracerAdmin.getTracer();

  /**
   * Get logger.
   * @return The logger
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * Set logger.
   * @param log The log
   */
  public void setLogger(LoggerIF log) {
    // The logger is stored as given and replaces the NullLogger default.
    this.log = log;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.cvers.CVersQueryIF#
   *   getDevelopmentComponent(java.lang.String, java.lang.String)
   */
  public DevelopmentComponentIF getDevelopmentComponent(String vendor, String name)
      throws CVersException {
    // Delegates to the subclass getComponent; a null result passes through, and the cast assumes
    // the component matches the requested type.
    return (DevelopmentComponentIF)getComponent(
      vendor,
      name,
      CVersQueryIF.TYPE_DEVELOPMENT_COMPONENT);
  }

  /**
   * @see com.sap.sdt.j2ee.tools.cvers.CVersQueryIF#
   *   getSoftwareComponent(java.lang.String, java.lang.String)
   */
  public SoftwareComponentIF getSoftwareComponent(String vendor, String name)
      throws CVersException {
    return (SoftwareComponentIF)getComponent(
      vendor,
      name,
      CVersQueryIF.TYPE_SOFTWARE_COMPONENT);
  }

}
