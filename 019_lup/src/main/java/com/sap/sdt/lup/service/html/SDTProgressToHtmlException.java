package com.sap.sdt.lup.service.html;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception for SDTProgressToHtmlIF.
 */
public class SDTProgressToHtmlException extends DiagException
{ SDTProgressToHtmlException( String resource, File htmlFile, DiagException e )
  { super( MsgIdConstants.MHTML_E001, new String[]{ resource, htmlFile.getAbsolutePath() } ,e );
  }
}
