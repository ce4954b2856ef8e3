/*
 * Supplies one shared tracer plus message templates for tracing file operations. Implementers such
 * as DefaultFileOperation reach both unqualified and pass path arguments that fill the numbered
 * placeholders.
 */
package com.sap.sdt.tools.io;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Identifiers of messages to be traced by tools IO
 *  
 */
public interface IoTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/IoTraceIF.java#1 $";

    /**
     * As an interface field this is implicitly static and final. It is obtained once, when the
     * interface is initialized, and shared by every implementer.
     */
    public static final TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Takes one argument for {0}. DefaultFileOperation passes the destination path from copyToFile
     * and moveToFile, and the absolute source path from write. Other templates hold up to three
     * placeholders, filled in numbered order.
     */
    public static final String TRC_FILE_WASNT_OVERRIDEN = "File \"{0}\" wasn\'t overwritten because overwrite is set to false and the file already exists.";
    public static final String TRC_DIRECTORY_EXISTS = "Directory \"{0}\" wasn\'t created because it already exists.";
    public static final String TRC_COPY_TO_DIR_START = "Copying file \"{0}\" to directory \"{1}\" with overwrite \"{2}\" ...";
    public static final String TRC_COPY_TO_FILE_START =  "Copying file \"{0}\" to \"{1}\" with overwrite \"{2}\" ...";
    public static final String TRC_DIRECTORY_CREATING =  "Creating directory \"{0}\" ...";
    public static final String TRC_FILE_CREATING = "Creating file \"{0}\" ...";
    public static final String TRC_FILE_DELETING = "Deleting file \"{0}\" ...";
    public static final String TRC_MOVE_TO_DIR_START = "Moving file \"{0}\" to directory \"{1}\" with overwrite \"{2}\" ...";
    public static final String TRC_MOVE_TO_FILE_START = "Moving file \"{0}\" to \"{1}\" with overwrite \"{2}\" ..." ;
    public static final String TRC_SET_LAST_MODIFIED_START = "Changing \"Last Modified\" attribute of file \"{0}\" to \"{1}\" ...";
    public static final String TRC_SET_READONLY_START = "Setting \"Read-only\" attribute of file \"{0}\" ...";
    public static final String TRC_RENAMING_FILE = "Renaming file \"{0}\" to \"{1}\" ...";
    public static final String TRC_GETCANONIOCALPATH_ERROR =  "Error ocurred when trying to get the cannonical path: {0}";
    public static final String TRC_WRITE_START =  "Writing memory content to file \"{0}\" with overwrite \"{1}\" ...";
    public static final String TRC_PROPFILE_CLOSE_FAILED = "I/O error closing the properties file {0}: {1} {2}";
    public static final String TRC_FILE_NOT_OVERWRITTEN = "File {0} was not overwritten by {1}, because overwrite is not set";
    public static final String TRC_DIR_NOT_OVERWRITTEN = "Directory {0} was not overwritten by {1}, because overwrite is not set";
}
