/*
 * Holds five string properties of a CD file system as a data model element, readable through the
 * CDFileSystemIF getters and writable through plain setters. getPropertyPairs ties each property
 * key declared in CDFileSystemIF to the field that stores its value.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/** This class implements the CDFileSystemIF inteface on top of the data model
 */
public class CDFileSystem extends AbstractDataModelElement implements CDFileSystemIF
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/CDFileSystem.java#1 $";
   
   /**
    * All five fields start as null and stay null until their setter runs; no setter checks or
    * changes its argument.
    */
   private String cDDir;
   private String kernelCDDir;
   private String cDOs;
   private String cDOsBitsUC;
   private String cDOsFa;

   // ---------------------------------------------------------------
   // Getter methods
   // ---------------------------------------------------------------

   public String getCDDir()
   {
      return cDDir;
   }

   public String getCDOs()
   {
      return cDOs;
   }

   public String getCDOsBitsUC()
   {
      return cDOsBitsUC;
   }

   public String getCDOsFa()
   {
      return cDOsFa;
   }

   public String getKernelCDDir()
   {
      return kernelCDDir;
   }

   // ---------------------------------------------------------------
   // Setter methods
   // ---------------------------------------------------------------

   public void setCDDir(String cdDir)
   {
      cDDir = cdDir;
   }

   public void setCDOs(String cdOs)
   {
      cDOs = cdOs;
   }

   public void setCDOsBitsUC(String cdOsBitsUC)
   {
      cDOsBitsUC = cdOsBitsUC;
   }

   public void setCDOsFa(String cdOsFa)
   {
      cDOsFa = cdOsFa;
   }

   public void setKernelCDDir(String kernelCdDir)
   {
      kernelCDDir = kernelCdDir;
   }

   /**
    * Builds a new map on each call, keyed by the CDFileSystemIF constants, so a caller changing
    * the result affects no later call. Each value is the exact name of a field declared above, for
    * example CD_DIR maps to "cDDir", so renaming a field means changing its string here too.
    */
   protected Map getPropertyPairs()
   {
      Map properties = new HashMap();
      
      properties.put(CD_DIR, "cDDir");
      properties.put(KERNEL_CD_DIR, "kernelCDDir");
      properties.put(CD_OS, "cDOs");
      properties.put(CD_OSBITS_UC, "cDOsBitsUC");
      properties.put(CD_OS_FA, "cDOsFa");
      return properties;
   }
}
