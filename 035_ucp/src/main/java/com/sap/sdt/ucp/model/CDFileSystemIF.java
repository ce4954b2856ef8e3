package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/** This interface collects all CDFileSystem tree elements used in the UCP
 * persistence data model.
 */
public interface CDFileSystemIF extends DataModelElementIF
{
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/CDFileSystemIF.java#1 $";

   // Property keys

   /** property key for CDDir property */
   public static final String CD_DIR = "CDDir";
   
   /** property key for KernelCDDir property */
   public static final String KERNEL_CD_DIR = "KernelCDDir";
   
   /** property key for CDOs property */
   public static final String CD_OS = "CDOs";
   
   /** property key for CDOsBitsUC property */
   public static final String CD_OSBITS_UC = "CDOsBitsUC";
   
   /** property key for CDOsFa property */
   public static final String CD_OS_FA = "CDOsFa";
   

   // Getter Methods
   
   public String getCDDir();

   /**
    * In CDFileSystem each getter returns the value paired with its key constant, for example
    * getKernelCDDir with KERNEL_CD_DIR. It is null if never set.
    */
   public String getKernelCDDir();

   public String getCDOs();

   public String getCDOsBitsUC();

   public String getCDOsFa();
}
