package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;

import java.io.File;

/**
 * TrexErrorMessageException is thrown if a TREX error message is reported.
 */
public class TrexErrorMessageException
  extends ExtractionFailedException
{
  /**
   * Instantiate new TrexErrorMessageException and give information of out-file
   * @param outFile  the output file
   */
  public TrexErrorMessageException(File outFile)
  {
    // E039 reports only the path of the output file.
    super("msg.krn.pat.E039", new String[]{outFile.getAbsolutePath()});
  }

  /**
   * Instantiate new TrexErrorMessageException and give information of out-file
   * @param outFile  the output file
   * @param line  line of the TREX error message
   */
  public TrexErrorMessageException(File outFile, String line)
  {
    // E040 reports the output file path together with the offending TREX error line.
    super("msg.krn.pat.E040", new String[]{outFile.getAbsolutePath(), line});
  }

}
