/*
 * Wraps a ClassNotFoundException as a link exception that carries its own diagnostic message id.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

class CNFException
  extends CommLinkException
{
	private static final long serialVersionUID = 8375745303838196281L;

	CNFException(ClassNotFoundException cnfE)
  {
    super(new JavaException(cnfE));
    setDiagMessage("msg.util.net.E009");
  }

}
