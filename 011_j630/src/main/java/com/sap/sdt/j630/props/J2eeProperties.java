package com.sap.sdt.j630.props;

import com.sap.sdt.j2ee.tools.props.AbstractJ2eeProperties;

/**
 *
 * <p>Title: J2EE Properties </p>
 *
 * <p>Description: This class should provide as much as possible information
 * about the used J2EE-Engine </p>
 *
 */
public class J2eeProperties extends AbstractJ2eeProperties {

  /**
   * The spacing after "pid" is part of this prefix, so the returned value must stay exactly as
   * written, trailing blanks included.
   */
  private static final String JCONTROL_PID_PREFIX = "pid         : ";

  /**
     * RCSINFO contains the rcs-keywords with filename and version
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/props/J2eeProperties.java#1 $";

  /**
   * Template method
   * @return The JProcess PID String
   */
  public String getJProcessPidString() {
    // Returns only the constant prefix, never an actual process ID.
    return JCONTROL_PID_PREFIX;
  }

}
