/*
 * Reports a property problem under message MUPD_E006; only code in this package can construct it.
 */
package com.sap.sdt.util.manifest;

import com.sap.sdt.util.diag.DiagException;

public class PropertyValueException extends DiagException
{
  PropertyValueException(String key, String value, DiagException cause)
  {
    super( MsgIdConstants.MUPD_E006, new String[] { key, value }, cause );
  }

  /**
   * Passes just the key as a message argument, with no cause attached.
   */
  PropertyValueException(String key)
  {
    super( MsgIdConstants.MUPD_E006, new String[]{ key } );
  }
}
