/*
 * Creates the importer by reflection rather than by a direct constructor call. Each create call
 * first reinitialises the base factory with the foreign jar list and the jars named in the
 * properties. It then asks the base factory for a new instance of the class from
 * getInstantiationClassName, passing the properties to that class's one-argument constructor. The
 * no-argument create uses the properties stored by the setter.
 */
package com.sap.sdt.j710.feimport;

import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterException;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionalElementsImporterFactory extends AbstractForeignImplementationFactory implements FunctionalElementsImporterFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/feimport/FunctionalElementsImporterFactory.java#1 $";

    /**
     * tracer
     */
    private static final TracerIF trc = TracerAdmin.getTracer();

    private static final String IMPLEMENTATION_710_CLASS
	= "com.sap.sdt.j710.feimport.FunctionalElementsImporter";
    private static final String JUMP_LIB_710 = "sdt_j710.jar";


    private static final String[] FOREIGN_LIBS = {
	JUMP_LIB_710
    };

    /**
     * Stays null until setFunctionalElementsImporterProperties is called. The no-argument create
     * passes this value on and getJarFileNames dereferences it, so the setter must be called
     * first.
     */
    private FunctionalElementsImporterProperties properties = null;
    
    public FunctionalElementsImporterIF createFunctionalElementsImporter() throws FunctionalElementsImporterException {
	return createFunctionalElementsImporter(properties);
    }
    public void setFunctionalElementsImporterProperties(FunctionalElementsImporterProperties properties){
	this.properties = properties;
    }
    public FunctionalElementsImporterIF createFunctionalElementsImporter(FunctionalElementsImporterProperties properties)
	    throws FunctionalElementsImporterException {
	FunctionalElementsImporterIF result = null;
	try {
	    // The reinit with both jar lists comes before getNewInstance, so the base factory has been
	    // given them by the time the instance is made.
	    reinit(getForeignJarNames(), getJarFileNames(properties));
	    result = (FunctionalElementsImporterIF) getNewInstance(
		    new Class[] {FunctionalElementsImporterProperties.class},
		    new Object[] {properties});
	}
	catch (InvocationTargetException e) {
	    // Only InvocationTargetException is wrapped here; it is traced and then rethrown under the
	    // same key as MSG_FU_IMPORTER_710_002.
	    trc.error(getClass(), new FunctionalElementsImporterException("msg.tools.fuimporter.710.002", e));
	    throw new FunctionalElementsImporterException("msg.tools.fuimporter.710.002", e);
	}
	return result;
    }
    protected String getInstantiationClassName() {
	return IMPLEMENTATION_710_CLASS;
    }
    protected String[] getForeignJarNames() {
	return FOREIGN_LIBS;
    }

    protected String getOwnJarName() {
	return JUMP_LIB_710;
    }

    /**
     * Secure store libraries come first, followed by each entry that ClassPathHelper splits from
     * the DB driver location. With two store libraries and a driver location of two entries, the
     * result holds four names in that order.
     */
    public String[] getJarFileNames(FunctionalElementsImporterProperties properties) {

	List jars = new ArrayList();
	
	jars.addAll( Arrays.asList(properties.getSecureStoreLibs()) );
	
	StringArray driverJars = ClassPathHelper.toStringArray(properties.getDbDriverLocation());

	for (int i = 0; i < driverJars.size(); i++)
	    jars.add(driverJars.get(i));

	return (String[]) jars.toArray(new String[jars.size()]);
    }
}
