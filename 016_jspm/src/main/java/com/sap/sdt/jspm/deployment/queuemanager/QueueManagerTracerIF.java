package com.sap.sdt.jspm.deployment.queuemanager;


/**
 * 	Interface QueueManagerTracerIF.
 * 	Public interface for tracing in the JSPM QueueManager
 */
public interface QueueManagerTracerIF {
	
	/**
		 * 	RCSINFO
		 */
		public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/queuemanager/QueueManagerTracerIF.java#1 $";

}
