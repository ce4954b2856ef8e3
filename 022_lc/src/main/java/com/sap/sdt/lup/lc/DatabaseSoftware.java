package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;

import java.io.File;

/**
 * A DatabaseSoftware object holds all data found in the softare path. The softare
 * path looks like follwing: 
 * 1) /sapdb/programs/lib/<prefix>/SAPDBSoftware
 * 2) /sapdb/programs/lib/<prefix>/SAPDBSoftware/<version string>
 * <br/>
 * where
 * <ul>
 * <li/>&lt;prefix&gt; can be lca or maxdb
 * <li/>&lt;version string&gt; defines the version, os, bits, processor and the profile
 * For intance:<br/> 
 * <li/>maxdb-LU7_00_03_0-DEB00000-LNX-X86_64-64BIT-FAST/maxdb<br/>
 * <li/>maxdb-LU7_02_12-000000000-WIN32-I386-32BIT-FAST/maxdb<br/>
 * <li/>lca-007009019-MAXLU70-LNX-X86_64-64BIT-SAPLU_70_09-20010206<br/>
 * <li/>lca-007009019-MAXLU70-WIN32-I386-32BIT-SAPLU_70_09-20010206<br/>
 * </ul>
 * with following syntax:
 * <ul>
 * <li/>&lt;prefix szzzbbb&gt;-Vnnn9-Vnnn9-DEB00000-&lt;OS1&gt;-&lt;proc&gt;-&lt;bit&gt;BIT-NORMAL/maxdb (prefix=lca, szzzbbb:sbbb)
 * <li/>&lt;prefix szzzbbb&gt;-Vnnn9-Vnnn9-DEB00000-&lt;OS1&gt;-&lt;proc&gt;-&lt;bit&gt;BIT-FAST/maxdb (prefix=lca, szzzbbb:sbbb)
 * <li/>&lt;prefix sNNSSPS&gt;-Vnnn9-Vnnn9-DEB00000-&lt;OS1&gt;-&lt;proc&gt;-&lt;bit&gt;BIT-NORMAL/maxdb (prefix=maxdb, sNNSSPS:SPSlevel) 
 * <li/>&lt;prefix sNNSSPS&gt;-Vnnn9-Vnnn9-DEB00000-&lt;OS1&gt;-&lt;proc&gt;-&lt;bit&gt;BIT-FAST/maxdb (prefix=maxdb, sNNSSPS:SPSlevel)
 * </ul>
 * szzzbbb := 027008020, 007009019, 007011001<br/>
 * Vnnn9 := V070003 (version 7.0.3)<br/>
 * seems not to be relevant: proc := X86_64, ITANIUM, I386 <br/>
 * seems not to be relevant: bit := 64, 32<br/>
 * OS := LNX, K64 (kernel IA64), WIN32, OSF1, AIX<br/>
 * seems not to be relevant: 9...9 := 20001004<br/>
 *
 * for propgation to the scenarion of 7,102
 * maxdb-LU7_02_15_0-000000000-WIN32-X86_64-64BIT-FAST
 * Replace the following Table/List with following:
 * <li/>LNX :=  LNX-I386-32BIT
 * <li/>LNX :=  LNX-X86_64-64BIT
 * <li/>LNX_390 := LNX_390-S390-31BIT
 * <li/>AIX := AIX-64BIT
 * <li/>HP-UX_PARISC :=  OSF1_PARISC-32BIT
 * <li/>HP-UX_IA64 :=  OSF1_IA64-64BIT
 * <li/>HP-UX := HP-UX
 * <li/>Solaris :=  SUN_SOLARIS-64BIT
 * <li/>WIN32 := WIN32-32BIT
 * <li/>WIN32 := WIN32-64BIT
 *
 *
 * Following versions are known up to now:
 * szzzbbb: sSNRLNR
 *           002005015   'Build 002 for SAPDB 3.2 SNR 5.2 (Rev5B SP15)'
 *           007000	     'Build 007 for SAPDB 7.0'
 *           007001	     'Build 007 for SAPDB 7.1'
 *           007002	     'Build 007 for SAPDB 7.2'
 *
 * Following OS' are known up to now:
 *         LNX         := 'Linux 2.2'
 *         OSF1        := 'Tru64'
 *         K64         := 'IA64 Linux'
 *         WIN32       := 'Windows 32Bit'
 *         AIX         := 'IBM AIX'
 *         HP-UX       := 'HP Unix'
 *         HP-UX_IA64  := 'HP Unix Itanium'
 *         HP-UX_PARISC := 'HP Unix PARISC'
 *         Solaris     := 'Sun Solaris'
 *
 */
public class DatabaseSoftware implements LiveCacheConstantsIF {
    /**
     * A logging facility
     */
    private LoggerIF log;

    private int traceLevel;

    private String softwarePath;

    private String directoryName;

    private String fullPath;

    private String swType;

