package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.jmt.MigrationToolConstants;

/**
 * Holds J2EE specific Constants that are commonly used by JMT.
 */
public interface JMTConstants extends MigrationToolConstants {

  /**
   * String containing RCS ID.
   */
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/JMTConstants.java#1 $";
  
  /**
   * Constant for the Secure Store FS jar folder name
   */
  String KEY_SECSTORE_LIB_DIR_NAME = "secstorefs.lib";

  /**
   * The prefix of RDBMS connection names.
   */
  String RDMS_CONNECTION_PREFIX = "jdbc/pool/"; //$NON-NLS-1$

  /**
   * Constant for RDBMS connection name key.
   */
  String KEY_RDMS_CONNECTION = "rdbms.connection";

  /**
   * The 6.30 version
   */
  String VERSION_630 = "6.30";
  
  /**
   * Constant for special jars directory
   */
  String JARS_DIR = "jars.dir";

  /**
   * Constant for global instance model value
   */
  int GLOBAL_INSTANCE_ID = -1;
  
  /**
   * Constant for global dispatcher
   */
  int GLOBAL_DISPATCHER = -2;

  /**
   * Constant for global server
   */
  int GLOBAL_SERVER = -1;
  
  /**
   * Name of the property in JVM command line that sets vendor VM.
   */
  public static final String JVM_PARAMETER_VM_VENDOR = "vm.vendor";
}
