package com.sap.sdt.tools.proc;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class contains information about an <code>Exception</code>
 * that can be thrown during process management.
 *
 */
public abstract class ProcessException
       extends DiagException
       implements MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessException.java#1 $";

  //----- Construction --------------------------------------------

  public ProcessException ( String _msgID, String[] _msgParams )
  {
    super( _msgID, _msgParams );
  }
  
  /**
   * Wraps the single parameter in a one-element array, so a null parameter gives {null}, not a
   * null array.
   */
  public ProcessException ( String _msgID, String _msgParam )
  {
    super( _msgID, new String[]{_msgParam} );
  }


} // ProcessException
