/*
 * Describes how to run the sapccmsr executable for one instance: the program name, the directory
 * to start it from, its command-line arguments and a log name. Every value is derived from the
 * instance properties given to the constructor. The action string ("stop", "status" or "start")
 * picks the mode flag and also becomes part of the log name.
 */
package com.sap.sdt.j700.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.Locale;

/**
 * Represents the sapccmsr process.
 */
public class CCMSRProcessDetails extends AbstractOsProcessDetails {

  private static final String SAPCCMSR_NAME = "sapccmsr";

  private static final String PROFILE_ARG_PREFIX = "pf=";

  private static final String J2EE_ARG = "-j2ee";

  private static final String STOP_ARG = "-stop";

  private static final String STATUS_ARG = "-status";

  private static final String START_ARG = "-DCCMS";

  protected CcmsrInstancePropertiesIF ccmsrProperties = null;

  /**
   * The properties are held by reference and read again on each call, so later changes to them
   * show up in the paths, arguments and log names.
   */
  public CCMSRProcessDetails(CcmsrInstancePropertiesIF props){
    ccmsrProperties = props;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getExecutable(java.lang.String, java.lang.Object)
   */
  @Override
public String getExecutable(String action, Object params) {
    return SAPCCMSR_NAME;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getProgramPath(java.lang.String, java.lang.Object)
   */
  @Override
  public File getProgramPath(String action, Object params) {
    File ccmsrDir = ccmsrProperties.getExeDir();
    // The exe directory is used only when it exists, is a directory and holds a file named
    // sapccmsr. Otherwise the CT run directory is returned, and there is no check that the program
    // is present there.
    boolean ccmsrAvailable = ccmsrDir.exists() && ccmsrDir.isDirectory() && (new File(ccmsrDir, getExecutable(action,params))).exists();

    return ccmsrAvailable ? ccmsrDir : ccmsrProperties.getCtRunDir();
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.procx.ProcessDetailsIF#getArguments(java.lang.String, java.lang.Object)
   */
  @Override
public ValueIF[] getArguments(String action, Object params) {
    // There are always three slots: -j2ee, the mode flag, then pf= followed by the instance
    // profile path. For action "start" with profile path /p, the result is [-j2ee, -DCCMS, pf=/p].
    // For any action other than stop, status or start, slot 1 stays null.
    ValueIF[] args = new ValueIF[3];

    args[0] = new StringValue(J2EE_ARG);

    if (action.equals("stop")){
      args[1] = new StringValue(STOP_ARG);
    }
    else if (action.equals("status")){
      args[1] = new StringValue(STATUS_ARG);
    }
    else if (action.equals("start")){
      args[1] = new StringValue(START_ARG);
    }

    args[2] = new StringValue(PROFILE_ARG_PREFIX + ccmsrProperties.getInstanceProfilePath());

    return args;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getLogName(java.lang.String, java.lang.Object)
   */
  @Override
public String getLogName(String action, Object params) {
    // Joins the program name, action, instance number and log id, then upper-cases the result with
    // the English locale so the name does not depend on the default locale. For action "stop" and
    // instance number 01, the name begins SAPCCMSR_STOP_01.
    return (SAPCCMSR_NAME + "_" + action + "_" + ccmsrProperties.getInstanceNumber()
        + ccmsrProperties.getLogId()).toUpperCase(Locale.ENGLISH);
  }
}
