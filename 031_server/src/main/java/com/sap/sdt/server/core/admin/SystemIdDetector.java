package com.sap.sdt.server.core.admin;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The System ID Detector
 */
public final class SystemIdDetector implements SystemIdDetectorIF
{
    private static TracerIF trc = TracerAdmin.getTracer();

    // static file system paths
    private static final String USR_SAP = "/usr/sap";

    // directory paths
    private static final String SAP_PROFILE_DIRECTORY_PATH = "SYS/profile";
    private static final String SAP_GLOBAL_DIRECTORY_PATH = "SYS/global";

    /**
     * Detect System ID
     * 
     * @throws NoSystemIdFoundException If no system id can be found
     * @throws SystemDirectoryAmbiguousException If more than only one program directory found
     * @throws SystemDirectoryNotFoundException If no program directory can be found
     */
    public void detectSystemId() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException
    {
        // Sources are tried in this order: user name, then SAPSYSTEMNAME, then the directories
        // under /usr/sap.
        String sid = getSidFromUserName();
        if (sid == null)
        {
            sid = getSidFromEnvironment();
        }

        if (sid == null)
        {
            // systemId is still null here, so any three-letter uppercase directory with
            // SYS/profile and SYS/global qualifies.
            sidDirectories = detectSidDirectories();
            if (sidDirectories.size() > 0)
            {
                // checkSidDirectories leaves only directories with one shared name, so the first
                // entry's name is the id.
                sid = sidDirectories.get(0).getName();
            }
        }

        if (sid == null)
        {
            throw new NoSystemIdFoundException();
        }
        else
        {
            systemId = sid;
            trc.info(this.getClass(), "System id detected as {0}.", systemId);

            // This runs when the id came from the user name or the environment. systemId must
            // already be assigned, because then only directories with exactly that name match. If
            // none exists, SystemDirectoryNotFoundException is thrown even though an id was found.
            if (sidDirectories == null)
            {
                sidDirectories = detectSidDirectories();
            }
        }
    }

    /**
     * Get detected System ID
     * 
     * @return detected System ID
     */
    public String getSystemId()
    {
        return systemId;
    }

    /**
     * Get the System ID from the Operating System User Name
     * <p>
     * A user name ending with <em>adm</em> or <em>ofr</em> yields its first three characters as System ID.
     * A user name starting with <em>sapservice</em> yields the rest of the name as System ID.
     * </p>
     * 
     * @return The detected System ID
     */
    protected String getSidFromUserName()
    {
        String sid = null;

        // Uppercased with a fixed locale so the suffix checks do not depend on the default locale.
        // For example, c11adm gives C11.
        String userName = System.getProperty("user.name").toUpperCase(Locale.ENGLISH);

        if (userName.endsWith("ADM"))
        {
            sid = userName.substring(0, 3);
        }
        else if (userName.endsWith("OFR"))
        {
            sid = userName.substring(0, 3);
        }
        else if (userName.startsWith("SAPSERVICE"))
        {
            // 10 is the length of SAPSERVICE, so SAPSERVICEC11 yields C11.
            sid = userName.substring(10);
        }

        return sid;
    }

    /**
     * Get the System ID from the Operating System environment variable SAPSYSTEMNAME
     * 
     * @return The detected System ID
     */
    protected String getSidFromEnvironment()
    {
        // Null when the variable is unset, so detection falls through to the directory search.
        return System.getenv("SAPSYSTEMNAME");
    }

