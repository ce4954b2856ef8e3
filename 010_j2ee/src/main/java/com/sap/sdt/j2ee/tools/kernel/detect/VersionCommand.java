package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.VersionCommandIF;

/**
 * Implementation of {@link com.sap.sdt.j2ee.tools.kernel.VersionCommandIF VersionCommandIF}
 */
public class VersionCommand implements VersionCommandIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/VersionCommand.java#1 $";

    private String extractor;
    private ArchiveCommandIF archiveCommand;
    private String command;
    private String[] arguments;

    /**
     * Initializes all required fields for this command
     * @param extractor Filename extractor
     * @param archiveCommand Shows how to exract the kernel file to which object
     * @param command Actual version command
     * @param arguments Command arguments
     */
    VersionCommand(String extractor, ArchiveCommandIF archiveCommand, String command, String[] arguments)
    {
        // Construction is package-private, so instances come only from this package.
        this.extractor = extractor;
        this.archiveCommand = archiveCommand;
        this.command = command;
        // A null argument array becomes an empty one, so getArguments never returns null and
        // callers need no null check.
        if (arguments == null)
        {
            this.arguments = new String[0];
        }
        else
        {
            // This takes a copy, so later changes to the caller's array do not affect this
            // command.
            this.arguments = new String[arguments.length];
            System.arraycopy(arguments, 0, this.arguments, 0, arguments.length);
        }
    }

    /**
     * @see com.sap.sdt.j2ee.tools.kernel.VersionCommandIF#getExtractor()
     */
    public String getExtractor()
    {
        return extractor;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.kernel.VersionCommandIF#getArchiveCommand()
     */
    public ArchiveCommandIF getArchiveCommand()
    {
        return archiveCommand;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.kernel.VersionCommandIF#getCommand()
     */
    public String getCommand()
    {
        return command;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.kernel.VersionCommandIF#getArguments()
     */
    public String[] getArguments()
    {
        // A fresh copy is returned on every call, so callers cannot change the stored arguments.
        String[] arr = new String[arguments.length];
        System.arraycopy(arguments, 0, arr, 0, arguments.length);
        return arr;
    }

}
