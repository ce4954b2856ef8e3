package com.sap.sdt.j2ee.tools.instpropertiesreader;

import com.sap.sdt.tools.io.SdtFileException;

/**
 * Reads properties from an instance. Represents an SDT file
 * 'usr/sap/<SID>/<System.Instance-No>/j2ee/cluster/instance.properties'
 *
 */
public interface InstancePropertiesReaderIF {

  /** CVS ID. */
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/instpropertiesreader/InstancePropertiesReaderIF.java#1 $";

    /**
     * Returns the value of a specified property in the instance properties file
     * if it is found; otherwise returns null.
     *
     * @param propName
     *          the name of the property
     * @return property value
     * @throws SdtFileException
     *           thrown when there is a problem reading instance properties file
     */
    String readProperty(String propName) throws SdtFileException;
}
