package com.sap.sdt.j710.jspmsync;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationCommandFactoryIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationCommandIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntity;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntityIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationLibs;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This command factory creates instances of the 7.10 JSPMSynchronizationCommand
 * implementation, loaded together with the foreign libraries it needs.
 */
public class JSPMSynchronizationCommandFactory extends AbstractForeignImplementationFactory implements JSPMSynchronizationCommandFactoryIF
{
	// implementation class  
	private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.jspmsync.JSPMSynchronizationCommand";
	
	// jumplib jar name
	private static final String JUMP_LIB_710 = "sdt_j710.jar";
	
	//list of foreign jars
	private static final String[] FOREIGN_LIBS = {JUMP_LIB_710};
		
	//object keeping jar location names 
	private JSPMSynchronizationLibs neededLibs = null;	
	    
    /**
     * Creates JSPMSynchronizationCommandIF implementation cmd.
     * @param entity
     * @param initParams 
     * @return JSPMSynchronizationCommandIF
     */
    public JSPMSynchronizationCommandIF createJSPMSynchronizationCommand(JSPMSynchronizationEntityIF entity, HashMap initParams, int commandType) {    	
    	JSPMSynchronizationCommandIF cmd = null;    	   	
        try {
			// neededLibs is set only by loadJSPMSynchronizationLibs, which must run first because
			// getJarFileNames dereferences it. Loading is redone on every call with the foreign
			// jar plus the SecStore and driver jars.
			reinit(getForeignJarNames(), getJarFileNames(neededLibs));
			// create instantiation class object
			cmd = (JSPMSynchronizationCommandIF) getNewInstance(new Class[] {JSPMSynchronizationEntity.class,HashMap.class,int.class},
						                                        new Object[] {entity,initParams,new Integer(commandType)});
		}
		catch (InvocationTargetException e) {
			// cmd stays null on this path, so if SDT.check returns, the caller receives null.
			SDT.check(false, "false");
		}    
		return cmd;
    }
    
    /**
     * Creates JSPMSynchronizationCommandIF implementation cmd with command type 0.
     * @param entity
     * @param initParams 
     * @return JSPMSynchronizationCommandIF
     */
    public JSPMSynchronizationCommandIF createJSPMSynchronizationCommand(JSPMSynchronizationEntityIF entity, HashMap initParams) {    	    	
        // Command type 0 is not a valid command, so setCommandType must be called before
        // processing.
        return createJSPMSynchronizationCommand(entity, initParams, 0); 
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
	 * Gets array with the SecStore and JDBC driver jar names.
	 * @param libs - the libraries holder
	 * @return String[] with library names needed. 
	 */
	public String[] getJarFileNames(JSPMSynchronizationLibs libs) {
		List jars = new ArrayList();
		// SecStore jars come first, then each entry of the JDBC driver classpath.
		jars.addAll(Arrays.asList(libs.getSecStoreLibs()));
		StringArray driverJars = ClassPathHelper.toStringArray(libs.getDbDriverLocation());
		for (int i = 0; i < driverJars.size(); i++) {
			jars.add(driverJars.get(i));
		}
		return (String[]) jars.toArray(new String[jars.size()]);
	}
	
	/**
	 * Loads JSPM synchronization libs. 
	 * @param j2eeModel
	 * @param fileSystem
	 */
	public void loadJSPMSynchronizationLibs(J2EEDataModelIF j2eeModel, CommonFileSystemIF fileSystem) {
		//get system
		J2EEEngineClusterIF engine = j2eeModel.getRootJ2EEElement().getStandardSystem();
		engine.getJ2EEEngineSCS();
		// Replaces any libraries loaded earlier. This must run before
		// createJSPMSynchronizationCommand.
		neededLibs = new JSPMSynchronizationLibs();
		//set SecStore binaries from engine
		try {
			SecStoreLibsProvider libsProvider = new SecStoreLibsProvider();
			neededLibs.setSecStoreLibs(libsProvider.getSecStoreLibraries(engine));
		}
		catch (SDTFileNotFoundException e) {
			// Reached when the SecStore files cannot be found for this engine.
			SDT.check(false, "false");
		}
		//set JDBC driver location
		neededLibs.setDbDriverLocation(j2eeModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
		// set j2ee sdt lib folder
		neededLibs.setJumpLibDir(fileSystem.getLibDir().getAbsolutePath());
	}
}
