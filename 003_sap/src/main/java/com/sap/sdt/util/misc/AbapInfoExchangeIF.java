/*
 * Declares read access to the exchange file's product flags and temporary instance number, a
 * setter for the client and a save operation; the constants are the property keys that
 * implementations look up.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.FileException;

import java.io.File;

/**
 * Access to the ABAP-Info-Exchange file and its properties.
 */
public interface AbapInfoExchangeIF {

  public final static String RCSINFO = "";


  public static final String ERP_PROPERTY_NAME = "ERP.present";
  public static final String CRM_PROPERTY_NAME = "CRM.present";
  public static final String SRM_PROPERTY_NAME = "SRM.present";
  
  public static final String TMP_ABAP_INSTANCE_NR = "abap.tempinstance";
  public static final String SCM_PROPERTY_NAME = "SCM.present";

  public static final String R3_CLIENT_NAME = "r3.client.java";

  public File getInfoFile();

  /**
   * Only this query declares NoSuchPropertyException, so callers must handle an absent key here,
   * while the presence queries declare none.
   */
  public boolean isAbapUnicode() throws NoSuchPropertyException;

  public boolean isERPPresent();

  public boolean isCRMPresent();

  public boolean isSRMPresent();

  public String getTemporaryABAPInstanceNumber();

  public boolean isSCMPresent();

  public void setR3Client(String r3Client);

  public void save() throws FileException;
}
