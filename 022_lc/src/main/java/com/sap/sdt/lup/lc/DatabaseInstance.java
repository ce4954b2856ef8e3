package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.StringValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds identity, version and platform data for one database instance. It is filled in one of
 * three ways: by DBM queries (initialize), by reading key=value lines from an output file
 * (deserialize), or from values passed to a constructor.
 */
public class DatabaseInstance implements LiveCacheConstantsIF {
    private LoggerIF log;
    private DBMOperator dbm;
    private int traceLevel;
    private String sid;
    private String hostname;
    private String versionFA;
    private String vers1;
    private String vers2;
    private String vers3;
    private String vers4;
    private String os;
    private String bit;
    private String proc;
    private String type;
    private String swType;
    private String mcod;
    private String instroot;
    private String unicode;
    private String lcaRelease; // LCA: release without points, a single string
    private String lcaBuild;
    private String lcaPatchLevel;
    private String lcaVersionFA; // LCA: SP Patch Level for Front-End display
    private String lcaVersionFB; // LCA: Build Patch Level

    /**
     * Constructor
     * 
     * @param outFile
     * @param dbSid
     * @param dbHostname
     * @param log
     * @throws DeserializationException
     */
    public DatabaseInstance(final File outFile, final String dbSid, final String dbHostname, final LoggerIF log)
            throws DeserializationException {

        // Only sid and hostname come from the arguments. deserialize fills just os, instroot, type
        // and vers1 to vers4, and leaves all of them untouched if the file cannot be opened.
        log.info(this.getClass(), "msg.lup.lc.L200", "Create DatabaseInstance object");
        sid = dbSid;
        hostname = dbHostname;
        this.log = log;
        deserialize(outFile);

    }

    /**
     * 
     * @param dbSid
     * @param dbHostname
     * @param dbVersionFA
     * @param log
     */
    public DatabaseInstance(final String dbSid, final String dbHostname, final String dbVersionFA, final LoggerIF log) {

        // No DBM query is made here, so vers1 to vers4, type, os and the other platform fields
        // stay null unless they are set later.
        log.info(this.getClass(), "msg.lup.lc.L200", "Create DatabaseInstance object");
        sid = dbSid;
        hostname = dbHostname;
        versionFA = dbVersionFA;
        this.log = log;

    }

    /**
     * @param log
     * @param dbm
     * @param dbSid
     * @param dbHostname
     * @param traceLevel
     */
    public DatabaseInstance(final LoggerIF log, final DBMOperator dbm, final String dbSid, final String dbHostname,
            final int traceLevel) {

        // log, dbm and traceLevel must be assigned before initialize runs, because it uses all
        // three. logData runs last so it sees the values initialize filled in.
        log.info(this.getClass(), "msg.lup.lc.L200", "Create DatabaseInstance object");
        this.log = log;
        this.dbm = dbm;
        sid = dbSid;
        hostname = dbHostname;
        this.traceLevel = traceLevel;
        initialize();
        logData();

    }

