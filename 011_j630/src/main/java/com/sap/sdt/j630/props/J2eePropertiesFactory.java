package com.sap.sdt.j630.props;

import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesIF;

/**
 * <p>Title: J2EE Properties Factory</p>
 *
 * <p>Description: Implementation of the AbstractFactory Pattern
 *</p>
 *
 */
public class J2eePropertiesFactory implements
    J2eePropertiesFactoryIF {

  /**
     * RCSINFO contains the rcs-keywords with filename and version
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/props/J2eePropertiesFactory.java#1 $";


  /**
   * Returns a new instance of the requested J2eeProperties.
   * @return the instance of the corresponding J2eeProperties class
   */
  public J2eePropertiesIF createJ2eeProperties() {
    // Each call builds a new J2eeProperties; nothing is cached, so callers never share an
    // instance.
    return new J2eeProperties();

  }


}
