package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Provides utilities for the 7.0 bootstrap implementation.
 */
class BootstrapTools implements MsgIdConstants, BootstrapConstantsIF
{
    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /** RCS version info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapTools.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /*
     * Class/instance and method variables.
     * ===================================
     */
    /** Number of digits used to expand a bootstrap prefix. */
    private static final int INSTANCE_PREFIX_DIGITS = 7;

    /** Tracer used in this class. */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * This must be non-null. Every log call goes through it.
     */
    private LoggingEnabledIF logProvider;

    /**
     * Deletion uses the cluster path, while bootstrap.properties lives in the bootstrap path.
     */
    private BootstrapContext context;
    // variable which can accept changes of the resync mode
    // (and stores the previous resynch mode during lifetime of this class instance)
    private String prevMode;


    /**
     * The only constructor.
     * 
     * @param context  The {@link BootstrapContext} to be used.
     * @param logProvider  The {@link LoggingEnabledIF} to be used.
     */
    public BootstrapTools(BootstrapContext context, LoggingEnabledIF logProvider)
    {
        this.context = context;
        this.logProvider = logProvider;
    }

    /**
     * Initializes the resynch mode of the 7.0 bootstrap (contained in {@link #PROPERTY_FILE}).
     * <br/>
     * This method must be called once in <code>setup</code> BEFORE bootstrap is started.
     * The previous value is remembered; during cleanup it can be restored.
     * 
     * @param mode  The desired resynch mode of the 7.0 bootstrap (either FORCE or DETECT)
     * @throws BootstrapException  If the property file cannot be read or written.
     */
    public void setResynchMode(String mode) throws BootstrapException
    {
        // Call this only once per instance. A second call would record the forced value as the
        // previous mode, and cleanup would then restore FORCE.
        try {
            // Save previous mode first.
            prevMode = setBootstrapProperty(FORCE_RESYNCH_PROPERTY, mode);
            getLogger().info(getClass(), M012, new Object[]{FORCE_RESYNCH_PROPERTY, mode});
        } catch (IOException e) {
            // The I/O error is wrapped in FileIOException and reported as M006, with the key and
            // the requested mode.
            throw new BootstrapException(M006, new String [] { FORCE_RESYNCH_PROPERTY, mode }, new FileIOException(e));
        }
    }

    /**
     * Restore the resync mode to the value remembered in
     * method {@link #setResynchMode} .
     */
    public void restoreResynchMode()
    {
        try {
            // prevMode is null when setResynchMode never succeeded. It is "" when the key was
            // absent from the file. Both cases restore DETECT, so the key is always written and
            // never removed.
            if (prevMode == null || prevMode.equals("")) {
                // legacy treatment: DETECT as fallback
                prevMode = DETECT_MODE;
            }
            // restore old value in bootstrap.properties
            setBootstrapProperty(FORCE_RESYNCH_PROPERTY, prevMode);
            getLogger().info(getClass(), M013, new Object[]{FORCE_RESYNCH_PROPERTY, prevMode});
        } catch (IOException e) {
            // A failed restore is only logged, so cleanup always completes.
            getLogger().warning(getClass(), M007, FORCE_RESYNCH_PROPERTY, prevMode);
            getLogger().error(getClass(), new FileIOException(e));
        }
    }

    /**
     * Reads properties from a file using
     * {@link Properties#load(InputStream)}.
     *
     * @param file  Absolute path of the properties file.
     * @return  The {@link Properties} loaded from the file.
     * @throws IOException  Signals, that an I/O problem has occurred.
     */
    private static Properties loadProperties(String file) throws IOException
    {
        Properties props = new Properties();
        // The file must already exist. A missing file ends as an IOException in the caller.
        InputStream in = new FileInputStream(file);
        props.load(in);
        in.close();
        return props;
    }

    /**
     * Save properties in a file using method
     * {@link Properties#store(OutputStream, String)}.
     *
     * @param props  The properties to be written.
     * @param file  The absolute path of the destination file.
     *
     * @throws IOException  Signals, that an I/O problem has occurred.
     */
    private static void saveProperties(Properties props, String file) throws IOException
    {
        OutputStream out = new FileOutputStream(file);
        // store writes keys escaped and in hash order, under a date comment. Any comments and
        // ordering of the original file are lost.
        props.store(out, null);
        out.close();
    }

