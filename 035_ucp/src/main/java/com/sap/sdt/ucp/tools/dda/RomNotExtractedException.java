package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.tools.dda.RomIF;
import com.sap.sdt.tools.dda.RomOperationIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * this exception is thrown by the <code>RomExtractor</code> when something
 * unpredicted happens during an operation performed on a Rom.
 * 
 */
public class RomNotExtractedException extends RomExtractorException {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/RomNotExtractedException.java#1 $";
  
  /**
   * creates an instance of something unpredictable happened 
   * when during trying to extract a certain Rom
   * @param rom the Rom in question
   * @param e the cause of the problem 
   */
  public RomNotExtractedException(RomIF rom,DiagException e) { 
    // Parameters are the ROM key and mount point; the cause is attached as a child after
    // construction.
    super( MDDA0001
         , new String[] { rom.getKey()
                        , rom.getMountPoint() }
         );
    addChild(e);
  }
  
  /**
   * creates an instance of something unpredictable happened 
   * during trying to extract a certain Rom, if the extractor
   * is not able to deal the Rom or one of its operations due to unknown
   * reasons, mostly to wrong configurations
   * 
   * @param rom the Rom in question
   * @param op the Operation causing the problem
   */
  public RomNotExtractedException(RomIF rom,RomOperationIF op) {
    // Same id as above with a third parameter, the operation's class name; no child exception is
    // attached.
    super( MDDA0001
         , new String[] { rom.getKey()
                        , rom.getMountPoint()
                        , op.getClass().getName() }
         );
  }  
}
