package com.sap.sdt.tools.dda;

/**
 * Interface for all RomOperation java objects.
 * RomOperation java objects are used to collect all information required to perform all
 * file operations implied on the loaded ROM.
 *
 * @see RomFsOperationCopy
 */
public interface RomOperationIF {

   /**
    * Declares no members, so implementations such as RomFsOperationCopy share only this type.
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomOperationIF.java#1 $";


}
