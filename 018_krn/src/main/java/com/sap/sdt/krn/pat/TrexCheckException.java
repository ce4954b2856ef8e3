package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/** A SDTException thrown if the TREX check fails. */
public class TrexCheckException
  extends PatchException
{
  /**
   * Creates a new instance of TrexCheckException specifying the source exception.
   * @param cause The exception that lead to this exception.
   */
  public TrexCheckException(DiagException cause)
  {
    // Message E022 has no parameters; the cause carries the details.
    super("msg.krn.pat.E022", new String []{}, cause);
  }
}
