/*
 * Expects SDUINFO_STOP for ACTION_STOP_SDM when the only parameter is the bare log file
 * SDUINFO_STOP_SDM.LOG, with no folder part. The details object is built with null.
 */
package com.sap.sdt.j630.sdmprocess;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The 6.30 SDM process names its log after the log file the component detection gives it. */
public class SDMProcessCallDetailsTest {

  @Test
  public void logFileWithoutFolderIsNamed() {
    SDMProcessCallDetails details = new SDMProcessCallDetails(null);
    ArrayList<String> params = new ArrayList<String>(Arrays.asList("SDUINFO_STOP_SDM.LOG"));
    assertEquals("SDUINFO_STOP", details.getLogName("ACTION_STOP_SDM", params));
  }
}