    /**
     * Initialize database instance parameters
     */
    public void initialize() {
        log.info(this.getClass(), "msg.lup.lc.L200", "Initialize DatabaseInstance object");

        // The instance row is found by the first occurrence of sid in the db_enum output. The text
        // from there is split on tabs as [0] sid, [1] instroot, [2] version, so at least three
        // tab-separated fields must follow.
        String resVersion = dbm.execute("db_enum");
        if (resVersion.contains(sid)) {
            String help = resVersion.substring(resVersion.indexOf(sid));
            if (traceLevel > 0) {
                log.info(this.getClass(), "msg.lup.lc.L100", "substring   =", help);
            }
            String[] brickList = help.split("\t");
            instroot = brickList[1].trim();
            if (traceLevel > 0) {
                log.info(this.getClass(), "msg.lup.lc.L100", "instroot    =", instroot);
            }
            versionFA = brickList[2].trim();
            if (traceLevel > 0) {
                log.info(this.getClass(), "msg.lup.lc.L100", "versionFA   =", versionFA);
                log.info(this.getClass(), "msg.lup.lc.L100", "     length =", versionFA.length());
            }
            vers1 = versionFA.substring(0, 1);
            vers2 = versionFA.substring(2, 3);

            // versionFA comes with 8 or 9 characters; the 8 character form
            // has a single digit third part which is padded with "0"
            if (versionFA.length() == 8) {
                vers3 = "0" + versionFA.substring(4, 5);
                vers4 = versionFA.substring(6, 8);
                versionFA = vers1 + "." + vers2 + "." + vers3 + "." + vers4; // recreate orig.format
            } else {
                vers3 = versionFA.substring(4, 6);
                vers4 = versionFA.substring(7, 9);
            }

        } else {
            // The version fields stay null, so isConfigured returns false, but the parameter and
            // OS queries below still run.
            log.error(this.getClass(), "msg.lup.lc.L200", "Instance not found!");
        }
        setType(dbm.execute("param_getvalue INSTANCE_TYPE"));
        setMcod(dbm.execute("param_getvalue MCOD"));
        setUnicode(dbm.execute("param_getvalue _UNICODE"));

        // from type set maxdb and lca
        if (type.contains("OLTP")) {
            swType = "maxdb";
        }
        if (type.contains("LVC")) {
            swType = "lca";
        }
        // LCA: placeholder values
        if (type.contains("LVC")) {
            lcaRelease = "empty";
            lcaBuild = "empty";
        }

        // - - - os, bit, proc - - -
        String resOs = dbm.execute("dbm_version OS");
        if (resOs.contains("WIN32")) {
            os = "win";
            bit = "32bit";
            proc = "i386";
        }
        if (resOs.contains("WIN64")) {
            os = "win";
            bit = "64bit";
            proc = "x86_64";
        }
        resOs = dbm.execute("dbm_version SYSNAME");
        if (resOs.contains("Linux")) {
            os = "linux";
            bit = "64bit";
            proc = "x86_64";
        }

    }

    // - - - runs sdbregview for the APO LC APPS package - - -
    private void addData() {
        final String runtimePath = "";
        File outFile = null;

        try {

            log.info(this.getClass(), "msg.lup.lc.L200", "os call");

            final StringValue[] values = new StringValue[2];
            values[0] = new StringValue("-package");
            values[1] = new StringValue("\"APO LC APPS\"");

            final OsProcessIF process = ProcessFactory.createOsProcess(runtimePath + "sdbregview", values);
            process.setStdoutFileName("SDBREG.OUT");
            process.setStderrFileName("SDBREG.ERR");
            process.setLogger(log);
            process.run();

            outFile = process.getStdoutFile();
            if (outFile.exists()) {
                log.info(this.getClass(), "msg.lup.lc.L200", "outFile exists");
            } else {
                log.error(this.getClass(), "msg.lup.lc.L200", "outFile does not exist!");
            }

        } catch (final DiagException e) {
            log.error(this.getClass(), "msg.lup.lc.L100", "EX:", e.getMessage());
        }

    }

    /**
     * Log database instance parameters
     */
    public void logData() {
        // Logging happens only when every field required by isConfigured is set. Otherwise a
        // single warning is written.
        if (isConfigured()) {
            log.info(this.getClass(), "msg.lup.lc.L009", new Object[] {sid, hostname, type, mcod, unicode});
            log.info(this.getClass(), "msg.lup.lc.L017", swType);
            log.info(this.getClass(), "msg.lup.lc.L010", new Object[] {os, bit, proc});
            log.info(this.getClass(), "msg.lup.lc.L011", versionFA);
            log.info(this.getClass(), "msg.lup.lc.L016", lcaRelease, lcaBuild);
        } else {
            log.warning(
                    this.getClass(),
                    "msg.lup.lc.L200",
                    "Database Instance Object Data incomplete, therefore no data logging.");
        }
    }

    /**
     * 
     * @return true if all important values are set
     */
    public boolean isConfigured() {

        // instroot, swType, vers1 to vers4 and the LCA fields are not part of this check.
        return ((sid != null) && (hostname != null) && (type != null) && (mcod != null) && (unicode != null)
                && (os != null) && (bit != null) && (proc != null) && (versionFA != null));

    }

    /**
     * 
     * @return true if all LCA version values are set
     */
    public boolean isLcaConfigured() {
        // lcaVersionFB is not checked. lcaVersionFA is only assigned by a successful
        // setLcaVersions.
        return ((lcaRelease != null) && (lcaBuild != null) && (lcaVersionFA != null));
    }

