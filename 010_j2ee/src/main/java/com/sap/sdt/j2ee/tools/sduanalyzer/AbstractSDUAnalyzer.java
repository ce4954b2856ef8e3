package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SDU Analyzer base implementation, containing part of the functionality of the concrete
 * implementations.
 */
public abstract class AbstractSDUAnalyzer implements SDUAnalyzerIF, MsgIdConstants,
    SDUAnalyzerTraceIF {

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/AbstractSDUAnalyzer.java#1 $";

    /**
     * Tracer used by those concrete implementations to post their messages to the Application Tracer.
     */
    protected static TracerIF trc = TracerAdmin.getTracer();
    
    private SDUAnalyzerProperties sduAnalyzerProps;

    /** Log file.  */
    protected LoggerIF log;
    
    /** Reference to delegate SDU compatibility analyzer */
    private SDUCompatibilityAnalyzerIF compatibilityAnalyzer = null;
    
    
    /**
     * Protected constructor to be used by the concrete SDUAnalyzers.
     * @param sduAnalyzerProps the properties read from the files containing shared/transient properties and/or from
     * the command line. Can't be <code>null</code>. sduAnalyzerProps.getLogger() can't be <code>null</code>.
     * @throws SDUAnalyzerCreationException.
     */
    protected AbstractSDUAnalyzer (SDUAnalyzerProperties sduAnalyzerProps) throws SDUAnalyzerCreationException {
        
        // Both preconditions are checked before anything is stored, so a half-built analyzer is
        // never left behind.
        SDT.check(sduAnalyzerProps != null, "sduAnalyzerProps!= null");
        SDT.check(sduAnalyzerProps.getLogger() != null, "sduAnalyzerProps.getLogger()!= null");
        
        this.sduAnalyzerProps = sduAnalyzerProps;

        // The properties' logger becomes the explicit logger. getLogger falls back to the
        // properties only if setLogger(null) is called later.
        this.setLogger(sduAnalyzerProps.getLogger());

    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeSdu(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String)
     */
    public void analyzeSdu(SDTSoftwareComponentPossessorIF possessor, String sduFileName)
            throws SDUAnalyzerProcessingException, InvalidSDUException{
        // Default for a single SDU: its members are analyzed too.
        this.analyzeSdu(possessor, sduFileName, true);
    }
        
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeSdu(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String, boolean)
     */
    public void analyzeSdu(SDTSoftwareComponentPossessorIF possessor,String sduFileName, boolean analyzeSduMembers) 
        throws SDUAnalyzerProcessingException, InvalidSDUException {
            
        // Default: invalid files are not ignored, unlike the folder scan, which defaults to
        // ignoring them.
        this.analyzeSdu(possessor, sduFileName, analyzeSduMembers, false);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeSdu(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String, boolean, boolean)
     */
    public void analyzeSdu(SDTSoftwareComponentPossessorIF possessor, String sduFileName,
            boolean analyzeSduMembers, boolean ignoreInvalidFiles) throws SDUAnalyzerProcessingException,
        InvalidSDUException {
        // Every single-file overload ends here, as a one-element list.
        this.analyzeSduList(possessor, new String[] {sduFileName}, analyzeSduMembers, ignoreInvalidFiles);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeSduList(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String[])
     */
    public void analyzeSduList(SDTSoftwareComponentPossessorIF possessor, String[] sduFileNames)
        throws SDUAnalyzerProcessingException, InvalidSDUException {
        this.analyzeSduList(possessor, sduFileNames, true);
    }    

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeSduList(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String[], boolean)
     */
    public void analyzeSduList(SDTSoftwareComponentPossessorIF possessor, String[] sduFileNames, boolean
        analyzeSduMembers) throws SDUAnalyzerProcessingException, InvalidSDUException {
        this.analyzeSduList(possessor, sduFileNames, analyzeSduMembers, false);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#analyzeFolder(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF, java.lang.String, boolean)
     */
    public void analyzeFolder (SDTSoftwareComponentPossessorIF possessor, String directory, boolean recursiveScan)
        throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException {
        // A null filter makes File.list return every entry of each directory.
        this.analyzeFolder(possessor, directory, recursiveScan, (FilenameFilter) null);
    }
    
    public void analyzeFolder (SDTSoftwareComponentPossessorIF possessor, String directory, boolean recursiveScan,
            FilenameFilter fileFilter)
        throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException {
        
        // Folder scans default to ignoring invalid files, since an inbox may hold unrelated files.
        this.analyzeFolder(possessor, directory, recursiveScan, fileFilter, true);

    }
    
    public void analyzeFolder(SDTSoftwareComponentPossessorIF possessor, String directory, boolean recursiveScan,
            FilenameFilter fileFilter, boolean ignoreInvalidFiles)
        throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException {
        
        ArrayList arrListPathFile = new ArrayList();
        
        try {
            // File-access failures while listing are reported as MSG_SDU_ANALYZER_017, naming the
            // requested directory.
            this.listInboxDirectory(directory, recursiveScan, arrListPathFile, fileFilter);
        } catch (FileException e) {
            throw new SDUAnalyzerException(MSG_SDU_ANALYZER_017, new String[]{directory}, e);
        }
        String[] arrPathFile = (String[]) arrListPathFile.toArray(new String[0]);
        
        // Files found in a folder are analyzed without their members. An empty folder passes an
        // empty array on.
        this.analyzeSduList(possessor, arrPathFile, false, ignoreInvalidFiles);
    }


    /**
     * Returns an instance of the logger used by this object.
     * getLogger() and setLogger() are meant to be used together.
     * 
     * If no logger is set on this object, the logger from the properties passed to the
     * constructor is returned; otherwise the logger set on this object is returned.
     * 
     * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#getLogger()
     */
    public LoggerIF getLogger(){
        
        // After construction the fallback applies only when setLogger(null) was called. The
        // properties' logger is then returned but not stored.
        if(log == null && this.getSduAnalyzerProperties() != null){
            /* No logger set on this object, fall back to the properties */
            this.getTracer().info(this.getClass(), "Using logger from SDU Analyzer properties.");
            return this.getSduAnalyzerProperties().getLogger();
            
        } else {
            /*
             * At this point the log is either the one set on this object or null, in case no
             * properties are available.
             */
            return this.log;
        }        
    }

    /**
     * Explicitly sets the logger and internally stores it for reference.
     * 
     * @see #getLogger()
     */
    public void setLogger(LoggerIF logger){
        log = logger;
    }

    protected SDUAnalyzerProperties getSduAnalyzerProperties() {
        return this.sduAnalyzerProps;
    }

    /**
     * Returns the Application Tracer to post messages.
     * @return the Application Tracer to post messages.
     */
    protected TracerIF getTracer(){
        return AbstractSDUAnalyzer.trc;
    }

    /** 
     * Checks whether the files which are supposed to be copies target of the instances to 
     * be embedded or extracted are already existing in the work dir or not.
     * A SDUAnalyzerProcessingException is thrown in case at least one of the target files exists.
     * 
     * @param targetFileNames       the full names of the target files.
     * 
     * @throws   SDUAnalyzerProcessingException   in case verification fails. 
     */
    protected void checkTargetFilesForCollisions(String[] targetFileNames)
        throws SDUAnalyzerProcessingException{
        
        
        // Nothing is checked when overwriting is allowed or the list is null. Otherwise the first
        // existing file throws, and later names are not examined.
        if(targetFileNames != null && ! this.getSduAnalyzerProperties().isCanOverwriteWorkDirContent()){
            
            for(int i = 0; i < targetFileNames.length; i++){
                SdtFile targetFile = new SdtFile(targetFileNames[i]);
                targetFile.setLogger(this.getLogger());
                
                if(targetFile.exists()){
                    throw new SDUAnalyzerProcessingException(MSG_SDU_ANALYZER_002, new String[]{targetFileNames[i]});
                }
            }
        }        
    }

    /**
     * Deletes the existing target files if the corresponding property in the SDU Analyzer
     * properties allows so. Nothing is done if targetFileNames is <code>null</code>.
     */
    protected void cleanFilesIfNecessary(String[] targetFileNames){
        
        // Files are deleted only when the properties ask for cleanup afterwards. Names that do not
        // exist are skipped.
        if(targetFileNames != null && this.getSduAnalyzerProperties().isMustCleanWorkDirContentThereupon()){
            
            SdtFile targetFile;
            
            for(int i = 0; i < targetFileNames.length; i++){                
                targetFile = new SdtFile(targetFileNames[i]);
                targetFile.setLogger(this.getLogger());
                
                if(targetFile.exists()){
                    targetFile.delete();
                }
            }
        }
        
    }

    /**
     * Examples: null gives "0", "" gives "0", "5" stays "5". Whitespace such as " " is returned
     * unchanged.
     */
    protected String zeroIfNullOrEmpty(String param){
        return (param != null && param.length() > 0 ? 
            param : "0");
    }
    
    /**
     * Lists the top-level directory. Unlike subdirectories, an unreadable top level throws instead
     * of just logging a warning.
     */
    private void listInboxDirectory(String inboxDirPath, boolean recursive, List fileList,
        FilenameFilter fileFilter) 
        throws SDTFileNotFoundException, SDUAnalyzerException, DirectoryNotAccessibleException{

        File inboxDir = new File(inboxDirPath);
        
        String inboxDirCanonicalPath = null;
        try {
            inboxDirCanonicalPath = inboxDir.getCanonicalPath();
        } catch (IOException exChild) {
            throw new SDUAnalyzerException(MSG_SDU_ANALYZER_021, new String[]{inboxDir.getAbsolutePath()}, 
                new JavaException(exChild));
        }
        
        ArrayList subInboxDirs = new ArrayList();
        
        // Holds canonical paths shared by the whole walk. A link leading back to an already
        // scanned directory is then detected and skipped instead of looping.
        Set scannedDirs = new HashSet();
        scannedDirs.add(inboxDirCanonicalPath);
        
        // File.list returns null when the path is not a directory or cannot be read.
        String[] inboxContents = inboxDir.list(fileFilter);
        
        if (inboxContents == null) {
            throw new DirectoryNotAccessibleException(inboxDir);
        }
        
        for(int i = 0; i < inboxContents.length; i++){
            String tempContentFile = inboxDir.getAbsolutePath() + SdtFile.separator + inboxContents[i];
            // Directories never go into fileList. Without the recursive flag their contents are
            // ignored.
            if(new File(tempContentFile).isDirectory()){
                subInboxDirs.add(tempContentFile);
            } else {
                fileList.add(tempContentFile);
                trc.debug(this.getClass(), "File {0} found in the Inbox.", new String[]{tempContentFile});
            }
        }
        
        /* Now descend recursively into the subfolders and lists their contents as well */
        if(recursive){
            for(int i = 0; i < subInboxDirs.size(); i++){
                this.listDirectory((String)subInboxDirs.get(i), recursive, fileList, fileFilter, scannedDirs);
            }
        }
    }

    /**
     * Recursive helper. Every canonical directory is scanned at most once per walk.
     */
    private void listDirectory(String dirPath, boolean recursive, List fileList, FilenameFilter fileFilter,
        Set scannedDirs) 
        throws SDUAnalyzerException{

        File dir = new File(dirPath);
        String dirCanonicalPath = null;
        try {
            dirCanonicalPath = dir.getCanonicalPath();
        } catch (IOException exChild) {
            throw new SDUAnalyzerException(MSG_SDU_ANALYZER_021, new String[]{dir.getAbsolutePath()}, 
                new JavaException(exChild));
        }
        
        ArrayList subDirs = new ArrayList();
        
        /*
         * if it is already scanned, then set a warning message about this folder and return
         */
        if(scannedDirs.contains(dirCanonicalPath)){
            // A directory reached a second time, for example through a link, is warned about and
            // not listed again.
            log.warning(this.getClass(), MSG_SDU_ANALYZER_020, new String[]{dir.getAbsolutePath()});
            return;
        }
        
        // Marked before listing, so a child pointing back to this directory is caught.
        scannedDirs.add(dirCanonicalPath);
        
        String[] contents = dir.list(fileFilter);
        
        // An unreadable subdirectory only logs MSG_SDU_ANALYZER_022. The walk goes on with the
        // other directories.
        if(contents == null){
            /* Log a warning and return */
            log.warning(this.getClass(), MSG_SDU_ANALYZER_022, new String[]{dir.getAbsolutePath()});
            return;
        }

        for(int i = 0; i < contents.length; i++){
            String tempContentFile = dir + SdtFile.separator + contents[i];
            if(new File(tempContentFile).isDirectory()){
                subDirs.add(tempContentFile);
            } else {
                fileList.add(tempContentFile);
                trc.debug(this.getClass(), "File {0} found in the Inbox.", new String[]{tempContentFile});
            }
        }
        
        /* Now descend recursively into the subfolders and lists their contents as well */
        if(recursive){
            for(int i = 0; i < subDirs.size(); i++){
                this.listDirectory((String)subDirs.get(i), recursive, fileList, fileFilter, scannedDirs);
            }
        }
    }

    /**
     * The base answer for this check and the two below is false. Concrete analyzers may override
     * them.
     */
    public boolean isValidSlSdaFile(String fileName) throws SDUAnalyzerProcessingException {
        return false;
    }
    
    public boolean isScaWithSlSdaFile(String fileName) throws SDUAnalyzerProcessingException {
        return false;
    }
    
    public boolean isScaWithCrSdaFile(String fileName) throws SDUAnalyzerProcessingException {
        return false;
    }
    
    /**
     * The delegate is optional and stays null until it is set.
     */
    public void setSDUCompatibilityAnalyzer(SDUCompatibilityAnalyzerIF compatibilityAnalyzer) {
        this.compatibilityAnalyzer = compatibilityAnalyzer;
    }
    
    public SDUCompatibilityAnalyzerIF getSDUCompatibilityAnalyzer() {
        return this.compatibilityAnalyzer;
    }


}
