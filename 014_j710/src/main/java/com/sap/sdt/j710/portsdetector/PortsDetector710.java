package com.sap.sdt.j710.portsdetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.portsdetector.AbstractPortsDetector;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorException;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.ProfileDataRetrieverIF;

import java.util.HashMap;
import java.util.Locale;

/**
 * Java implementation of a ports detector for j710.
 *
 *
 * @see com.sap.sdt.j2ee.tools.portsdetector
 *
 */

public class PortsDetector710
    extends AbstractPortsDetector
    implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/portsdetector/PortsDetector710.java#1 $";
  private static final String ICM_SERVER_PORTS = "icm/server_port_";
  private static final String SAP_CONTROL_VERSION = "710";
  /**
   * Port cache keyed by protocol name. It stays null until the first read and is never reread once
   * set.
   */
  private HashMap<String,String> ports = null;
  private String logDir = null;

/**
 * constructs a <code>PortsDetector710</code> object
 *
 * @param pdp a <code>PortsDetectorProperties</code> object.
 */

  public PortsDetector710(PortsDetectorProperties pdp) {
    super(pdp);
    logDir = pdp.getLogDir();
  }

  /**
   * Determines the java specific ports for the SAP system.
   * This values are returned as a <code>HashMap</code> containing the specified ports under
   * a specified identifier
   * @return a <code>HashMap<String,String></code> object.
   * @throws PortsDetectorException.
   */

  public HashMap<String,String> determineJavaPorts() throws
      PortsDetectorException {
    trc.entering(getClass(), "determineJavaPorts");
    if (ports == null)
    {
       // determinePortsFromProfile fills this same map and returns it. If reading throws, ports
       // stays this partly filled map, and later calls return it without rereading.
       ports = new HashMap<String, String>();
       ports = determinePortsFromProfile();
    }
    trc.exiting(getClass());
    return ports;
  }

  /**
   * Determines the http specific port for the SAP system.
   * @return a <code>String</code> object containing the http port.
   * @throws PortsDetectorException.
   */
  public String determineHttpPort() throws PortsDetectorException {
    trc.entering(getClass(),"determineHttpPort");
    // A missing key re-enters determineJavaPorts, but that rereads only while ports is null, so a
    // protocol absent from the profile yields null.
    if (ports == null || ports.get("http")==null){
        determineJavaPorts();
    }
    trc.exiting(getClass());
    return ports.get("http");
  }

  /**
   * Determines the p4 specific port for the SAP system.
   * @return a <code>String</code> object containing the p4 port.
   * @throws PortsDetectorException.
   */
  public String determineP4Port() throws PortsDetectorException {
    trc.entering(getClass(),"determineP4Port");
    if (ports == null || ports.get("p4")==null){
        determineJavaPorts();
    }
    trc.exiting(getClass());
    return ports.get("p4");
  }

  /**
   * Determines the telnet specific port for the SAP system.
   * @return a <code>String</code> object containing the telnet port.
   * @throws PortsDetectorException.
   */
  public String determineTelnetPort() throws PortsDetectorException {
    trc.entering(getClass(),"determineTelnetPort");
    if (ports == null || ports.get("telnet")==null){
        determineJavaPorts();
    }
    trc.exiting(getClass());
    return ports.get("telnet");
  }

  /**
   * Determines the iiop specific port for the SAP system.
   * @return a <code>String</code> object containing the iiop port.
   * @throws PortsDetectorException.
   */
  public String determineIiopPort() throws PortsDetectorException {
    trc.entering(getClass(),"determineIiopPort");
    if (ports == null || ports.get("iiop")==null){
        determineJavaPorts();
    }
    trc.exiting(getClass());
    return ports.get("iiop");
  }


  private HashMap<String,String> determinePortsFromProfile() throws
      PortsDetectorException {
    if(ports == null){
        ports = new HashMap<String, String>();
    }

    ProfileDataRetrieverProperties retrieverProp = new
        ProfileDataRetrieverProperties();
    retrieverProp.setInstanceNumber(getPortsDetectorProperties().
                                    getInstanceNumber());
    retrieverProp.setExecutableDir(getPortsDetectorProperties().
                                   getExecutableDir());
    retrieverProp.setLogger(getLogger());
    retrieverProp.setLogDir(logDir);

    // The profile retriever is always taken from the "710" factory, regardless of the detector
    // properties.
    ProfileDataRetrieverIF profileDataRetriever = J2eeFactoryManager.
        getProfileDataRetrieverFactory(SAP_CONTROL_VERSION).
        createProfileDataRetriever(retrieverProp);

    try{
        // Only icm/server_port_0 to icm/server_port_9 are read. A later entry for the same
        // protocol overwrites an earlier one, and a failure on any index aborts the whole read.
        for (int i=0;i<10;i++) {
        String value = profileDataRetriever.getValueForExpression(ICM_SERVER_PORTS+i);
        addPort(value);
        }
    } catch (InfoRetrieverException ex) {
      throw new PortsDetectorException(MSG_PORTSDETECTOR_710_002, ex,new String[]{ex.getMessage()});
    }
    return ports;
  }

 /**
  * Parses an icm server port entry and stores its port under the matching protocol key.
  *
  * @param value the profile value of an icm/server_port_ entry
  * @throws PortsDetectorException if the port is not a valid integer
  */
  private void addPort(String value) throws PortsDetectorException{
      // A null or empty value means the entry is not set and is skipped.
      if (value==null || value.length()==0){
          return;
      }
      value = value.trim();
      int index =0;
      String port = null;
      // Protocols are matched as substrings of the whole upper-case entry, in this order. "HTTPS"
      // contains "HTTP", so http excludes it; IIOPSEC and P4SEC must be tested before IIOP and P4.
      // Reordering the tests misclassifies entries.
      String key = null;
      //icm/server_port_0,0,PROT=HTTP,PORT=50000,TIMEOUT=300,PROCTIMEOUT=120
      if (value.contains("http".toUpperCase(Locale.ENGLISH)) &&
              !value.contains("https".toUpperCase(Locale.ENGLISH))
              ){
          key = "http";
      }
      //icm/server_port_4,4,PROT=HTTPS,PORT=50004,TIMEOUT=300,PROCTIMEOUT=120
      else if (value.contains("https".toUpperCase(Locale.ENGLISH))){
          key = "https";
      }
      //icm/server_port_2,2,PROT=JSSIIOPSEC,PORT=50002,TIMEOUT=300,PROCTIMEOUT=120
      else if (value.contains("iiop".toUpperCase(Locale.ENGLISH) + "SEC")){
          // JSSIIOPSEC is stored under "sslSocket".
          key = "sslSocket";
      }
      //icm/server_port_1,1,PROT=JSIIOP,PORT=50001,TIMEOUT=300,PROCTIMEOUT=120
      else if (value.contains("iiop".toUpperCase(Locale.ENGLISH) )){
          key = "iiop";
      }
      else if (value.contains("telnet".toUpperCase(Locale.ENGLISH) )){
          key = "telnet";
      }
      //icm/server_port_3,3,PROT=J2EEP4SEC,PORT=50003,TIMEOUT=300,PROCTIMEOUT=120
      else if (value.contains("p4".toUpperCase(Locale.ENGLISH)+"SEC")){
          // J2EEP4SEC is stored under "ssl".
          key = "ssl";
      }
      //icm/server_port_5,5,PROT=J2EEP4,PORT=50005,TIMEOUT=300,PROCTIMEOUT=120
      else if (value.contains("p4".toUpperCase(Locale.ENGLISH)) ){
          key = "p4";
      }else{
           // Unrecognised protocols are traced and skipped without an error.
           trc.info(getClass(),"Unknown icm server port "+value);
           return;
      }
      // An entry with no PORT= field adds nothing.
      String[] values = value.split(",");
      for (int i=0;i< values.length ;i++ ){

          //PORT=50000
          if ( (index = values[i].indexOf("PORT=")) >= 0){
              // Skips the five characters of "PORT="; for example, "PORT=50000" becomes "50000".
              port = values[i].substring(index+5);
              //50000
              port = port.trim();
              try{
                  // Zero or negative ports are dropped silently. Non-numeric text throws with the
                  // whole entry in the message.
                  if(Integer.parseInt(port)>0){
                      ports.put(key,port);
                  }
                  // Only the first PORT= field counts.
                  return;
              }catch(NumberFormatException ex){
                  throw new PortsDetectorException(MSG_PORTSDETECTOR_710_001,new String[]{value});
              }
          }
      }
  }
}