    /**
     * Detect System ID directories under /usr/sap
     * <p>
     * The System ID directories matching the system id will be returned.
     * </p>
     * 
     * @return List of System ID directories.
     * @throws SystemDirectoryAmbiguousException If more than one sid directory found
     * @throws SystemDirectoryNotFoundException If no program directory can be found
     */
    private List<File> detectSidDirectories() throws SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException
    {
        // Get /usr/sap directories to detect candidate sid directories
        List<File> dirList = getUsrSapDirs();

        // Loop through /usr/sap directories to find sid directories
        Iterator<File> it = dirList.iterator();
        List<File> sidDirs = new ArrayList<File>();
        while (it.hasNext())
        {
            File dir = it.next();

            File[] subDirs = dir.listFiles();
            for (int i = 0; i < subDirs.length; i++)
            {
                String subDirName = subDirs[i].getName();

                // Use sid directory candidates from /usr/sap

                try
                {
                    // Using system id directory
                    if (systemId != null && subDirName.equals(systemId))
                    {
                        // Canonical files are stored so they compare equal to the canonical
                        // ancestors walked in containsToolLocation.
                        sidDirs.add(subDirs[i].getCanonicalFile());
                    }
                    // Using no system id directory
                    else if (systemId == null)
                    {
                        // and directory with length 3 and all uppercase characters
                        if (subDirName.length() == 3 && subDirName.equals(subDirName.toUpperCase(Locale.ENGLISH)))
                        {
                            // and directories SYS/profile/ and SYS/global exist
                            if (hasSapSubDirs(subDirs[i]))
                            {
                                sidDirs.add(subDirs[i].getCanonicalFile());
                            }
                        }
                    }
                }
                catch (IOException e)
                {
                    // A candidate that cannot be resolved is logged and skipped, and the search
                    // goes on.
                    trc.catching(this.getClass(), e);
                    trc.error(this.getClass(), new JavaException(e));
                }
            }
        }

        return checkSidDirectories(sidDirs);
    }

    /**
     * Check the candidate sid directories found and report errors in case of none or ambiguous directories found.
     * 
     * @param directories List of sid directories
     * @return The sid directories to use
     * @throws SystemDirectoryAmbiguousException If more than one sid directory found
     * @throws SystemDirectoryNotFoundException If no sid directory found
     */
    private List<File> checkSidDirectories(List<File> directories) throws SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException
    {
        // An empty list always throws, whether or not systemId is set. Several matches for a known
        // systemId are all kept.
        if (directories.size() == 0)
        {
            throw new SystemDirectoryNotFoundException();
        }
        else if (directories.size() > 1 && systemId == null)
        {
            // With several candidates and no id, only those named like the one containing the tool
            // are kept. For example, C11 on both C: and D: stays.
            File sidDirectory = selectSidDirectory(directories);
            String sid = sidDirectory.getName();

            List<File> sidDirectories = new ArrayList<File>();
            for (File sidDir : directories)
            {
                String sidName = sidDir.getName();
                if (sidName.equals(sid))
                {
                    sidDirectories.add(sidDir);
                }
            }

            return sidDirectories;
        }
        else
        {
            return directories;
        }
    }

    /**
     * Select the sid directory.
     * 
     * @param sidDirectories List of sid directories
     * @return The selected sid directory
     * @throws SystemDirectoryAmbiguousException If more then one sid directory found
     */
    private File selectSidDirectory(List<File> sidDirectories) throws SystemDirectoryAmbiguousException
    {
        File sidDirectory = null;

        for (int i = 0; i < sidDirectories.size(); i++)
        {
            File candidate = sidDirectories.get(i);

            try
            {
                if (systemId == null && containsToolLocation(candidate))
                {
                    sidDirectory = candidate;
                    break;
                }
            }
            catch (IOException e)
            {
                trc.catching(this.getClass(), e);
                trc.error(this.getClass(), new JavaException(e));
            }
        }

        if (sidDirectory == null)
        {
            // No candidate contains the tool, so the first two paths are reported. At least two
            // exist, because the only caller passes more than one.
            throw new SystemDirectoryAmbiguousException(sidDirectories.get(0).getAbsolutePath(), sidDirectories.get(1).getAbsolutePath());
        }

        return sidDirectory;
    }

    /**
     * Check if the tool directory is located under the sid directory
     * 
     * @param sidDirectory Sid directory
     * @return <code>true</code> if the tool directory is located under the sid directory
     *         <code>false</code> if the tool directory is not located under the sid directory
     * @throws IOException
     */
    private boolean containsToolLocation(File sidDirectory) throws IOException
    {
        // fileSystem must be set through setFileSystem before detection reaches this point.
        File toolLocation = fileSystem.getRootDir().getCanonicalFile();
        File toolParentDir = toolLocation.getParentFile();
        // Compares every ancestor of the canonical root dir up to the file system root. The root
        // dir itself is never compared.
        while (toolParentDir != null)
        {
            if (toolParentDir.equals(sidDirectory))
            {
                trc.info(this.getClass(), "Sid directory {0} will be used as tool directory {1} resides under it.", sidDirectory.getAbsolutePath(),
                        toolLocation.getAbsolutePath());
                return true;
            }

            toolParentDir = toolParentDir.getParentFile();
        }

        return false;
    }

