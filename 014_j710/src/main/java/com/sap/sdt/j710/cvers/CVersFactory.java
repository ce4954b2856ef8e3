/*
 * Creates component version queries by loading a separate implementation class through the base
 * factory. Each call reinitializes the base factory with the foreign jar list plus the secure
 * store libraries and database driver entries from the properties. It then reflectively constructs
 * CVersQuery through its one-argument CVersQueryProperties constructor.
 */
package com.sap.sdt.j710.cvers;

import com.sap.sdt.j2ee.tools.cvers.CVersException;
import com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CVersFactory extends AbstractForeignImplementationFactory implements CVersFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/CVersFactory.java#1 $";
    
    private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.cvers.CVersQuery";
    private static final String JUMP_LIB_710 = "sdt_j710.jar";
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_710 };

    public CVersQueryIF createCVersQuery(CVersQueryProperties properties) throws CVersException {
        CVersQueryIF result = null;
        try {
            // Reinitialization runs on every call, so the jar list follows the properties of the
            // current request.
            reinit(getForeignJarNames(), getJarFileNames(properties));
            result = (CVersQueryIF)getNewInstance(new Class[] { CVersQueryProperties.class },
                                                  new Object[] { properties });
        } catch (InvocationTargetException e) {
            // A CVersException thrown inside the constructor is unwrapped and passed on unchanged.
            // Any other cause is traced and handed to SDT.check with false, and result stays null
            // unless that call ends the method.
            if (e.getCause() instanceof CVersException)
                throw (CVersException)e.getCause();
            tracer.error(this.getClass(), new JavaException(e));
            SDT.check(false, "false");
        }

        return result;
    }

    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    protected String getInstantiationClassName() {
        return IMPLEMENTATION_710_CLASS;
    }

    private String[] getJarFileNames(CVersQueryProperties properties) {
        List jars = new ArrayList();
        // Secure store libraries come first, followed by each entry of the driver location split
        // into a string array by ClassPathHelper.
        jars.addAll(Arrays.asList(properties.getSecStoreLibs()));

        StringArray driverJars = ClassPathHelper.toStringArray(properties.getDBDriverLocation());
        for (int i = 0; i < driverJars.size(); i++)
            jars.add(driverJars.get(i));

        return (String[])jars.toArray(new String[jars.size()]);
    }

    protected String getOwnJarName() {
        return JUMP_LIB_710;
    }
}
