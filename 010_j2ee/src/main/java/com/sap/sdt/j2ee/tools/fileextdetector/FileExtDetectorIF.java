package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.tools.io.SdtFile;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>This interface describes a generic behavior for a file extension detector.
 *
 */
public interface FileExtDetectorIF {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetectorIF.java#1 $";


    /**
     * Detect file extensions in the whole part (files and folders) of
     * the specified files.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for. Extensions will be searched for
     * within the specified directories using all their sub-directories.
     * @param arrStrFileExt File extensions that are seeking for.
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     *
     * @throws FileExtDetectorException
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt)
      throws FileExtDetectorException;

    /**
     * Detect file extensions in the specified files and eventually in all
     * their sub-directories.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for. Extensions will be searched for
     * within the specified directories using (or not) all their sub-directories.
     * @param arrStrFileExt File extensions that are seeking for.
     * @param isDeepDetection If true will detect the extensions for the whole
     * set of specified file locations. If false will detect the extensions only
     * for the specified files and will not browse recursively the set of sub-directories.
     *
     * @throws FileExtDetectorException
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt,
      boolean isDeepDetection) throws FileExtDetectorException;

    /**
     * Detect file extensions in the specified files and eventually in all
     * their sub-directories.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for. Extensions will be searched for
     * within the specified directories using (or not) all their sub-directories.
     * @param arrStrFileExt File extensions that are seeking for.
     * @param isDeepDetectionOnFolders If true will detect the extensions for the whole
     * set of specified file locations. If false will detect the extensions only
     * for the specified files and will not browse recursively the set of sub-directories.
     * @param caseSensitive If true will detect the extensions by enforcing a
     * case sensitive match. If false will detect the extensions by ignoring the
     * case by transforming both the specified file extension and the extensions that
     * will be collected during the FileExtDetectorIF::detectFileExtensions to lower case.
     *
     * @throws FileExtDetectorException
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt,
      boolean isDeepDetectionOnFolders, boolean caseSensitive) throws FileExtDetectorException;
}
