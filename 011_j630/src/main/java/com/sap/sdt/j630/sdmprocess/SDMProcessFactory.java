package com.sap.sdt.j630.sdmprocess;

import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessCallIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;

/**
 *
 * <p>Title: SDM Process Factory </p>
 *
 * <p>Description: Implementation of the AbstractFactory Pattern
 * </p>
 *
 */
public class SDMProcessFactory implements
		SDMProcessFactoryIF {

  /**
     * RCSINFO contains the rcs-keywords with filename and version
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sdmprocess/SDMProcessFactory.java#1 $";


  /**
   * Returns a new instance of the requested SDMProcessCall.
   * @param sdmProps the SDM properties
   * @return the instance of the corresponding SDMProcessCall class
   */
  public SDMProcessCallIF createSDMProcessCall(SDMProperties sdmProps){
    // Each call creates a new SDMProcessCall630, which registers all actions in its constructor;
    // sdmProps is passed on as given.
    return new SDMProcessCall630(sdmProps);
  }

}
