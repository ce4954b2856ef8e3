/*
 * Link I/O error with a fixed diagnostic message id; when built from an IOException, it wraps that
 * exception and passes its message as a parameter.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

class CommLinkIOException
  extends CommLinkException
{
	private static final long serialVersionUID = 5109614047305316757L;

	CommLinkIOException()
  {
    super();
    setDiagMessage("msg.util.net.E004");
  }

  CommLinkIOException(IOException ioE)
  {
    super(new JavaException(ioE));
    setDiagMessage("msg.util.net.E005", ioE.getMessage());
  }

}