    /**
     * Get the "/usr/sap" directories
     * 
     * @return directories named "/usr/sap"
     */
    protected List<File> getUsrSapDirs()
    {
        OSCode osCode = OSCode.guessOsCode();
        List<File> dirList = new ArrayList<File>();

        // Only on Windows are drive letters C: to Z: scanned, e.g. D:/usr/sap. A: and B: are not
        // checked.
        if (osCode != OSCode.WIN)
        {
            // Handle all operating systems except Windows operating systems
            addUsrSapDir(USR_SAP, dirList);
        }
        else
        {
            // Handle Windows operating systems
            for (char c = 'C'; c <= 'Z'; c++)
            {
                addUsrSapDir(c + ":" + USR_SAP, dirList);
            }
        }

        return dirList;
    }

    /**
     * Add usr sap directory to the list of directories if the directory exists
     * 
     * @param path path of the usr sap directory
     * @param dirList list of usr sap directories.
     */
    protected void addUsrSapDir(String path, List<File> dirList)
    {
        File dir = new File(path);

        // Missing or unreadable directories are left out silently. An empty result ends in
        // SystemDirectoryNotFoundException.
        if (dir.exists() && dir.canRead())
        {
            dirList.add(dir);
        }
    }

    /**
     * Check if directories SYS/profile and SYS/global exist in directory
     * 
     * @param dir sid directory to check
     * @return <code>true</code> if directories SYS/profile and SYS/global exist in directory
     *         <code>false</code> if directories SYS/profile and SYS/global don't exist in directory
     */
    protected boolean hasSapSubDirs(File dir)
    {
        File profileDir = new File(dir, SAP_PROFILE_DIRECTORY_PATH);
        File globalDir = new File(dir, SAP_GLOBAL_DIRECTORY_PATH);

        // Only existence is checked, so a plain file with that name also counts.
        return profileDir.exists() && globalDir.exists();
    }

    /**
     * Get global directory
     * 
     * @return global directory
     */
    public File getGlobalDir()
    {
        // Requires sidDirectories from a successful detectSystemId. Returns the first sid
        // directory that has SYS/global, or null.
        for (File sidDir : sidDirectories)
        {
            File globalDir = new File(sidDir, SAP_GLOBAL_DIRECTORY_PATH);
            if (globalDir.exists())
            {
                return globalDir;
            }
        }

        return null;
    }

    /**
     * Get profile directory
     * 
     * @return profile directory
     */
    public File getProfileDir()
    {
        // Requires sidDirectories from a successful detectSystemId. Returns the first sid
        // directory that has SYS/profile, or null.
        for (File sidDir : sidDirectories)
        {
            File profileDir = new File(sidDir, SAP_PROFILE_DIRECTORY_PATH);
            if (profileDir.exists())
            {
                return profileDir;
            }
        }

        return null;
    }

    /**
     * Set the file system to be used.
     * 
     * @param fileSystem The file system for determining the system id
     */
    public void setFileSystem(MinimalFileSystemIF fileSystem)
    {
        this.fileSystem = fileSystem;
    }

    /**
     * Check if system id already detected
     * 
     * @return true if system id already detected
     */
    public boolean isSidDetected()
    {
        // True only after detectSystemId has set both the id and at least one directory.
        return systemId != null && sidDirectories != null && sidDirectories.size() > 0;
    }

    /**
     * Get sid directories
     * 
     * @return sid directories
     */
    public List<File> getSidDirectories()
    {
        return sidDirectories;
    }

    /**
     * Main method
     * 
     * @param args command line arguments (unused)
     * @throws SystemDirectoryNotFoundException If no program directory can be found
     * @throws SystemDirectoryAmbiguousException If more than only one program directory found
     * @throws NoSystemIdFoundException If no system id can be found
     */
    public static void main(String[] args) throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException
    {
        SystemIdDetector systemIdDetector = new SystemIdDetector();
        systemIdDetector.detectSystemId();
    }

    private List<File> sidDirectories = null;
    private String systemId = null;
    private MinimalFileSystemIF fileSystem = null;
}
