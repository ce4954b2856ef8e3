/*
 * Supplies configuration utilities and batch configuration runners by extending
 * AbstractForeignImplementationFactory. createConfigUtilities first reinitialises the factory with
 * the foreign jar list and the jars collected from the given properties. It then asks the base
 * class for a new instance built with one ConfigUtilsProperties constructor argument. The class
 * name, foreign jars and own jar come from the three overridden getters. createBatchConfig needs
 * none of this loading and returns a local BatchConfig directly.
 */
package com.sap.sdt.j700.configutils;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ConfigUtilsFactory extends AbstractForeignImplementationFactory implements ConfigUtilsFactoryIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/configutils/ConfigUtilsFactory.java#1 $";
    
    private static final String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.configutils.ConfigUtils630";
    private static final String JUMP_LIB_630 = "sdt_j630.jar";
    /**
     * Foreign jar list handed to reinit; it holds only the jar named by JUMP_LIB_630.
     */
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_630 };
    private static final String JUMP_LIB_700 = "sdt_j700.jar";
    
    public ConfigUtilsFactory() {
        super();
    }

    /**
     * 
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {       
        return IMPLEMENTATION_630_CLASS;
    }

    /**
     * 
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    protected String[] getForeignJarNames() {       
        return FOREIGN_LIBS;
    }

    /**
     * 
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    protected String getOwnJarName() {       
        return JUMP_LIB_700;
    }
    
    /**
     * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF#createConfigUtilities(com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties)
     */
    public ConfigUtilsIF createConfigUtilities(ConfigUtilsProperties cup) {
        
        // Runs before getNewInstance on every call, so each call passes the jar set derived from
        // its own properties.
        reinit(getForeignJarNames(), getJarFilenames(cup));
        ConfigUtilsIF result = null;
        try {
            result = (ConfigUtilsIF) getNewInstance(new Class[]{ConfigUtilsProperties.class}, new Object[]{cup});
        }
        catch (InvocationTargetException e) {
            // An exception thrown inside the reflective call arrives wrapped in
            // InvocationTargetException and is not rethrown; if SDT.check returns, null is
            // returned.
            SDT.check(false, "false");
        }
        return result;
    }


    /**
     * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF#closeAllConfigHandlers()
     */
    public void closeAllConfigHandlers() {
    }

    /**
     * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF#createBatchConfig(File)
     */
    public BatchConfigIF createBatchConfig(File j2eeDir) {
        // BatchConfig derives its lib directory as configtool/lib under j2eeDir and runs the
        // launcher jar found there.
        return new BatchConfig(j2eeDir);
    }

    /**
     * Collects the secure store libraries and the database driver jars.
     * @param cup
     * @return array of filenames
     */
    private String[] getJarFilenames(ConfigUtilsProperties cup) {
        // Secure store files come first, then the driver classpath entries in their classpath
        // order; with no secure store directory only the driver entries are returned.
        List<String> jars = new ArrayList<String>();
        
        //securestorage
        String secDir = cup.getSecStoreLibDir();
        if (secDir != null) {
            File dir = new File(secDir);
            jars.addAll(getJars(dir));
        }
        
        //dbjars
        StringArray  driverFiles = ClassPathHelper.toStringArray(cup.getDbDriverClasspath());
        for (int i=0; i<driverFiles.size(); i++) {
            jars.add(driverFiles.get(i));
        }
        return jars.toArray(new String[jars.size()]);
    }

    /**
     * Get all filenames from a directory.
     * @param directory
     * @return ArrayList of String: filenames
     */
    private ArrayList<String> getJars(File directory) {
		// Lists only the top level of the directory and keeps every non-directory entry whatever
		// its extension; a null or non-directory argument gives an empty list.
		ArrayList<String> jars = new ArrayList<String>();
		if (directory != null && directory.isDirectory())
		{
			File[] files = directory.listFiles();
			for (File file : files) {
				if (!file.isDirectory()) {
					jars.add(file.getAbsolutePath());
				}
			}
		}
		return jars;
	}
    
    
}
