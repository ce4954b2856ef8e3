package com.sap.sdt.j700.instpropertiesreader;

import com.sap.sdt.j2ee.tools.instpropertiesreader.InstancePropertiesReaderFactoryIF;
import com.sap.sdt.j2ee.tools.instpropertiesreader.InstancePropertiesReaderIF;

/**
 * @see InstancePropertiesReaderFactoryIF
 */
public class InstancePropertiesReaderFactory implements
                InstancePropertiesReaderFactoryIF  {

    /**
    * The version string.
    */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/instpropertiesreader/InstancePropertiesReaderFactory.java#1 $";
  
    /**
     * Creates a new instance of a InstancePropertiesReader contained here.
     * @param j2eeDir the absolute path of the directory where the 
     *  physical configuration directories are located
     * @return an object that implements the {@link 
     * InstancePropertiesReaderIF instance properties reader interface}
     */
    public InstancePropertiesReaderIF createInstancePropertiesReader(String j2eeDir) {
      // Each call returns a new reader bound to the given j2ee directory, and readers are never
      // shared.
      return new InstancePropertiesReader(j2eeDir);
    }
}
