package com.sap.sdt.lup.sysinfo;

import java.util.List;
import java.util.Map;

/**
 * Interface to query the system instances.
 * <P> 
 * Below $SAPSYSTEM<sid> directory one or more instances - identified by the instance name - 
 * are installed: <br>
 * ABAP (D): D&lt;id&gt;<br>
 * J2EE (J): JC&lt;id&gt;<br>
 * TREX: TRX<br>
 * Java only: J&lt;id&gt;<br>
 */
public interface InstanceDetectorIF extends MsgIdConstants {

	/**
	 * The regular expression for the instance number (id) consisting of digits. 
	 */
	public final static String INSTANCE_NUMBER_PATTERN = "[0-9]+";

	/**
	 * Returns all the instance names found for the SAP system.
	 *
	 * @return The instance names found as a List&lt;String&gt;.
	 */
	List<String> getInstanceNames();

	/**
	 * Returns the instance object for the given instance name
	 *
	 * @param instanceName
	 *            The name of the instance
	 * @return The instance if it exists, otherwise null.
	 */
	Instance getInstance(String instanceName);

	/**
	 * Returns true if the instance name is an instance with an ABAP stack. Otherwise false.
	 *
	 * @param instanceName
	 *            The instance name
	 * @return True if this is the name of a ABAP instance, otherwise false.
	 */
	boolean hasAbap(String instanceName);

	/**
	 * Return true, if the instance has a Java stack.
	 *
	 * @param instanceName
	 *            The instance name.
	 * @return True, if it has a Java stack, otherwise false.
	 */
	boolean hasJava(String instanceName);

	/**
	 * Returns true if the instance name is an instance with an TREX stack. 
	 * Otherwise false.
	 *
	 * @param instanceName
	 *            The instance name
	 * @return True if this is the name of a TREX instance, otherwise false.
	 */
	boolean hasTrex(String instanceName);

	/**
	 * Returns true, if an instance name with a TREX stack has been found.
	 * 
	 * @return True if an instance name with a TREX stack has been found.
	 */
	boolean hasTrexInstanceName();

	/**
	 * Returns the instance name of the TREX instance (with Trex stack). 
	 *  
	 * @return The instance name or null.
	 */
	String getTrexInstanceName();
	
	/**
	 * Returns true if an instance has been detected in the system.
	 *
	 * @return True if an instance has been found.
	 */
	boolean hasAbapAndOrJavaInstanceName();

	/**
	 * Return all the instances found.
	 *
	 * @return A map of instance name (String) and corresponding instance (
	 *         {@link Instance}).
	 */
	Map<String, Instance> getInstances();

	/**
	 * Returns the instance name of the instance (with ABAP stack and or Java stack). 
	 *  
	 * @return The instance name or null.
	 */
	String getAbapAndOrJavaInstanceName();

}
