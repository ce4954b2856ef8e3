/*
 * Holds the trace message texts for SDM process steps, with indexed placeholders such as {0} for
 * the values a caller passes alongside, as in the tracer calls elsewhere in this document. The
 * interface has no public modifier, so its constants are reachable only from classes in this
 * package.
 */
package com.sap.sdt.j2ee.tools.sdmprocess;

/*
 * Interface containing the trace strings for SDMProcess
 */
 interface SDMProcessTraceIF {
      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMProcessTraceIF.java#1 $";
      
      public static final String TRC_ADDING_SUBST_VARS = "Adding substitution variables from {0}";
      /**
       * Expects three values in this order: admin port, GUI port, HTTP port; TRC_UPDATING_SDM
       * below uses the same order.
       */
      public static final String TRC_INSTALLING_SDM = "Installing SDM with admin port {0}, GUI port {1} and HTTP port {2}";
      public static final String TRC_UPDATING_SDM = "Updating SDM with admin port {0}, GUI port {1} and HTTP port {2}";
      public static final String TRC_DEPLOYING_ARCHIVE = "Deploying archive {0}";
      public static final String TRC_DEPLOYING_LIST = "Deploying list {0}";
      /**
       * Contains no placeholder, so the text is the same for every call.
       */
      public static final String TRC_ENGINE_START_STOP = "Executing engine start stop";
      public static final String TRC_SDU_INFO = "Executing get SDU info";
      public static final String TRC_GETTING_SUBST_VARS = "Getting substitution variables into {0}";
      public static final String TRC_GETTING_TARGET_CONFIG = "Getting target config in {0}";
      /**
       * {0} is the host and {1} the port.
       */
      public static final String TRC_REGISTERING_JSTARTUP = "Registering SDM for Startup Framework on host {0} and port {1}";
      public static final String TRC_REGISTERING_SECSTORE = "Registering SDM with the secure store for {0}";
      /**
       * {0} is the target and {1} its server type.
       */
      public static final String TRC_REGISTERING_TARGET = "Registering target {0} with server type {1}";
      public static final String TRC_SAVING_TARGET_CONFIG = "Saving target configuration in {0}";
      public static final String TRC_SETTING_INTEGRATED = "Setting SDM to integrated mode";
      public static final String TRC_SETTING_STANDALONE = "Setting SDM to standalone mode";
      public static final String TRC_STARTING = "Starting SDM";
      public static final String TRC_STOPPING = "Stopping SDM server on port {0}";
      public static final String TRC_SYSTEM_COMPONENT_STATE = "Changing system component state";
      /**
       * Prints its two values separated by a slash.
       */
      public static final String TRC_UNDEPLOYING_COMPONENT = "Undeploying component {0}/{1}";
      public static final String TRC_UNDEPLOYING_LIST = "Undeploying list {0}";
      public static final String TRC_PINGING = "Pinging SDM server on port {0}";
      public static final String TRC_SET_TIMEOUT = "Setting SDM server timeout to {0}";
}
