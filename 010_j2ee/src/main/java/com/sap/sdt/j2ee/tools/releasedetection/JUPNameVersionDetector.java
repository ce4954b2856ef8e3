package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Detector for the Upgrade product name and version in a JUP package.
 */
public class JUPNameVersionDetector implements MsgIdConstants  {

  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/releasedetection/JUPNameVersionDetector.java#1 $";


  protected static TracerIF trc = TracerAdmin.getTracer();


  
  /**
   * Name of the product.txt file which contains the JUP name and version fields. 
   */
  private static String PRODUCT_FILE = "product.txt";
  
  
  /**
   * String to locate the JUP product name in the product.txt file
   */
  private static String JUP_PRODUCT_NAME = "Upgrade-Product-Name:";
  
  
  /**
   * String to locate the JUP product version in the product.txt file
   */
  private static String JUP_PRODUCT_VERSION = "Upgrade-Product-Version:";
  
  
  /**
   * The logger used during the NameVersionDetection
   */
  protected LoggerIF logger = null;
  
  
  /**
   * The logId for the Tracer
   */
  protected String logId = null;
  
  
  /**
   * the name of the product 
   */
  private String jupName = "";
  
  
  /**
   * The version of the product
   */
  private String jupVersion = "";
  
  
  /**
   * The directory in which the product.txt file can be found 
   */
  private File paramDir;
  

  /**
   * Creates a new JUPNameVersionDetector instance.
   *
   * @param logId a <code>String</code> value
   * @param logger a <code>LoggerIF</code> value
   * @param paramDir the directory containing <code>product.txt</code>
   */
  public JUPNameVersionDetector(String logId, LoggerIF logger, File paramDir)  {
    this.logger = logger;
    this.logId = logId;
    this.paramDir = paramDir;
  }  
  
  
  /**
   * Detects the Name and Version of the Upgrade Product. (e.g. "SAP Solution Tools Plug-In 1.0")
   * If successful, the values can be read with getJupName() and getJupVersion().
   *
   * @throws JUPNameVersionDetectorException  thrown, if <code>product.txt</code> is 
   * not readable.
   */
  public void detectJupVersionAndName() throws JUPNameVersionDetectorException {
    // If paramDir is null, java.io.File treats the name as relative to the working directory.
    File product = new File(paramDir , PRODUCT_FILE);
    // A missing product.txt is only logged; the name and version stay "".
    if (!product.exists()) {
      logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.024", new Object[]{product.getAbsolutePath()});
      return;
    }
      
    BufferedReader in = null;
                
    try {
      in = new BufferedReader(new FileReader(product));
      String line = "";
      while ((line = in.readLine()) != null) {
        // The prefix must start the line and is case sensitive. The value is the rest of the line,
        // trimmed, e.g. "Upgrade-Product-Version: 1.0 " gives "1.0".
        if (line.startsWith(JUP_PRODUCT_NAME)) {
          jupName = line.substring(JUP_PRODUCT_NAME.length()).trim();
          logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.021", jupName);
        }
        // Both keys are checked on every line, so if a key repeats, its last value wins.
        if (line.startsWith(JUP_PRODUCT_VERSION)) {
          jupVersion = line.substring(JUP_PRODUCT_VERSION.length()).trim();
          logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.022", jupVersion);
        }                
      }
    } catch (IOException io) {
      // A read failure part way through can leave one field set and the other still "".
      throw new JUPNameVersionDetectorException("msg.j2ee.tools.releasedetection.020", new String[]{product.getAbsolutePath()}, io);
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException ii) {
        // A failure to close is only logged, so values already read are kept and no exception is
        // thrown.
        logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.023", new Object[]{product.getAbsolutePath()});
      }
    }
  }  
    
  
  /**
   * @return jup name (e.g. "SAP Solution Tools Plug-In")
   */
  public String getJupName() {
    return jupName;
  }
  

  /**
   * @return jup version (e.g. "1.0")
   */
  public String getJupVersion() {
    return jupVersion;
  }
}
