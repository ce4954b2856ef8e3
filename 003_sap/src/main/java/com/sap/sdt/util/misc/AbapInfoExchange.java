/*
 * Keeps the contents of one properties file in memory. The constructor resolves the file under the
 * given directory and loads it right away. Getters read the in-memory entries, and setters change
 * only memory until save() writes every entry back to the same file. Reads of the product presence
 * flags turn a missing key into false, while getProperty and isAbapUnicode report it as
 * NoSuchPropertyException.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * This class represents the ABAP-Info-Exchange file, a properties file
 * holding e.g. the presence flags of ERP, CRM, SRM and SCM.
 */
public class AbapInfoExchange implements AbapInfoExchangeIF, MiscTraceIF {

    public static final String RCSINFO = "";

  /* Name of the info file inside the given directory */
  public static final String INFO_FILE_NAME = "";

  /**
   * Fixed at construction; load and save both use this same path.
   */
  private File infoFile;
  private Properties prop;


  public AbapInfoExchange(File infoFileDir) throws SDTFileNotFoundException,FileIOException {
    infoFile = new File(infoFileDir,INFO_FILE_NAME);
    prop = new Properties();
    // Loading here means a missing or unreadable file makes construction fail with the exception
    // from load.
    this.load();
  }

  public File getInfoFile() {
    return infoFile;
  }

  /**
   * Entries read are added to the existing Properties, so calling load again overwrites keys
   * present in the file but keeps keys that were set only in memory.
   */
  public void load() throws SDTFileNotFoundException,FileIOException {
    InputStream in = null;
    try {
      in = new FileInputStream(infoFile);
      prop.load(in);
      in.close();
    } catch(FileNotFoundException e) {
      throw new SDTFileNotFoundException(infoFile);
    } catch(IOException e) {
      throw new FileIOException(e, infoFile);
    } finally {
      // The finally block closes the stream whenever it was opened and ignores close errors, so
      // they cannot hide the exception already being thrown.
      if(in != null) {
        try {
          in.close();
        } catch(IOException e) {
        }
      }
    }
  }


  public void save() throws FileException {
    OutputStream out = null;
    try {
      // FileOutputStream replaces the file's contents, so afterwards the file holds exactly the
      // entries currently in memory.
      out = new FileOutputStream(infoFile);
      prop.store(out,null);
    } catch(FileNotFoundException fnfe) {
      throw new SDTFileNotFoundException(infoFile);
    } catch(IOException ioe) {
      throw new FileIOException(ioe,infoFile);
    } finally {
      if(out != null) {
        try {
          out.close();
        } catch(IOException ioe) {
        }
      }
    }
  }

  public String getProperty(String key) throws NoSuchPropertyException {
    // The explicit containsKey check makes an absent key throw instead of returning null.
    if(prop.containsKey(key)) {
      return prop.getProperty(key);
    } 
    else {
      throw new NoSuchPropertyException(infoFile,key);
    }
  }

  /** setProperty
   * @param key   The key to set
   * @param value The value to set
   */
  public void setProperty(String key, String value) {
    prop.setProperty(key, value);
  }

  public boolean hasProperty(String key) {
    return prop.containsKey(key);
  }

  public boolean isAbapUnicode() throws NoSuchPropertyException {
    String value = getProperty("abap.unicode");
    // Boolean.valueOf yields true only for "true" in any letter case, and any other value gives
    // false; a missing key throws, unlike the presence checks below.
    return Boolean.valueOf(value).booleanValue();
  }

  public boolean isERPPresent() {
    String value;
    try {
      value = getProperty(AbapInfoExchangeIF.ERP_PROPERTY_NAME);
    } catch (NoSuchPropertyException e) {
      // Tracing only at debug level here, because an absent flag is an expected case that means
      // not present.
      trc.debug(this.getClass(),e.getMessage());
      //  treat never present as not present
      return false;
    }
    return Boolean.valueOf(value).booleanValue();
  }

  public boolean isCRMPresent() {
    String value;
    try {
      value = getProperty(AbapInfoExchangeIF.CRM_PROPERTY_NAME);
    } catch (NoSuchPropertyException e) {
      trc.debug(this.getClass(),e.getMessage());
      //  treat never present as not present
      return false;
    }
    return Boolean.valueOf(value).booleanValue();
  }

  public boolean isSRMPresent() {
    String value;
    try {
      value = getProperty(AbapInfoExchangeIF.SRM_PROPERTY_NAME);
    } catch (NoSuchPropertyException e) {
      trc.debug(this.getClass(),e.getMessage());
      //  treat never present as not present
      return false;
    }
    return Boolean.valueOf(value).booleanValue();
  }


  public String getTemporaryABAPInstanceNumber() {
    String value=null;
    try {
      value = getProperty(AbapInfoExchangeIF.TMP_ABAP_INSTANCE_NR);
    } catch (NoSuchPropertyException e) {
      // Unlike the presence flags, a missing instance number is traced as an error and null is
      // returned to the caller.
      trc.error(this.getClass(),e.getMessage());
    }
    return value;
  }


  public boolean isSCMPresent() {
    String value;
    try {
      value = getProperty(AbapInfoExchangeIF.SCM_PROPERTY_NAME);
    } catch (NoSuchPropertyException e) {
      trc.debug(this.getClass(),e.getMessage());
      //  treat never present as not present
      return false;
    }
    return Boolean.valueOf(value).booleanValue();
  }

  /**
   * setR3Client - Method to set the R3-Client
   * @param r3Client  The R3-Client to set
   */
  public void setR3Client(String r3Client) {
    // Only changes memory; save() must follow for the client to reach the file.
    setProperty(AbapInfoExchangeIF.R3_CLIENT_NAME,r3Client);
  }

}
