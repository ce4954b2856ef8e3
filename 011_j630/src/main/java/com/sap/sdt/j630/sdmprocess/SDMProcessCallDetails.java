/*
 * Supplies the process details for each SDM action: which SDM.jar to run, the program arguments,
 * the JVM options, the Java bin directory, the log name and path, and which exit codes count as
 * success. Each method branches on the action string. Params is an ArrayList whose slot layout
 * depends on the action, and the caller has to fill it in that layout. For most actions, index 0
 * is the log file, and the arguments list ends with the sdmHome and logfile options. Unknown
 * actions get the defaults: no command word, the standard JVM options, and success only on exit
 * code 0.
 */
package com.sap.sdt.j630.sdmprocess;

import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;

/**
 * This class is responsible for providing implementation specific
 * items for SDM process calls for a specific J2EE engine release .
 *
 */

public class SDMProcessCallDetails extends AbstractJavaProcessDetails {

  /**
     * RCSINFO contains the rcs-keywords with filename and version
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sdmprocess/SDMProcessCallDetails.java#1 $";

    //SDM properties object
    private SDMProperties sdmProps = null;

    /**
     * The properties object is kept as given and read again on every call, so later changes to it
     * are seen.
     */
    public SDMProcessCallDetails(SDMProperties sdmProps){
        this.sdmProps = sdmProps;
    }

    /**
     * @see AbstractJavaProcessDetails#getJarFile
     */
    public File getJarFile(String action, Object params){
        // The default JAR is sdmHome/program/bin/SDM.jar. The two auto actions append "SDM.jar"
        // straight to their directory string, so those directory values have to end in a
        // separator.
        String jarName = sdmProps.getSdmHome()+"/program/bin/SDM.jar";
        if(action.equals("ACTION_AUTO_UDPATE")){
            jarName =  sdmProps.getJumpInstallDir()+"SDM.jar";
        }else if(action.equals("ACTION_AUTO_INSTALL")){
            jarName =  sdmProps.getJumpExeDir()+"SDM.jar";
        }
        return new File(jarName);
    }

