package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.tools.dda.RomIF;

/**
 * this exception is thrown by the <code>RomExtractor</code> when a specific
 * Rom cannot be extracted for some reason.
 * 
 */
public class UnknownRomException extends RomExtractorException {

  /** automatically created RCS keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/UnknownRomException.java#1 $";
  
  /**
   * creates an instance of unable to extract a certain Rom
   * @param rom the Rom in question
   */
  public UnknownRomException(RomIF rom) { 
    // Same two parameters as RomNotExtractedException, but id MDDA0002 and no cause.
    super( MDDA0002
         , new String[] { rom.getKey()
                        , rom.getMountPoint() }
         );
  }
}
