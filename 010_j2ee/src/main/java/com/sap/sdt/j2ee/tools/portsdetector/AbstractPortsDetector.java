package com.sap.sdt.j2ee.tools.portsdetector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This is the abstract port detector implementation to be used by
 * concrete port detectors. It gives access to the ports detector
 * properties and the logger.
 */
abstract public class AbstractPortsDetector implements PortsDetectorIF
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Revision Control System Info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portsdetector/AbstractPortsDetector.java#1 $"; //$NON-NLS-1$

  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                                                                                /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Handler for trace statements from abstract ports detector.
   */
  protected TracerIF trc = TracerAdmin.getTracer();
  /**
   * Handler for log statements from abstract ports detector.
   */
  private LoggerIF logger;
  /**
   * Ports detector properties
   */
  private PortsDetectorProperties props;

  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructs new Instance of AbstractPortsDetector.
   */
  public AbstractPortsDetector(PortsDetectorProperties props)
  {
    // props must not be null. The logger is copied once here, so a later props.setLogger does not
    // reach this detector; use the detector's own setLogger instead.
    this.props  = props;
    this.logger = props.getLogger();
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // METHODS                                                                               /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Determines the current logger.
   * 
   * @return current logger.
   */
  public LoggerIF getLogger()
  {
    // This is the logger taken from the properties at construction, unless setLogger replaced it.
    // It may be the properties' NullLogger default.
    return logger;
  }

  /**
   * Sets logger handler.
   * 
   * @param logger
   *          handler for method statements.
   */
  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }
  
  /**
   * Gets the ports detector properties
   * 
   * @return ports detector properties
   */
  protected PortsDetectorProperties getPortsDetectorProperties()
  {
    return props;
  }
  
  /**
   * Gets instance Id
   * 
   * @return instance Id
   */
  protected String getInstanceId()
  {
    // Read from the properties on every call, so an instance ID set after construction is seen
    // here, unlike the logger.
    return props.getInstanceId();
  }

} // end of abstract class AbstractPortsDetector
