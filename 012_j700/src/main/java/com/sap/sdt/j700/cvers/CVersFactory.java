/*
 * Creates CVersQuery objects through AbstractForeignImplementationFactory. createCVersQuery
 * reinitialises the factory with the foreign jar list plus the secure store libraries and database
 * driver jars named in the query properties. It then obtains a new instance of the named query
 * class through its CVersQueryProperties constructor. The foreign jar list and the own jar name
 * both point to the same jar.
 */
package com.sap.sdt.j700.cvers;

import com.sap.sdt.j2ee.tools.cvers.CVersException;
import com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CVersFactory extends AbstractForeignImplementationFactory implements CVersFactoryIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/cvers/CVersFactory.java#1 $";
    
    private static final String IMPLEMENTATION_700_CLASS = "com.sap.sdt.j700.cvers.CVersQuery";
    private static final String JUMP_LIB_700 = "sdt_j700.jar";
    private static final String[] FOREIGN_LIBS = {JUMP_LIB_700};
    
    
    /**
     * @see com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF#createCVersQuery(com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties)
     */
    public CVersQueryIF createCVersQuery(CVersQueryProperties properties) throws CVersException {
        CVersQueryIF result = null;
        try {
            reinit(getForeignJarNames(), getJarFileNames(properties));
            result = (CVersQueryIF) getNewInstance(new Class[]{CVersQueryProperties.class}, new Object[]{properties});
        }
        catch (InvocationTargetException e) {
            // A CVersException thrown by the query constructor is unwrapped and rethrown as is, so
            // callers get its message rather than a reflection error; other causes fall to
            // SDT.check and leave result null if that returns.
            if (e.getCause() instanceof CVersException) {
                throw (CVersException) e.getCause();
            }
            SDT.check(false, "false");
        }
        return result;
        
    }


    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }


    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_700_CLASS;
    }
    /**
   * @param properties 
   * @return array of filenames
   */
  private String[] getJarFileNames(CVersQueryProperties properties) {
      
      // Secure store libraries come first, then each entry of the driver location split as a
      // classpath; for example, one library and two driver entries give three names.
      List jars = new ArrayList();
      
      //secstore
      jars.addAll(Arrays.asList(properties.getSecStoreLibs()));
      
      //dbjars
      StringArray   driverJars = ClassPathHelper.toStringArray(properties.getDBDriverLocation());
      for (int i=0; i<driverJars.size(); i++) {
          jars.add(driverJars.get(i));
      }
      
    return (String[]) jars.toArray(new String[jars.size()]);
  }


    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    protected String getOwnJarName() {
        return JUMP_LIB_700;
    }

    
}
