package com.sap.sdt.jmt;

import com.sap.sdt.jmt.ts.StorageException;

import java.io.DataInputStream;

/** Definition of the interface for a provider of supporting resources 
 * for the Migration Tool. 
 * This object should only be used to read data.  
 * A provider can be requested for any physical resource that the Migration Tool has available.  
 * A physical resource is any location where access to the resource is granted.  This mean read only
 * 
 */
public interface ResourceProvider
{
  /**
   * RCS ID
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/ResourceProvider.java#1 $";
  
  /**
   * This string denotes that all defined resources of the type are requested. 
   * The string asterisk (*)
   */
  public static final String ALL_RESOURCES_NAME = "*";

  /** 
   * Get data regarding resource
   * @return stream with the data of the requested resource
   */
  public DataInputStream request(String resourceName, String resourceType) throws StorageException;
}
