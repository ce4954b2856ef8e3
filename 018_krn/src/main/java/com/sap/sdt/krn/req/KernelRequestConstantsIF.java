package com.sap.sdt.krn.req;

/**
 * The XML tokens.
 */
public interface KernelRequestConstantsIF
{
    /** Software component element. */
    String XML_SOFT_COMP = "software-component";
    /** Kernel directory element. */
    String XML_KERNEL_DIR = "kernel-directory";
    /** Instance element. */
    String XML_INSTANCE = "instance";
    /** Instance restart attribute. */
    String XML_ATT_RESTART = "restart";
    /** Replication host name element . */
    String XML_REPL_HOST = "replication-hostname";
    /** Replication path element. */
    String XML_REPL_PATH = "replication-directory";
    /** Archive name. */
    String XML_ARCHIVE_NAME = "archive-name";
    /** Associated instance element. */
    String XML_ASSOC_INSTANCE = "associated-instance";
    /** Associated instance hostname attribute. */
    String XML_ATT_HOST = "hostname";
    /** Associated instance number attribute. */
    String XML_ATT_NUMBER = "number";
    /** Remote instance to be processed on remote host. */
    String XML_REMOTE_INSTANCE = "remote-instance";
    /** Profiles directory. */
    String XML_PROFILE_DIR = "profile-directory";

}
