/*
 * Registers five operation builders with the shared TaskBuilder instance, each under a string key
 * such as "readXML", so tasks can name them. A static flag turns every call to initialize after
 * the first into a no-op.
 */
package com.sap.sdt.j2ee.cfg;

import com.sap.sdt.j2ee.tools.configutils.J2EEConfigurationOperationBuilder;
import com.sap.sdt.j2ee.tools.detector.DetectProfileParamsOperationBuilder;
import com.sap.sdt.j2ee.tools.detector.DetectSecStoreParamsOperationBuilder;
import com.sap.sdt.j2ee.tools.detector.DetectXMLDataOperationBuilder;
import com.sap.sdt.j2ee.tools.detector.ReadPropertiesOperationBuilder;
import com.sap.sdt.tools.cfg.TaskBuilder;
import com.sap.sdt.tools.cfg.TaskBuilderIF;

/**
 * This class initializes the operation builders which belong to the J2EE extension.
 */
public class OperationInitializer {
	
	/**
	 * RCS Information about this file.
	 */
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/cfg/OperationInitializer.java#1 $";
	
	/**
	 * Set only after all five builders are added, so an exception thrown during registration
	 * leaves it false and a later call tries again.
	 */
	private static boolean initialized = false;

	/**
	 * Private, so the class is used only through its static method.
	 */
	private OperationInitializer(){
		// hide
	}

	/** 
	 * Initialize the operation builders.
	 */
	public static void initialize(){
		if (! initialized){
			// The builders go into the instance returned by TaskBuilder.getInstance(), not into a
			// new object.
			TaskBuilderIF taskBuilder = TaskBuilder.getInstance();
			taskBuilder.addOperationBuilder("readProfile", new DetectProfileParamsOperationBuilder());
			taskBuilder.addOperationBuilder("readSecStore", new DetectSecStoreParamsOperationBuilder());
			taskBuilder.addOperationBuilder("readXML", new DetectXMLDataOperationBuilder());
			taskBuilder.addOperationBuilder("readProperties", new ReadPropertiesOperationBuilder());
			taskBuilder.addOperationBuilder("configureJ2EE", new J2EEConfigurationOperationBuilder());

			initialized = true;
		}
	}
}