    /**
     * De-serializes the given out file.
     * 
     * @param outFile
     *            file to read
     * @throws DeserializationException
     */
    protected final void deserialize(final File outFile) throws DeserializationException {
        // Keys are matched by line prefix, and a later line with the same key overwrites an
        // earlier one. Only IOException is caught here; a line without "=" fails with an index
        // exception that propagates.
        log.info(this.getClass(), "msg.lup.lc.L100", "Deserialize outFile for DatabaseInstance creation",
                outFile.toString());

        // - - - Open Buffer Reader - - -
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(outFile)));
        } catch (final FileNotFoundException ex) {
            log.error(this.getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(this.getClass(), "msg.lup.lc.L100", "File not found:", outFile.getAbsoluteFile());
        }
        if (in == null) {
            return;
        }

        try {
            while (in.ready()) {
                final String line = in.readLine(); // get line
                if (line.trim().length() < 1) { // jump if empty line
                    continue;
                }

                // The part after "=" is split on single spaces and needs at least six tokens.
                // vers1 to vers3 are the characters at 0, 2 and 4 of token 1, e.g. "7.9.8" gives
                // 7, 9, 8. Unlike initialize, vers3 here is one character and is not padded. vers4
                // is the first three characters of token 5.
                if (line.startsWith("BUILD")) {
                    final String[] helpList = line.toString().split("="); // split now by "="
                    log.info(this.getClass(), "msg.lup.lc.L100", "BUILD          =", helpList[1].trim());
                    final String[] brickList = helpList[1].trim().split(" "); // split now by space
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList length=", brickList.length);
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList0=", brickList[0].toString());
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList1=", brickList[1].toString());
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList2=", brickList[2].toString());
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList3=", brickList[3].toString());
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList4=", brickList[4].toString());
                    log.info(this.getClass(), "msg.lup.lc.L100", "brickList5=", brickList[5].toString());
                    vers1 = brickList[1].substring(0, 1);
                    vers2 = brickList[1].substring(2, 3);
                    vers3 = brickList[1].substring(4, 5);
                    vers4 = brickList[5].substring(0, 3);
                    log.info(this.getClass(), "msg.lup.lc.L100", "vers1          =", vers1);
                    log.info(this.getClass(), "msg.lup.lc.L100", "vers2          =", vers2);
                    log.info(this.getClass(), "msg.lup.lc.L100", "vers3          =", vers3);
                    log.info(this.getClass(), "msg.lup.lc.L100", "vers4          =", vers4);
                } // build

                if (line.startsWith("OS")) {
                    final String[] brickList = line.toString().split("="); // split now by "="
                    os = brickList[1].trim();
                    log.info(this.getClass(), "msg.lup.lc.L100", "OS             =", os);
                } // os

                if (line.startsWith("INSTROOT")) {
                    final String[] brickList = line.toString().split("="); // split now by "="
                    instroot = brickList[1].trim();
                    log.info(this.getClass(), "msg.lup.lc.L100", "INSTROOT       =", instroot);
                } // instroot
                if (line.startsWith("INSTANCE")) {
                    final String[] brickList = line.toString().split("="); // split now by "="
                    type = brickList[1].trim();
                    log.info(this.getClass(), "msg.lup.lc.L100", "INSTANCE(type) =", type);
                } // instance

            } // while

        } catch (final IOException ex) {
            log.error(this.getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(this.getClass(), "msg.lup.lc.L200", "IO Exception");
        }

    } // deserialize

    /**
     * Gets DB version
     * 
     * @return {@link String}
     */
    public String getVersionFA() {
        return versionFA;
    }

    /**
     * Gets first digit of DB version
     * 
     * @return {@link String}
     */
    public String getVers1() {
        return vers1;
    }

    /**
     * Gets second digit of DB version
     * 
     * @return {@link String}
     */
    public String getVers2() {
        return vers2;
    }

    /**
     * Gets third digit of DB version
     * 
     * @return {@link String}
     */
    public String getVers3() {
        return vers3;
    }

    /**
     * Gets fourth digit of DB version
     * 
     * @return {@link String}
     */
    public String getVers4() {
        return vers4;
    }

    /**
     * Gets OS
     * 
     * @return {@link String}
     */
    public String getOs() {
        return os;
    }

    /**
     * Gets bit
     * 
     * @return {@link String}
     */
    public String getBit() {
        return bit;
    }

    /**
     * Gets processor
     * 
     * @return {@link String}
     */
    public String getProc() {
        return proc;
    }

    /**
     * Gets database type
     * 
     * @return {@link String}
     */
    public String getType() {
        return type;
    }

    /**
     * Gets software type
     * 
     * @return {@link String}
     */
    public String getSwType() {
        return swType;
    }

    /**
     * Gets mcod
     * 
     * @return {@link String}
     */
    public String getMcod() {
        return mcod;
    }

    /**
     * Gets instance root
     * 
     * @return {@link String}
     */
    public String getInstroot() {
        return instroot;
    }

    /**
     * Gets unicode
     * 
     * @return {@link String}
     */
    public String getUnicode() {
        return unicode;
    }

    /**
     * Gets version of procedure libs (except build point)
     * 
     * @return {@link String}
     */
    public String getLcaRelease() {
        return lcaRelease;
    }

    /**
     * Gets patch level of procedure libs
     * 
     * @return {@link String}
     */
    public String getLcaBuild() {
        return lcaBuild;
    }

    /**
     * Gets LCA formated string
     * 
     * @return {@link String}
     */
    public String getLcaVersionFA() {
        return lcaVersionFA;
    }

    /**
     * Gets build formated string
     * 
     * @return {@link String}
     */
    public String getLcaVersionFB() {
        return lcaVersionFB;
    }

    /**
     * @param shcGetPackageListRow
     * @return true if the LCA versions could be parsed from the row
     */
    public boolean setLcaVersions(final String shcGetPackageListRow) {
        log.info(this.getClass(), "msg.lup.lc.L200", "Set LCA version of Database Instance");
        // The expected row has the form d.dd.bbb, with a "." three positions after the first ".".
        // For example "7.00.123" gives p=1, lcaRelease "700", lcaBuild "123", lcaVersionFA "7.00
        // Build 123" and lcaVersionFB "700.123". Rows shorter than p+7 characters throw before the
        // check.
        final int p = shcGetPackageListRow.indexOf(".");
        log.info(this.getClass(), "msg.lup.lc.L100", "firstpoint  =", String.valueOf(p));
        log.info(this.getClass(), "msg.lup.lc.L100", "checkpoint  =", shcGetPackageListRow.substring(p + 3, p + 4));

        if (shcGetPackageListRow.substring(p + 3, p + 4).equals(".")) {
            lcaRelease = shcGetPackageListRow.substring(p - 1, p) + shcGetPackageListRow.substring(p + 1, p + 3);
            lcaBuild = shcGetPackageListRow.substring(p + 4, p + 7);
            lcaVersionFA = lcaRelease.substring(0, 1) + "." + lcaRelease.substring(1, 3) + " Build " + lcaBuild;
            lcaVersionFB = lcaRelease + "." + lcaBuild;
            log.info(this.getClass(), "msg.lup.lc.L100", "lcaRelease   =", lcaRelease);
            log.info(this.getClass(), "msg.lup.lc.L100", "lcaBuild     =", lcaBuild);
            log.info(this.getClass(), "msg.lup.lc.L100", "lcaVersionFA =", lcaVersionFA);
            log.info(this.getClass(), "msg.lup.lc.L100", "lcaVersionFB =", lcaVersionFB);

            return true;
        } else {
            log.error(this.getClass(), "msg.lup.lc.L200", "Checkpoint does not match!");
            return false;
        }

    }

    /**
     * Sets OS
     * 
     * @param dbOs
     */
    public void setOs(final String dbOs) {
        os = dbOs;
    }

    /**
     * Sets bit
     * 
     * @param dbBit
     */
    public void setBit(final String dbBit) {
        bit = dbBit;
    }

    /**
     * Sets processor
     * 
     * @param dbProc
     */
    public void setProc(final String dbProc) {
        proc = dbProc;
    }

    /**
     * Sets DB type
     * 
     * @param dbType
     */
    public void setType(final String dbType) {
        type = dbType;
    }

    /**
     * Sets mcod
     * 
     * @param dbMcod
     */
    public void setMcod(final String dbMcod) {
        mcod = dbMcod;
    }

    /**
     * Sets instance root
     * 
     * @param dbInstroot
     */
    public void setInstroot(final String dbInstroot) {
        instroot = dbInstroot;
    }

    /**
     * Sets unicode/ASCII
     * 
     * @param dbUnicode
     */
    public void setUnicode(final String dbUnicode) {
        unicode = dbUnicode;
    }

    /**
     * Logs the tab separated values of a DBM version string
     * 
     * @param dbmVersion
     */
    public void setViaDbmVersion(final String dbmVersion) {
        // Only logs each tab-separated value; no field is set.
        final String[] brickList = dbmVersion.split("\t");
        for (int i = 0; i < brickList.length; i++) {
            log.info(this.getClass(), "msg.lup.lc.L100", "tab value=", brickList[i].toString());
        }
    } // setViaDbmVersion



} // DatabaseInstance
