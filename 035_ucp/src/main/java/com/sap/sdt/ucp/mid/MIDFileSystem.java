package com.sap.sdt.ucp.mid;

import com.sap.sdt.tools.filter.SarArchivesFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.cd.CDInvalidException;
import com.sap.sdt.ucp.patch.PatchFileSystemIF;
import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.io.FileList;
import com.sap.sdt.util.misc.MIDConstantsIF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class incapsulates the access to Mount installation directory (MID) 
 * which stores several CDROM/DVD release directories,
 * which might be attached in runtime (bootstrapping)
 */
public class MIDFileSystem implements PatchFileSystemIF, MIDConstantsIF, MsgIdConstants 
{
    protected static TracerIF        trc = TracerAdmin.getTracer();
    protected LoggerIF               logger = null;
    protected MidArchivesLocator     midArchivesLocator = null;
    
    /**
     * Constructor which communication wrappers instances
     * 
     * @param logger user feedback wrapper
     */    
    public MIDFileSystem(LoggerIF logger) {
        this.logger = logger;
        // The locator builds its own XML message processor from the DialogFactory properties, so
        // each MIDFileSystem gets its own processor.
        midArchivesLocator = new MidArchivesLocator(logger);
    }
    
    
    /**
     * Returns the config archives (i.e. SAR files) which MID provides
     * for the given release
     * 
     * @param release patch release information
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    public File[] getConfigFiles(ERCode release) throws MIDException {
        // Start from the all-"any" defaults and override only the keys that identify the request;
        // "target" selects which kind of content directory MID returns.
        Map<String,String> attributes = getGeneralAttributes();
        attributes.put("ercode",release.toString());
        attributes.put("target","config");

        // Both steps throw MIDException when nothing is found: first if MID returns no directory,
        // then if none of them holds a SAR file.
        File[] contentDirectories = getContentDirectories(attributes);
        return getSarArchives(contentDirectories);
    }
    
    
    /**
     * Returns the config archives (i.e. SAR files) which MID provides
     * for the given application
     *  
     * @param appCode application code data from cd.xml
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    public File[] getConfigFiles(ApplCode appCode) throws MIDException {
        Map<String,String> attributes = getGeneralAttributes();
        // Only appcode replaces a default; apprelease is an extra key that the general attributes
        // do not contain.
        attributes.put("appcode",appCode.getName());
        attributes.put("apprelease", appCode.getVersionCode());
        attributes.put("target","config");

        File[] contentDirectories = getContentDirectories(attributes);
        return getSarArchives(contentDirectories);
    }
    
    
    /**
     * Returns the config archives (i.e. SAR files) which MID provides
     * for the given database
     * 
     * @param dbCode DB code information
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    public File[] getConfigFiles(DBCode dbCode) throws MIDException {
        Map<String,String> attributes = getGeneralAttributes();
        attributes.put("dbcode",dbCode.toString());
        attributes.put("target","config");

        File[] contentDirectories = getContentDirectories(attributes);
        return getSarArchives(contentDirectories);
    }
    
    
    /**
     * Returns the jar archives (i.e. SAR files) which MID provides
     * for the given database
     * 
     * @param dbCode DB code information
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    public File[] getJarFiles(DBCode dbCode) throws MIDException {
        // Same lookup as getConfigFiles(DBCode), but with target "lib".
        Map<String,String> attributes = getGeneralAttributes();
        attributes.put("dbcode",dbCode.toString());
        attributes.put("target","lib");

        File[] contentDirectories = getContentDirectories(attributes);
        return getSarArchives(contentDirectories);
    }
    
    
    /**
     * Returns the unix env archives (i.e. SAR files) which MID provides
     * for the given database, followed by the general unix env archives
     * 
     * @param dbCode DB code information
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    public File[] getUnixEnvFiles(DBCode dbCode) throws MIDException {
        
        // 1. Read db code specific UnixEnv information
        Map<String,String> attributes = getGeneralAttributes();
        attributes.put("dbcode",dbCode.toString());
        attributes.put("target","install");

        // The SAR files are optional here, but getContentDirectories still throws when MID returns
        // no install directory for this dbcode.
        File[] contentDirectories = getContentDirectories(attributes);
        File[] dbUserEnvArchives = getSarArchives(contentDirectories, false); // No Error if not found!!!
        
        // Order is kept: database-specific archives first, then the general ones from the dbcode
        // "any" lookup.
        List<File> result = new ArrayList<File>();
        result.addAll(Arrays.asList(dbUserEnvArchives));
        
        // 2. Read unix user info
        File[] userEnvArchives = getUnixEnvFiles();
        result.addAll(Arrays.asList(userEnvArchives));
        
        return result.toArray(new File[0]);
    }
    
   
    /**
     * Returns the general unix env archives (i.e. SAR files) which MID provides
     * 
     * @return SAR archives from all matching content directories
     * @throws MIDException Unexpected condition happened during processing
     */
    private File[] getUnixEnvFiles() throws MIDException {
        // Read unix user info
        Map<String,String> attributes = getGeneralAttributes();
        // dbcode stays "any" here, which is what separates this query from the database-specific
        // one.
        attributes.put("target","install");

        File[] contentDirectories = getContentDirectories(attributes);
        File[] sarArchives = getSarArchives(contentDirectories, false);
        
        return sarArchives;
    }
    
    
    /**
     * Returns the content directories which MID provides for the given attributes
     * 
     * @param attributes MID entry attributes
     * @return All directories which match the attributes
     * @throws MIDException Unexpected condition happened during processing
     */
    private File[] getContentDirectories(Map<String,String> attributes) throws MIDException {
        List<File> archives = midArchivesLocator.locateArchives(attributes);
        // An empty list also covers a request that was never sent and a reply whose status was
        // neither OK nor ERROR.
        if(archives.size()==0) {
            throw new MIDException(DIRECTORIES_NOT_FOUND_IN_MID, new String[0]);
        }
        return archives.toArray(new File[0]);
    }
    
    
    /**
     * Extracts the SAR files which reside in the particular directory
     * 
     * @param directories directory list to looking for SAR archives
     * @return SAR files from the directories in particular folders
     * @throws MIDException Unexpected condition during search process
     */
    private File[] getSarArchives(File[] directories) throws MIDException {
        return getSarArchives(directories, true /* mandatory */);
    }
    
    
    /**
     * Extracts the SAR files which reside in the particular directory
     * 
     * @param directories directory list where SAR archives should be searched
     * @param mandatory whether directories should contain SAR files 
     * @return SAR files from the directories in particular folders
     * @throws MIDException Unexpected condition during search process
     */
    private File[] getSarArchives(File[] directories, boolean mandatory) throws MIDException {
        List<File> result = new ArrayList<File>();
        // Archives are concatenated in directory order; a directory without SAR files is only
        // logged.
        for(int i=0; i<directories.length; i++) {
            result.addAll(getSarArchives(directories[i]));
        }
        
        // Check for the errors
        if(mandatory && result.size()==0) {
            throw new MIDException(ARCHIVES_NOT_FOUND_IN_MID, new String[0]);
        }
        
        return result.toArray(new File[0]);
    }    
    
    
    /**
     * Extracts the SAR files which reside in the particular directory
     * 
     * @param contentDir directory wherein SAR archives should be searched
     * @return SAR files from the directory
     */
    private List<File> getSarArchives(File contentDir) {
        // The literal ids in this class must stay equal to the matching MsgIdConstants values,
        // e.g. "msg.ucp.mid.015" for SAR_ARCHIVES_NOT_FOUND.
        List<File> sars = getFiles(contentDir, new SarArchivesFilter());
        if(sars.size()==0) {
            logger.info(getClass(), "msg.ucp.mid.015", contentDir.getAbsolutePath()); // SAR_ARCHIVES_NOT_FOUND
        } else {
            logger.info(getClass(), "msg.ucp.mid.016", String.valueOf(sars.size()),
                    contentDir.getAbsolutePath()); // SAR_ARCHIVES_FOUND
        }
        return sars;
    }
    
    
    /**
     * Lists the files which reside in the particular directory
     * 
     * @param contentDir directory wherein files should be searched
     * @param filter filename filter to restrict files in extraction
     * @return files from the directory
     */
    private List<File> getFiles(File contentDir, FilenameFilter filter) {
        logger.info(getClass(), "msg.ucp.mid.009", contentDir.getAbsolutePath()); // SEARCHING_DIRECTORY
        
        List<File> result = new ArrayList<File>();
        File[] files = null;
        // Without a filter every entry that FileList returns is taken.
        if(filter!=null) {
            files = FileList.getFileList(filter, contentDir.getAbsolutePath());
        } else {
            files = FileList.getFileList(contentDir.getAbsolutePath());
        }
        for(int i=0; i<files.length; i++) {
            logger.info(getClass(), "msg.ucp.mid.008", files[i].getAbsolutePath()); // FILE_SCHEDULED_FOR_BOOTSTRAPPING
            result.add(files[i]);
        }
        
        return result;
    }

    
    /**
     * Verifies that MID knows at least one "root" content directory and that each one exists on
     * disk; every failure is reported as CDInvalidException.
     */
    public void check() throws CDInvalidException {
        try {
            Map<String,String> attributes = getGeneralAttributes();
            attributes.put("target","root");

            File[] contentDirectories = getContentDirectories(attributes);
            if(contentDirectories==null || contentDirectories.length==0) {
                throw new CDInvalidException(INVALID_MASTER_DVD, new String[0]);
            } else {
                for(File contentDir: contentDirectories) {
                    if(!contentDir.exists()) {
                        throw new CDInvalidException(MASTER_DVD_DIR_DOESNOT_EXISTS, new String[] { contentDir.getAbsolutePath() } );
                    }
                }
            }
        } catch (MIDException e) {
            // MID access errors, including a MIDException for no root directory found, are traced
            // and rewrapped under ERROR_DURING_CONTENTDIR_LOCATE.
            trc.error(getClass(), e);
            throw new CDInvalidException(ERROR_DURING_CONTENTDIR_LOCATE, e);
        }
    }


    /**
     * Attach must come before check() so the query can see the new mount point. A nonexistent
     * upgradeMaster is skipped and a MID ERROR reply is only logged, so such failures surface
     * through check(). Its CDInvalidException passes through unchanged.
     */
    public void attachAndCheck(File upgradeMaster) throws CDInvalidException {
        try {
            midArchivesLocator.attachMountPoints(new File[] { upgradeMaster });
            check();
        } catch (MIDException e) {
            trc.error(getClass(), e);
            throw new CDInvalidException(ERROR_DURING_DVD_ATTACH, new String[] { upgradeMaster.getAbsolutePath() }, e);
        }
    }


    /**
     * A new map on every call, because callers add keys to it. The four "any" defaults mean a
     * request built from it always has attributes.
     */
    private static Map<String,String> getGeneralAttributes() {
        Map<String,String> attributes = new HashMap<String, String>();
        attributes.put("oscode","any");
        attributes.put("dbcode","any");
        attributes.put("ercode","any");
        attributes.put("appcode","any");
        return attributes;
    }
}
