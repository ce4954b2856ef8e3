/*
 * Value holder that pairs the pattern file with the version command, both fixed at construction.
 * getCmd and getCmdArgs pass through to the command and return null when no command was given, so
 * callers need not check getVersionCmd first.
 */
package com.sap.sdt.j2ee.tools.kernel;

import java.io.File;

/**
 * Properties of a kernel (or IGS) retriever: the patterns configuration file and the version
 * command, which gives the command line and the archive holding the version information.
 */
public class KernelRetrieverProperties {

    /**
     * The revisions string.
     */
    public static final String RCSINFO = "$Id$";

    /**
     * The file with the pattern table for the version output, may be null.
     */
    private File configFile;

    /**
     * The version command.
     */
    private VersionCommandIF versionCmd;

    /**
     * @param configFile the file with the patterns for the version command output
     * @param versionCmd the version command
     */
    public KernelRetrieverProperties(File configFile, VersionCommandIF versionCmd) {
        // Both arguments are stored as given; a null config file or a null command is accepted
        // here.
        this.configFile = configFile;
        this.versionCmd = versionCmd;
    }

    /**
     * @return the file with the patterns for the version command output
     */
    public File getConfigFile() {
        return configFile;
    }

    /**
     * @return the version command
     */
    public VersionCommandIF getVersionCmd() {
        return versionCmd;
    }

    /**
     * @return the executable of the version command, null without a version command
     */
    public String getCmd() {
        // Null-guarded: with no version command, both this method and getCmdArgs yield null
        // instead of throwing.
        return versionCmd != null ? versionCmd.getCommand() : null;
    }

    /**
     * @return the arguments of the version command, null without a version command
     */
    public String[] getCmdArgs() {
        return versionCmd != null ? versionCmd.getArguments() : null;
    }
}
