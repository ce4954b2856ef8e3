package com.sap.sdt.util.io;

import com.sap.sdt.util.stringnet.StringNet;
import com.sap.sdt.util.stringnet.StringNetDirection;
import com.sap.sdt.util.stringnet.StringNetElement;
import com.sap.sdt.util.stringnet.StringNetSearchPattern;
import com.sap.sdt.util.stringnet.StringNetSearchResult;

import java.io.File;

/**
 * Reads information about free space or total size
 * on unix disk volumes or partitioins 
 * using the runtime command <b>df /filesystem</b>.
 * In every case /filesystem must represent a volume 
 * this file system is sitting on in Unix.
 *
 */
class DiskVolumeUnx extends AbstractDiskVolume {

  /**
   * A typical result of the command "df <em>/filesystem</em>" could be the following.
   */
  private static final String TEST_OUTPUT = 
    "Filesystem           1K-blocks      Used Available Use% Mounted on\n" +
    "fileserver.example:/vol/vol0/q_home1\n" +
    "                      31457280  27606176   3851104  88% /net/fileserver.example";

  /**
   * @param f File object, representing the volume or partition
   */
  DiskVolumeUnx(File f) {
    super(f);
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.AbstractDiskVolume#checkPath(java.io.File)
   */
  protected File checkPath(File f) {
    // Nothing to check here!
    return f;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.AbstractDiskVolume#getCommand(com.sap.sdt.util.io.AbstractDiskVolume#VolumeTask)
   */
  protected String[] getCommand(VolumeTask task) {
    // The task is ignored; both figures come from the same df output.
    return new String[] {"df", vol.getAbsolutePath()};
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.AbstractDiskVolume#getDummyOutput()
   */
  protected String getDummyOutput() {
    return TEST_OUTPUT;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.AbstractDiskVolume#searchKB(com.sap.sdt.util.stringnet.StringNet, com.sap.sdt.util.io.AbstractDiskVolume#VolumeTask)
   */
  protected long searchKB(StringNet sn, VolumeTask task) {

    // setup the search pattern
    StringNetSearchPattern snp = new StringNetSearchPattern();

    // Finds the header row by these four titles in this order, read horizontally. The figures are
    // used as KB without conversion, which relies on the "1K-blocks" column being matched.
    snp.addMatchingCriterias(new StringNetSearchPattern.MatchingCriteria[]{
        new StringNetSearchPattern.MatchingCriteria("Filesystem", false, false),
        new StringNetSearchPattern.MatchingCriteria("1K-blocks", false, false),
        new StringNetSearchPattern.MatchingCriteria("Used", false, false),
        new StringNetSearchPattern.MatchingCriteria("Available", false, false)    
    });
    snp.setDirection(StringNetSearchPattern.Direction.HORIZONTAL);

    StringNetSearchResult sres = sn.search(snp);

    // The cells follow the criteria order: [2] is "Used" and [3] is "Available". Any failure here
    // is turned by the caller into UnexpectedOSOutputException.
    StringNetElement[] result = sres.getFirst();

    StringNetSearchPattern.MatchingCriteria mc =
      StringNetSearchPattern.MatchingCriteria.NUMERIC;

    StringNetDirection dir = StringNetDirection.SOUTH;

    // Searches south from the header cell for the next number. This also works when a long
    // filesystem name pushes the figures onto the next line, as in TEST_OUTPUT.
    long used = result[2].getNextMatching(mc, dir, true).getTextAsLong();

    long available = result[3].getNextMatching(mc, dir, true).getTextAsLong();
    
    // Free space is the "Available" column, which is 3851104 in TEST_OUTPUT.
    if (VolumeTask.FREE_SPACE.equals(task)) {
      return available;
    }

    // The total is computed as used plus available, not read from "1K-blocks". In TEST_OUTPUT,
    // 27606176 + 3851104 = 31457280.
    return available + used;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.AbstractDiskVolume#getOS()
   */
  protected String getOS() {
    return "Unix";
  }
}