    /**
     * @see AbstractJavaProcessDetails#getArguments
     */
    public ValueIF[] getArguments(String action, Object params){
        // For ACTION_STOP with params ["stop.log", "50018"] the result is shutdown,
        // Sdmguiport=50018, sdmHome=<sdmHome>/program, logfile=stop.log. An action matching no
        // branch gets only the last two options.
        ArrayList paramsList = (ArrayList)params;
        ArrayList arguments = new ArrayList();
        // Auto install reads the admin, GUI and HTTP ports from indexes 1 to 3 and does not use
        // index 0.
        if(action.equals("ACTION_AUTO_INSTALL")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "autoinstall",
                            "sdmHome="+sdmProps.getSdmHome()+"/program",
                            "popDir="+sdmProps.getJumpExeDir(),
                            "sdmRoot="+sdmProps.getSdmHome()+"/root",
                            "javaHome="+sdmProps.getJavaHome(),
                            "Sdmadminport="+paramsList.get(1),
                            "Sdmguiport="+paramsList.get(2),
                            "Sdmhttpport="+paramsList.get(3),
                            "extractpackedinst=true",
                            }));
        } else if(action.equals("ACTION_AUTO_UDPATE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "autoupdate",
                            "sdmHome="+sdmProps.getSdmHome()+"/program",
                            "ignoreversion=true",
                            "popDir="+sdmProps.getJumpInstallDir()
                            }));
        } else if(action.equals("ACTION_SET_INTEGRATED_MODE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "jstartup",
                              "mode=integrated"
                            }));
        } else if(action.equals("ACTION_SET_STANDALONE_MODE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "jstartup",
                              "mode=standalone"
                            }));
        } else if(action.equals("ACTION_REGISTER_FOR_JSTARTUP")){
            // The message server port is taken from index 2 and placed before the host from index
            // 1.
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "registerjstartup",
                           "msport="+paramsList.get(2),
                           "mshost="+paramsList.get(1),
                           "jstartupdir=" + sdmProps.getJ2eeInstallDir()
                         }));
        } else if(action.equals("ACTION_START")){
            arguments.add(new StringValue("server"));
        } else if(action.equals("ACTION_STOP")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "shutdown",
                           "Sdmguiport="+paramsList.get(1)
                         }));
        } else if(action.equals("ACTION_GET_TARGET_CONFIG")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "gettargetconfig",
                    "targetconfigfile="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_SAVE_TARGET_CONFIG")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "savetargetconfig",
                    "targetconfigfile="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_REGISTER_TARGET")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "registertarget",
                 "servertype="+paramsList.get(1),
                 "targetName="+paramsList.get(2)
                            }));
        } else if(action.equals("ACTION_GET_SUBSTVARS")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "getsubstvars",
                    "substvarfile="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_ADD_SUBSTVARS")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "addsubstvars",
                    "addmode=replace_existing",
                    "substvarfile="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_REGISTER_SECSTORE")){
            // Index 1 is the system name, indexes 2 and 3 are the data and key files, and index 4
            // is a directory that gets "/tools" appended as libdir.
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "registersecurestore",
                         "datafile="+paramsList.get(2),
                    "keyfile="+paramsList.get(3),
                    "libdir="+paramsList.get(4)+"/tools",
                    "systemname="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_DEPLOY_ARCHIVE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "deploy",
                             "onerror=skipdepending",
                         "updateversions=all",
                    "file="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_DEPLOY_LIST")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "deploy",
                             "onerror=skipdepending",
                         "updateversions=all",
                    "list="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_UNDEPLOY_ARCHIVE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "undeploy",
                    "compname="+paramsList.get(1),
                    "compvendor="+paramsList.get(2)
                  }));
        } else if(action.equals("ACTION_UNDEPLOY_LIST")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "undeploy",
                    "list="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_SYSTEM_COMPONENT_STATE")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "systemcomponentstate",
                    "mode="+paramsList.get(1),
                    "logtoconsole=true"
                  }));
        } else if(action.equals("ACTION_ENGINE_START_STOP")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "j2eeenginestartstop",
                    "mode="+paramsList.get(1)
                  }));
        } else if(action.equals("ACTION_GET_SDU_INFO")){
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "sduinfo",
                    "version=2"
                  }));
        } else if(action.equals("ACTION_PING")){
              arguments.addAll(ValueFactory.getStringValuesList(
                 new String[] { "ping",
                              "Sdmguiport="+paramsList.get(1)
                            }));
        } else if(action.equals("ACTION_SDM_TIMEOUT")){
              // The timeout action reuses the j2eeenginestartstop command, with timeoutmillisec in
              // place of mode.
              arguments.addAll(ValueFactory.getStringValuesList(
                 new String[] { "j2eeenginestartstop",
                              "timeoutmillisec="+paramsList.get(1)
                            }));
        }
        // auto install and auto update get no log file arguments
        if(!action.equals("ACTION_AUTO_INSTALL") && !action.equals("ACTION_AUTO_UDPATE")){
            // For every action except the two auto actions, index 0 must hold the log file path as
            // a String. resolveNameConflicts is called on that file before it is passed on.
            String logFile = (String)paramsList.get(0);
            new SdtFile(logFile).resolveNameConflicts();
            arguments.addAll(ValueFactory.getStringValuesList(
               new String[] { "sdmHome="+sdmProps.getSdmHome()+"/program",
                              "logfile="+logFile
                  }));
        }
        // The list is copied into a typed ValueIF array whose size matches the number of collected
        // arguments.
        return (ValueIF[])arguments.toArray(new ValueIF[arguments.size()]);
    }

    /**
     * @see AbstractJavaProcessDetails#getJvmArguments
     */
    public String[] getJvmArguments(String action, Object params){
        // By default there are two entries: a 256 MB heap limit, and an extension path that joins
        // the SDM lib directory and the JRE ext directory with the platform path separator.
        String[] jvmParams = new String[] {"-Xmx256M",
                                           "-Djava.ext.dir="+sdmProps.getSdmHome()+"/program/lib"+
                                           File.pathSeparator+
                                           sdmProps.getJavaHome()+"/jre/lib/ext"};
        // Deploy actions keep the heap limit but drop the JRE ext directory from the extension
        // path.
        if(action.equals("ACTION_DEPLOY_ARCHIVE") || action.equals("ACTION_DEPLOY_LIST")){
            jvmParams[1]="-Djava.ext.dir="+sdmProps.getSdmHome()+"/program/lib";
        }
        else if(action.equals("ACTION_AUTO_UDPATE")){
            // The auto actions replace the whole array, so they run without the heap option and
            // use only the libs directory of their install location.
            jvmParams=new String[]{"-Djava.ext.dir="+sdmProps.getJumpInstallDir()+"/libs"};
        }
        else if(action.equals("ACTION_AUTO_INSTALL")){
            jvmParams=new String[]{"-Djava.ext.dir="+sdmProps.getJumpExeDir()+"/libs"};
        }
      return jvmParams;
    }

    /**
     * Any condition other than "success" yields false, whatever the code is. Under "success", 0
     * always passes, and a few nonzero codes also pass for specific actions. For example,
     * ACTION_STOP with 104 passes, but ACTION_START with 104 fails, because START accepts only 4.
     */
    public boolean checkReturnCode(String action, Object params, String condition, int returnCode) {
        if (condition.equals("success")) {
            if (returnCode == 0) {
                return true;
            }else if (action.equals("ACTION_START") && returnCode ==4) {
                return true;
            }else if (action.equals("ACTION_STOP") && returnCode ==104) {
                return true;
            }else if ((action.equals("ACTION_DEPLOY_LIST") ||
                    action.equals("ACTION_DEPLOY_ARCHIVE")  ) && returnCode ==102) {
                return true;
            }else if ((action.equals("ACTION_UNDEPLOY_LIST") || 
                    action.equals("ACTION_UNDEPLOY_ARCHIVE") ||
                    action.equals("ACTION_PING") ||
                    action.equals("ACTION_SDM_TIMEOUT")) && returnCode ==104) {
                return true;
            }
        }
        return false;

    }

    /**
     * Get a log name of the sdmprocess call
     * @param params Parameters of the SDM process call
     * @return Log name
     */
    public String getLogName(String action, Object params){
        // ACTION_GET_SDU_INFO keeps its log name at index 1. All other actions use index 0, and
        // the value must be a non-null String.
        String logName = null;
        if(action.equals("ACTION_GET_SDU_INFO")){
            logName = (String)((ArrayList)params).get(1);
        }else{
            logName = (String)((ArrayList)params).get(0);
        }
        // Backslashes are replaced only to find the separator; the original string is cut. E.g.
        // "logs/deploy_7.log": separator at 4, last "_" at 11, result "/deploy". Names without "_"
        // after the last separator are returned whole.
        int lastSeparatorIndex = logName.replace('\\', '/').lastIndexOf("/");
        if (logName.lastIndexOf("_") > lastSeparatorIndex) {
            // Math.max turns a missing separator (-1) into 0. For example, "deploy_7.log" has "_"
            // at 6, so the result is "deploy".
            return logName.substring(Math.max(lastSeparatorIndex, 0), logName.lastIndexOf("_"));
        } else {
            return logName;
        }
    }


    /**
     * Only ACTION_GET_SDU_INFO with a non-null value at index 2 gets a log directory. Every other
     * case returns null.
     */
    public File getLogPath(String action, Object params){
        ArrayList paramsList = (ArrayList)params;
        if(action.equals("ACTION_GET_SDU_INFO")){
          if  (paramsList.get(2) != null) {
              return new File((String)paramsList.get(2));
          }
        }
        return null;
    }

    /**
     * @see AbstractJavaProcessDetails#getProgramPath
     */
    public File getProgramPath(String action, Object params){
        // The process is started from the bin directory under the configured Java home.
        return new File(sdmProps.getJavaHome(), "bin");
    }

}
