package com.sap.sdt.tools.dda;

import java.util.List;

/**
 * Message keys 0025, 0017 and 0027 are used by RomManager.initialize.
 */
public class RomManagerException extends DdaException implements MsgIdConstants {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomManagerException.java#1 $";

   /** Constructor - Initializes the message key */
   public RomManagerException() {
      // Used when no usable mount point is given. The message has no arguments.
      super("msg.tools.dda.0025", new String[] {});
   }

   /**
    * Constructor - sets error message and parameter values.
    * @param paths Number of invalid paths
    * @param pathList Comma separated list of invalid paths.
    */
   public RomManagerException(int paths, String pathList) {
      // The count is passed as a string and a null list becomes "<null>". For example, (3,
      // "/a,/b,/c") gives the arguments {"3", "/a,/b,/c"}.
      super("msg.tools.dda.0017", new String[] { paths + "" , (pathList == null ? "<null>" : pathList) });
   }

   /**
    * Constructor - sets error message and parameter values.
    * @param msg Message key.
    * @param args Parameters to fill into formatted string.
    */
   public RomManagerException(String msg, String[] args) {
      super(msg, args);
   }

   /** This method sets all invalid mount points into this RomManagerException. */
   public void addInvalidMountList(List mountPoints) {
      // The list is stored by reference in a transient field, so it does not survive
      // serialization.
      this.mountPoints = mountPoints;
   }

// Instanz-Variablen

   /** Field list of all invalid mount points */
   private transient List mountPoints = null;
}