    private String swProfile;

    private String spName;
    // lcaDBNAME
    private String lcaRelease;
    // lcaCVERS
    private String lcaBuild;
    // lcaCVERS formated version
    private String lcaVersionFA;
    // lcaCVERS formated Build
    private String lcaVersionFB;

    private String os;

    private String bit;

    private String proc;

    private String versionFA;

    private String versionFB;

    private String vers1;

    private String vers2;

    private String vers3;

    private String vers4;

    /**
     * Creates a new DatabaseSoftware object. The minimum length of the brickList is
     * 6: 
     * <ul>
     * <li/>0 - SDT database type
     * <li/>1 - SAPDB profile
     * <li/>2 - OS type
     * <li/>3 - number of bit
     * <li/>4 - processor architecture
     * <li/>5 - default = fast, possible debug -> different path!
     * </ul>  
     * @param type SDT database type (LCA or MaxDB)
     * @param sp support package
     * @param brickList the components of the path
     * @param logger a logging facility
     * @throws DeserializationException
     */
    public DatabaseSoftware(String type, String sp, String[] brickList,
                            LoggerIF logger) throws DeserializationException {
        logger.info(getClass(), "msg.lup.lc.L200",
                    "Create DatabaseSoftware object");

        // A null type or sp throws NullPointerException here. traceLevel keeps its default of 0
        // with this constructor, so deserialize writes only the summary log lines.
        this.swType = type.toString();
        this.spName = sp.toString();
        this.log = logger;

        // log must be assigned before this call because deserialize logs through the field, not
        // through the parameter.
        deserialize(brickList);
    }

    /**
     * Creates an empty DatabaseSoftware object. The logger is provided to serve
     * logging purposes.  
     * @param logger a logging facility
     * @param trLev the trace level
     */
    public DatabaseSoftware(LoggerIF logger, int trLev) {
        logger.info(getClass(), "msg.lup.lc.L200",
                    "Create DatabaseSoftware object");

        this.log = logger;
        // Any value above 0 makes deserialize write one trace line per parsed field.
        this.traceLevel = trLev;
    }

    /**
     * Processes the brickList and the brickList determines the content of this
     * DatabaseSoftware object.
     * The minimum length of the brickList is 6:
     * <ul>
     * <li/>0 - SDT database type
     * <li/>1 - SAPDB profile
     * <li/>2 - OS type
     * <li/>3 - number of bit
     * <li/>4 - processor architecture
     * <li/>5 - default = fast, possible debug -> different path!
     * </ul>  
     * This initialize method instantiate this object from the path. Following
     * format is exspected:
     * <ul>
     * <li/>type := {lca|maxdb}
     * <li/>spPath := &lt;SDT Database Type&gt;/&lt;SP&gt;_SAPDB/SAPDBSoftware
     * <li/>directoryName := &lt;instanceTypeCode&gt;-&lt;version&gt;-&lt;buildID&gt;-&lt;OS&gt;-&lt;bit&gt;BIT-FAST/maxdb
     * </ul>
     * 
     * @param type SDT database type (LCA or MaxDB)
     * @param sp support package
     * @param spPath the directory path of the support package
     * @param directoryName the component of the path
     * @throws DeserializationException
     */
    public void initialize(String type, String sp, String spPath,
                           String directoryName) throws DeserializationException {
        // The database software installed in the directory does not have an
        // SDT suffix. We use the prefix 'lca'/'maxdb' only to detect what 
        // type of software is installed. Therefore we map 'apo' to 'lca'.
        if (type.equals("apo")) {
            this.swType = "lca";
        } else {
            this.swType = type.toString();
        }

        this.spName = sp.toString();
        String[] brickList;
        this.softwarePath = spPath;
        this.directoryName = directoryName;
        // The full path is the absolute form of directoryName resolved under spPath. fullPath is
        // only set here, so it stays null when the four-argument constructor is used.
        File tmpPath = new File(softwarePath, directoryName);
        fullPath = tmpPath.getAbsolutePath();

        // No other delimiter is recognised, so each '-' separated part becomes exactly one brick.
        brickList = directoryName.toString().split("-"); // the delimiter used is the '-'

        deserialize(brickList);
    }

