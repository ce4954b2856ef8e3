package com.sap.sdt.jmt;

/**
 *         Interface determines the essential behaviour of basic class for storing data 
 *         in persistent manner
 */
public interface StreamableObject
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/StreamableObject.java#1 $";
  
  /**
   * initInstance must accept exactly the bytes getBytes produces, so both must change together.
   */
  public byte[] getBytes();
  public void initInstance(byte[] byteArray);
}
