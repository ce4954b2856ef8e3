/*
 * Reports free disk space on Windows by running "dir /-c" through cmd.exe on the volume path and
 * parsing the summary line of its output. checkPath reduces any directory to the top of its parent
 * chain before the volume is used. searchKB looks for a number, "Dir(s)", a number, "bytes" and
 * "free" in a row and hands the second number to calcBytesToKB. getDummyOutput returns sample text
 * of the same shape. Only VolumeTask.FREE_SPACE is handled: other tasks get a null command and -1
 * from searchKB.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.util.stringnet.StringNet;
import com.sap.sdt.util.stringnet.StringNetElement;
import com.sap.sdt.util.stringnet.StringNetSearchPattern;
import com.sap.sdt.util.stringnet.StringNetSearchResult;

import java.io.File;

class DiskVolumeWin extends AbstractDiskVolume {
    
    /**
     * In the last line, "51 Dir(s) 15700089344 bytes free" fits the search pattern, so the value
     * handed on is 15700089344.
     */
    private static final String TEST_OUTPUT = 
        "12.06.2007  09:43             81821 Z1B_SPS3_TargetVector.xml\n" + 
        "19.06.2007  11:35              1488 z30config.xml\n" + 
        "             139 File(s)      468794555 bytes\n" + 
        "              51 Dir(s)     15700089344 bytes free";
    

    DiskVolumeWin(File vol) {
        super(vol);
    }

    @Override
    protected File checkPath(File dir) {
        return getRoot(dir);
    }
    
    /**
     * Walks getParentFile until it returns null, e.g. C:\a\b becomes C:\a and then C:\. A relative
     * path such as "a" has no parent and comes back unchanged.
     */
    private File getRoot(File dir) {
        while (dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        return dir;
    }

    @Override
    protected String getDummyOutput() {
        return TEST_OUTPUT;
    } 
    
    @Override
    protected String[] getCommand(VolumeTask task) {
        if (task.equals(VolumeTask.FREE_SPACE)) {
            // The /-c switch stops dir from printing thousands separators, so the byte count stays
            // one plain number that getTextAsLong can read.
            return new String[] {"cmd.exe", "/c", "dir", "/-c", vol.getAbsolutePath()};
        }
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected long searchKB(StringNet sn, VolumeTask task) {
        if (task.equals(VolumeTask.FREE_SPACE)) {
            StringNetSearchPattern sp = new StringNetSearchPattern();
            sp.setDirection(StringNetSearchPattern.Direction.HORIZONTAL);
            sp.addMatchingCriterias(
                new StringNetSearchPattern.MatchingCriteria[] {
                    StringNetSearchPattern.MatchingCriteria.NUMERIC,
                    new StringNetSearchPattern.MatchingCriteria("Dir(s)", true, false), 
                    StringNetSearchPattern.MatchingCriteria.NUMERIC,
                    new StringNetSearchPattern.MatchingCriteria("bytes", true, false), 
                    new StringNetSearchPattern.MatchingCriteria("free", true, false)});
            StringNetSearchResult res = sn.search(sp);
            // Elements follow the order of the criteria: 0 is the directory count, 1 is "Dir(s)"
            // and 2 is the free byte count.
            StringNetElement[] els = res.getFirst();
            return calcBytesToKB(els[2].getTextAsLong());
        }
        return -1;
    }

    @Override
    protected String getOS() {
        return "Windows";
    }
}
