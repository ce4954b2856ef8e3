package com.sap.sdt.tools.filter;

import com.sap.sdt.tools.io.SdtFile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter which accepts only *.sar files
 */
public class SarArchivesFilter implements FilenameFilter {

	/** SAR fie extension **/
	public static final String SAR_FILE_EXTENSION = "SAR";

    /**
     * Filters sar archive files - only files with extension .sar are accepted.
     * 
     * @param dir
     * @param name
     * @return
     */
    public boolean accept(File dir, String name) {
    	// dir is ignored and no directory check is made, so a directory named "x.sar" is accepted,
    	// unlike with AbstractExtensionFilter.
    	return isSarArchive(name);
    }

    /**
     * Checks if the file passed is a sar archive.
     * 
     * @return True if the file passed is a sar archive.
     */
	public static boolean isSarArchive(String name) {
		if (name == null)
            return false;

        String extension = SdtFile.getExtension(name);
        // The extension is compared ignoring case.
        return extension.equalsIgnoreCase(SAR_FILE_EXTENSION);
	}

	/**
     * Checks if the file passed is a sar archive.
     * 
     * @return True if the file passed is a sar archive.
     */
	public static boolean isSarArchive(File file) {
		if (file == null)
            return false;

        // Only the last name component is checked; the parent path plays no part.
        return isSarArchive(file.getName());
	}

}
