/*
 * Checks a file for configured match text and turns a hit into an ExtProcessResult carrying this
 * verification's message and result type, or returns null when there is no hit. Match texts
 * accumulate in a list through addMatchText, and source names the file to read; both should be set
 * before verify runs.
 */
package com.sap.sdt.tools.execute.result;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;

import java.util.ArrayList;
import java.util.List;

public class FileVerification extends AbstractVerification
  implements MsgIdConstants {

  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/FileVerification.java#1 $";

  private String source = null;
  private List matchText = null;

public FileVerification() {
  super();
  matchText = new ArrayList();
}
/**
 * @return java.util.List
 */
public List getMatchText() {
  return matchText;
}
/**
 * @return java.lang.String
 */
public String getSource() {
  return source;
}
/**
 * @param _matchText java.lang.String
 */
public void addMatchText(String _matchText) {
  matchText.add(_matchText);
}
/**
 * @param _source java.lang.String
 */
public void setSource(String _source) {
  source = _source;
}
public ExtProcessResult verify(ResultProcessor poResultProcessor) throws ResultProcessingException {
  ExtProcessResult res = null;

  try {
    SdtFile file = new SdtFile(getSource());
    // The whole match-text list goes to SdtFile.containsText in one call, and that call alone
    // decides whether the file matches.
    if ( file.containsText(getMatchText()) ) {
      res = new ExtProcessResult();
      res.setMessage(getMessage());
      res.setResultType(getResultType());
      res.setReason(ExtProcessResult.CHECK_FILE_CONTENT_REASON);
    }
  }
  catch (SdtFileException ioEx ) {
    // A file error is rethrown with the source path as message argument and the original exception
    // attached as child.
    throw new ResultProcessingException(MsgIdConstants.MSG_FILE_VERIFICATION_01, new String[] {getSource()}, ioEx);
  }

  // no result if the file does not contain the match text
  if ( res != null ) {
    res.setCheckFilePath(source);
  }
  return res;
}
}