    /**
     * @param brickList the components of the path
     * @throws DeserializationException
     */
    protected final void deserialize(String[] brickList)
        throws DeserializationException {
        // Only DiagException is wrapped. A brick list that is too short, or a brick that is too
        // short, raises ArrayIndexOutOfBoundsException or StringIndexOutOfBoundsException, and
        // these propagate unwrapped.
        try {
            // Validate SDT database type
            if ("lca".equals(swType.toString()) ||
                    "maxdb".equals(swType.toString())) {
                log.info(getClass(), "msg.lup.lc.L200",
                         "Deserialize DatabaseSoftware object");
            } else {
                log.error(getClass(), "msg.lup.lc.L200",
                          "Unknown database software path prefix");
                throw new WrongSyntaxException(swType.toString(),
                                               "correct prefix");
            }

            // Instantiate the DatabaseSoftware object for LCA
            if ("lca".equals(swType.toString())) {
                // For lca, brick 0 must be at least 19 characters long. Characters 0-8 hold the
                // version, character 9 is skipped, and characters 10-18 hold the profile.
                lcaVersionFA = brickList[0].toString().substring(0, 9);
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "lcaComplete =",
                    lcaVersionFA);
                }
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "     length =",
                    Integer.valueOf(lcaVersionFA.length()));
                }
                // Characters 3-5 are the release and 6-8 the build. For example, if the first nine
                // characters are "lca007009", the release is "007", the build is "009",
                // lcaVersionFA becomes "0.07 Build 009" and lcaVersionFB becomes "007.009".
                lcaRelease = lcaVersionFA.substring(3, 6);
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "lcaRelease  =",
                    lcaRelease);
                }
                lcaBuild = lcaVersionFA.substring(6, 9);
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "lcaBuild    =",
                    lcaBuild);
                }
                lcaVersionFA = lcaRelease.substring(0,1)+"."+lcaRelease.substring(1,3)+
                              " Build "+lcaBuild;
                
                lcaVersionFB = lcaRelease+"."+lcaBuild;

                swProfile = brickList[0].toString().substring(10, 19);
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "profile     =",
                    swProfile);
                }
                // For lca, os, bit, proc and version sit at bricks 1-4, one place earlier than for
                // maxdb, because the profile is taken from brick 0.
                os = brickList[1].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "os          =", os);
                }
                bit = brickList[2].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "bit         =",
                    bit);
                }
                proc = brickList[3].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "proc        =",
                    proc);
                }
                versionFB = brickList[4].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "versionFB   =",
                    versionFB);
                }

                String[] versList = versionFB.toString().split("_");
                vers1 = versList[0];
                vers2 = versList[1];
                vers3 = versList[2];
                vers4 = versList[3];

                versionFA = vers1 + "." + vers2 + "." + vers3 + "." + vers4;
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "versionFA   =",
                    versionFA);
                }
                // These summary lines are written whatever the trace level is.
                log.info(getClass(), "msg.lup.lc.L012", swType, swProfile);
                log.info(getClass(), "msg.lup.lc.L007",
                         new Object[] { os, bit, proc });
                log.info(getClass(), "msg.lup.lc.L008", versionFA, versionFB);
                log.info(getClass(), "msg.lup.lc.L013", lcaRelease, lcaBuild);
            }
            // Instantiate the DatabaseSoftware object for MaxDB
            if ("maxdb".equals(swType.toString())) {
                // For maxdb, brick 0 is not read. The profile is brick 1 and the version is brick
                // 5, so at least six bricks are required.
                swProfile = brickList[1].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "profile=",
                    swProfile);
                }
                os = brickList[2].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "os=", os);
                }
                bit = brickList[3].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "bit=", bit);
                }
                proc = brickList[4].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "proc=", proc);
                }
                versionFB = brickList[5].toString();
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "versionFB=",
                    versionFB);
                }

                String[] versList = versionFB.toString().split("_");
                vers1 = versList[0];
                if (traceLevel > 0) {
                    log.info(getClass(), "msg.lup.lc.L100", "vers1=", vers1);
                }
                vers2 = versList[1];
                vers3 = versList[2];
                vers4 = versList[3];

                versionFA = vers1 + "." + vers2 + "." + vers3 + "." + vers4;

                log.info(getClass(), "msg.lup.lc.L012", swType, swProfile);
                log.info(getClass(), "msg.lup.lc.L007",
                         new Object[] { os, bit, proc });
                log.info(getClass(), "msg.lup.lc.L008", versionFA, versionFB);
            }
        } catch (DiagException dex) {
            throw new DeserializationException(getClass(), dex);
        }
    }

    /**
     * All getters return null until deserialize has run.
     */
    public String getSwType() {
        return swType;
    }

    /**
     * Set only by initialize.
     */
    public String getFullPath() {
        return fullPath;
    }

    public String getVersionFA() {
        return versionFA;
    }

    public String getVers1() {
        return vers1;
    }


    public String getVers2() {
        return vers2;
    }

    public String getVers3() {
        return vers3;
    }

    public String getVers4() {
        return vers4;
    }

    public String getOs() {
        return os;
    }

    public String getBit() {
        return bit;
    }

    public String getProc() {
        return proc;
    }

    /**
     * The four lca getters are filled only by the lca branch of deserialize.
     */
    public String getLcaRelease() {
        return lcaRelease;
    }

    public String getLcaBuild() {
        return lcaBuild;
    }


    public String getLcaVersionFA() {
        return lcaVersionFA;
    }

    public String getLcaVersionFB() {
        return lcaVersionFB;
    }

}
