package com.sap.sdt.j700.usagetypeslibrary;

import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory to create UsageTypesLibrary implementation for J2EE Engine 7.00
 *
 */
public class UsageTypesLibraryFactory extends AbstractForeignImplementationFactory
        implements UsageTypesLibraryFactoryIF {

    /**
     * Revision and source control information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usagetypeslibrary/UsageTypesLibraryFactory.java#1 $";

    // Private constants

    /**
     * Class which implements functionality
     */
    private final static String IMPLEMENTATION_700_CLASS = "com.sap.sdt.j700.usagetypeslibrary.MainInfo";

    /**
     * JUMP library which implements MainInfo interface of UsageTypesLibrary
     */
    private final static String JUMP_LIB_700 = "sdt_j700.jar";

    /**
     * Foreign libraries in which the implementation class is searched for
     */
    private final static String[] FOREIGN_LIBS = new String[] { JUMP_LIB_700 };

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getInstantiationClassName() {
        // The class is looked up by name, so this string must match the fully qualified name of
        // the implementation class.
        return IMPLEMENTATION_700_CLASS;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getOwnJarName() {
        return JUMP_LIB_700;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MainInfoIF createMainInfo(MainInfoProperties properties)
            throws UsageTypesLibraryException {
        MainInfoIF result = null;
        try {
        	// When working offline, only the foreign jars are passed to reinit. Secure-store
        	// libraries and JDBC driver jars from the properties are left out.
        	if(properties.isWorkOffile())  {
        		reinit(getForeignJarNames(), new String[0]);
        	} else {
            reinit(getForeignJarNames(), getJarFileNames(properties));
        	}
            // The implementation class must have a public constructor that takes exactly one
            // MainInfoProperties.
            result = (MainInfoIF) getNewInstance(new Class[] { MainInfoProperties.class },
                    new Object[] { properties });
        } catch (InvocationTargetException e) {
            // A UsageTypesLibraryException thrown by the constructor is unwrapped and rethrown
            // unchanged. Any other cause goes to SDT.check, and result stays null if that call
            // returns.
            if (e.getCause() instanceof UsageTypesLibraryException) {
                throw (UsageTypesLibraryException) e.getCause();
            }
            SDT.check(false, "Error while initializing MainInfoIF :[" + e.getMessage() + "]");
        }
        return result;
    }

    /**
     * returns JAR file with security store plugin for every database we want
     * to have connection, and DB specific jar files
     */
    private String[] getJarFileNames(MainInfoProperties properties) {
        // Secure-store libraries come first, then the JDBC driver entries split from the driver
        // classpath string. Duplicates are kept.
        List jars = new ArrayList();

        //Security store libraries
        jars.addAll(Arrays.asList(properties.getSecStoreLibs()));

        //Add jdbc drivers
        StringArray driverJars = ClassPathHelper.toStringArray(properties.getJdbcDriverClasspath());
        jars.addAll(Arrays.asList(driverJars.toArray()));

        //Create array from the list
        return (String[]) jars.toArray(new String[jars.size()]);
    }
}
