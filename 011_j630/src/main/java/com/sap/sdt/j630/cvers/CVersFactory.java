/*
 * Builds the 6.30 component-version query inside a class loader managed by the inherited
 * foreign-implementation factory. createCVersQuery first reinitialises that loader with the
 * foreign jar listed here plus the security store libraries and database driver jars named in the
 * properties. It then creates the class named by getInstantiationClassName reflectively, passing
 * the properties to its constructor that takes one CVersQueryProperties argument.
 */
package com.sap.sdt.j630.cvers;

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

/**
 * The class is responsible for creating an instance of {@link CVersQueryIF}.
 * <p>
 */
public class CVersFactory extends AbstractForeignImplementationFactory implements
        CVersFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/cvers/CVersFactory.java#1 $";

    private final static String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.cvers.CVersQuery";

    private final static String JUMP_LIB_630 = "sdt_j630.jar";

    private final static String[] FOREIGN_LIBS = { JUMP_LIB_630 };

    /**
     * Create an instance of {@link CVersQuery}.
     * 
     * @param properties
     *            The needed set of properties to initialize the query.
     * @return the instance of the class.
     * @throws CVersException
     *             if the query cannot be created.
     */
    public CVersQueryIF createCVersQuery(CVersQueryProperties properties)
            throws CVersException {
        CVersQueryIF result = null;

        try {
            // The loader is rebuilt before instantiation so that the driver and security store
            // jars for these particular properties are passed in before the query class is
            // created.
            reinit(getForeignJarNames(), getJarFileNames(properties));
            result = (CVersQueryIF) getNewInstance(
                    new Class[] { CVersQueryProperties.class },
                    new Object[] { properties });
        } catch (InvocationTargetException e) {
            // A CVersException thrown by the query constructor arrives wrapped by reflection. It
            // is unwrapped here so callers receive the original exception with its message key.
            if (e.getCause() instanceof CVersException) {
                throw (CVersException) e.getCause();
            } else {
                SDT.check(false, "false");
            }
        }
        return result;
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
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_630_CLASS;
    }

    /**
     * Joins the security store library names and the database driver entries into one array for
     * the class loader.
     */
    private String[] getJarFileNames(CVersQueryProperties properties) {
        List jars = new ArrayList();
        // Security store libraries come first, in their given order, and the driver entries
        // follow. The driver location string is split into separate entries by ClassPathHelper
        // before being appended one by one.
        jars.addAll(Arrays.asList(properties.getSecStoreLibs()));
        StringArray driverJars = ClassPathHelper.toStringArray(properties
                .getDBDriverLocation());
        for (int i = 0; i < driverJars.size(); i++) {
            jars.add(driverJars.get(i));
        }
        return (String[]) jars.toArray(new String[jars.size()]);
    }

    /**
     * Names the jar that holds this module. It is the same jar name that FOREIGN_LIBS lists as the
     * only foreign jar.
     */
    protected String getOwnJarName() {
        return JUMP_LIB_630;
    }
}
