/*
 * Adapts the generic SDM process call to this engine release and post-processes the output of one
 * action. The constructor registers one shared SDMProcessCallDetails for every supported action
 * name, so the base class can look up the JAR file, arguments and return-code rules by action.
 * After a call, postProcess acts only on ACTION_GET_SDU_INFO. It copies the XML block from the
 * captured standard output into a separate file and leaves all other actions untouched.
 */
package com.sap.sdt.j630.sdmprocess;

import com.sap.sdt.j2ee.tools.sdmprocess.AbstractSDMProcessCall;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessException;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * This class is responsible for providing implementation specific
 * items for a specific J2EE engine release .
 *
 */

public class SDMProcessCall630 extends AbstractSDMProcessCall implements MsgIdConstants {

  /**
   * RCSINFO contains the rcs-keywords with filename and version
   */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sdmprocess/SDMProcessCall630.java#1 $";

  /**
   * The base constructor runs first, so sdmProps is already set when initializeDetails builds the
   * details object from it.
   */
  public SDMProcessCall630(SDMProperties sdmProps) {
    super(sdmProps);
    initializeDetails();
  }

  /**
     * Initialize SDM Process details
     */
  private void initializeDetails(){
        // A single details instance serves all 22 registered actions. It keeps only the sdmProps
        // reference and chooses its behaviour from the action string on each call, so it can be
        // shared.
        SDMProcessCallDetails procDetails = new SDMProcessCallDetails(sdmProps);
    addProcessDetails("ACTION_AUTO_INSTALL", procDetails );
        addProcessDetails("ACTION_AUTO_UDPATE", procDetails );
        addProcessDetails("ACTION_SET_INTEGRATED_MODE", procDetails );
        addProcessDetails("ACTION_SET_STANDALONE_MODE", procDetails );
        addProcessDetails("ACTION_REGISTER_FOR_JSTARTUP", procDetails );
        addProcessDetails("ACTION_START", procDetails );
        addProcessDetails("ACTION_STOP", procDetails );
        addProcessDetails("ACTION_GET_TARGET_CONFIG", procDetails );
        addProcessDetails("ACTION_SAVE_TARGET_CONFIG", procDetails );
        addProcessDetails("ACTION_GET_SUBSTVARS", procDetails );
        addProcessDetails("ACTION_ADD_SUBSTVARS", procDetails );
        addProcessDetails("ACTION_REGISTER_SECSTORE", procDetails );
        addProcessDetails("ACTION_REGISTER_TARGET", procDetails );
        addProcessDetails("ACTION_DEPLOY_ARCHIVE", procDetails );
        addProcessDetails("ACTION_DEPLOY_LIST", procDetails );
        addProcessDetails("ACTION_SYSTEM_COMPONENT_STATE", procDetails );
        addProcessDetails("ACTION_ENGINE_START_STOP", procDetails );
        addProcessDetails("ACTION_GET_SDU_INFO", procDetails );
        addProcessDetails("ACTION_UNDEPLOY_ARCHIVE", procDetails );
        addProcessDetails("ACTION_UNDEPLOY_LIST", procDetails);
        addProcessDetails("ACTION_PING", procDetails);
        addProcessDetails("ACTION_SDM_TIMEOUT", procDetails);
     }

  /**
     * This method has to be implemented for Vendor specific
     * postprocessing.
     *
     * @param params the parameters passed to the process call
     * @throws SDMProcessException
     */
  protected void postProcess(ArrayList params) throws SDMProcessException{
        // Index 0 holds the action name. For ACTION_GET_SDU_INFO, indexes 1 to 3 hold the output
        // file name, its directory and the path of the captured standard output.
        String action = (String)params.get(0);
        if (action.equals("ACTION_GET_SDU_INFO")) {
          String outputFilename = (String)params.get(1);
          String outputFileDir = (String)params.get(2);
          String stdoutFilePath = (String)params.get(3);
          BufferedReader br = null;
          PrintWriter pw = null;
          try {
            // A missing stdout file is reported as SDM_PROCESS_630_001 with the path, before any
            // reader or writer is opened.
            if (!new File(stdoutFilePath).exists()) {
              throw new SDMProcessException(SDM_PROCESS_630_001, new String[] {stdoutFilePath}, logFile);
            }

            br = new BufferedReader(new FileReader(stdoutFilePath));
            // The output path is built from directory, platform separator and file name, and
            // FileWriter replaces any existing file of that name.
            pw= new PrintWriter(new FileWriter(outputFileDir + File.separator +  outputFilename));

            //write an entry to the log file
            log.info(getClass(), SDM_PROCESS_630_003, outputFileDir + File.separator +  outputFilename);

            String line = null;
            boolean append = false;
            // The append flag opens on the line containing "<sdus>", and that line is written too.
            // It closes on a line starting with "Successfully executed", and that line is not
            // written. With no closing line, everything to the end of the output is copied, and a
            // later "<sdus>" line opens copying again.
            while ( (line = br.readLine()) != null) {
              //set the append flag if  we just encounter the xml tag
              if ( line.indexOf("<sdus>") != -1 ) {
                append = true;
              }else if ( line.startsWith("Successfully executed") ) {
                append = false;
              }

              //write the line if the append flag is set
              if ( append ) {
                pw.println(line);
              }
            }
          } catch (IOException ioe) {
              // Read or write failures are wrapped and rethrown as SDM_PROCESS_630_002 with no
              // message parameters.
              FileIOException fioe = new FileIOException(ioe);
              throw new SDMProcessException(SDM_PROCESS_630_002, null, logFile, fioe);
          } finally {
            if (br != null) {
              try {
                br.close();
              } catch (IOException ioe) {
                SDT.check (false, "false");
              }
            }
            // The completion message is logged only when the writer was opened, so an early
            // failure logs no output file.
            if (pw != null) {
              pw.close();
              //write an entry to the log file
              log.info(getClass(), SDM_PROCESS_630_004, outputFileDir + File.separator +  outputFilename);
            }
          }
        }
  }

}