    /**
     * This method deletes all old (incompatible) files from
     * the cluster path before running the bootstrap tool.
     * If the new launcher jar is not found in the bootstrap path,
     * nothing is deleted and a warning is logged.<br/>
     * The collection of files to be deleted is defined
     * by {@link #FILES_TO_DELETE}.
     * <br/>
     * This method is called within setup()
     * 
     * @see BootstrapSupportIF#setup
     */
    public void deleteOldFiles()
    {
        // Old files are deleted only when the standard launcher jar is present in the bootstrap
        // path. Otherwise only warning M011 is logged.
        SdtFile newFile = new SdtFile(context.getBootstrapPath(), NEW_LAUNCHER_JAR);
        if (newFile.exists()) {
            getLogger().info(getClass(), M005, new Object[]{ newFile.getPath(), new Integer(FILES_TO_DELETE.length) });
            // all files to be deleted are defined in the static array BootstrapConstantsIF#FILES_TO_DELETE
            for (int i = 0; i < FILES_TO_DELETE.length; i++)
            {
                SdtFile kill = new SdtFile(context.getClusterPath(), FILES_TO_DELETE[i]);
                try {
                    // A file that cannot be deleted is logged, and the remaining files are still
                    // processed.
                    if (kill.exists()) {
                        kill.deleteE();
                    }
                } catch (SdtFileException e) {
                    getLogger().error (getClass(), e);
                }
            }
        } else {
            getLogger().warning (getClass(), M011, new Object[]{ newFile.getPath() });
        }
    }

    /**
     * An instance prefix like ID725 is expanded by padding the number
     * with zeros to {@link #INSTANCE_PREFIX_DIGITS} digits (ID0000725).
     * <br/>
     * If the prefix does not start with "ID", a message is logged and the
     * original value is returned.
     * 
     * @param instance  Unexpanded instance prefix.
     * @return  The expanded instance prefix (if possible, else the original argument).
     */
    public String expandInstancePrefix(String instance)
    {
        // "ID725" becomes "ID0000725" and "ID" alone becomes "ID0000000". "ID12345678" stays as it
        // is, because only padding is done. The digits are not checked.
        if (instance != null && instance.startsWith("ID")) {
            String newInstance = instance.substring(2);
            while (newInstance.length() < INSTANCE_PREFIX_DIGITS) {
                newInstance = "0" + newInstance;
            }
            newInstance = "ID" + newInstance;
            // The trace entry is written only when padding actually changed the prefix.
            if (!instance.equals(newInstance)) {
                trc.info(getClass(), "Expanded instance prefix {0} to {1}.", new Object[]{ instance, newInstance});
                instance = newInstance; // change instance
            }
        } else {
            getLogger().warning(getClass(), M010, new Object[]{ instance });
        }
        return instance;
    }

    /**
     * Sets a bootstrap property value in the {@link #PROPERTY_FILE}.
     * Writes changed file.
     * 
     * @param key  The key of the property to be set.
     * @param value  The value to be set.
     * @return  The old value.
     * @throws IOException  Signals, that an I/O problem has occurred.
     */
    private String setBootstrapProperty(String key, String value) throws IOException
    {
        // This is bootstrap.properties in the bootstrap path, not the one in the cluster path that
        // deleteOldFiles removes.
        String propsFile = new SdtFile(context.getBootstrapPath(), PROPERTY_FILE).getPath();
        Properties props = loadProperties(propsFile);
        // An absent key gives "", and restoreResynchMode maps that to DETECT.
        String oldValue = props.getProperty(key, "");
        props.setProperty(key, value);
        // The whole file is rewritten for a single key.
        saveProperties(props, propsFile);
        trc.info(getClass(), "Set property {0} in {1} to \"{2}\", previous value was \"{3}\".",
                             new Object[]{key, propsFile, value, oldValue});
        return oldValue;
    }


    // LOGGER
    /**
     * Return the {@link LoggerIF} used for logging.
     * 
     * @return  The logger.
     */
    public LoggerIF getLogger()
    {
        return logProvider.getLogger();
    }
}
