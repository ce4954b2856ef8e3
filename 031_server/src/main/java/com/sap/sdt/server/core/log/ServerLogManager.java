/*
 * Sets up the server's logging. Properties are loaded from a file or a jar resource, with a
 * default file written if it is missing, and handed to SapLoggingAdmin. init() sends System.out
 * and System.err through TeeStreams into server.out and server.err in the log directory, then
 * creates the file logger and tracer and registers them with Configuration. Until init() has run,
 * getLogger() falls back to the console logger. setLogProps, setRedirect and setVerbose must be
 * called before init() to affect its configuration.
 */
package com.sap.sdt.server.core.log;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.server.core.admin.InitException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Properties;

public class ServerLogManager {

    public ServerLogManager(SDTServerAdmin sA) {
        this.sA = sA;
        // Configures once with the default jar location, since the field initializers have already
        // run; failures are ignored so construction always succeeds and yields a console logger.
        try {
            configure();
        } catch (IOException ioE) {
            // ignored
        } catch (FileIOException fioE) {
            // ignored
        }
        console = new MessageLogger(LoggerAdmin.getConsoleLogger(SERVER_CATEGORY));
    }

    /**
     * @param logProps The logProps to set.
     */
    public void setLogProps(Location logProps) {
        this.logProps = logProps;
    }

    /**
     * @return Returns the logProps.
     */
    public Location getLogProps() {
        return logProps;
    }

    /**
     * @param verbose The verbose to set.
     */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * @param redirect The redirect to set.
     */
    public void setRedirect(boolean redirect) {
        // Flushes before switching, so output already buffered reaches the destinations of the old
        // mode. Before init() the tee streams are null, and only the flag is stored for init() to
        // apply.
        this.redirect = redirect;
        if (teeOut != null) {
            teeOut.flush();
            teeOut.setRedirected(redirect);
        }
        if (teeErr != null) {
            teeErr.flush();
            teeErr.setRedirected(redirect);
        }
    }

    /**
     * @return Returns true, if std.out/err is currently redirected.
     */
    public boolean getRedirect() {
        return redirect;
    }

    /**
     * @return Returns the classic logger.
     */
    public LoggerIF getLogger() {
        // Before init() there is no file logger, so the console logger is attached and used
        // instead; after init() the file logger is returned.
        if (logger == null) {
            logger = console;
            console.attach();
        }
        return logger;
    }

    /**
     * @return Returns the tracer.
     */
    public TracerIF getTracer() {
        return tracer;
    }

    /**
     * This message starts the console logger.
     */
    public void startConsoleLogger() {
        // The console is attached only in verbose mode, and stopConsoleLogger detaches only under
        // the same condition.
        if (!verbose) { return; }
        console.attach();
    }

    /**
     * This message stops the console logger.
     */
    public void stopConsoleLogger() {
        if (verbose && console != null) {
            console.detach();
        }
    }

    /**
     * This method initializes the logging framework.
     */
    public void init() throws InitException {
        try {
            // FileOutputStream without append truncates, so each init() overwrites the previous
            // server.out and server.err.
            fileOut = new PrintStream(new FileOutputStream(getStdOutFile()));
            fileErr = new PrintStream(new FileOutputStream(getStdErrFile()));
            teeOut = new TeeStream(fileOut, TeeStream.STREAM_OUT);
            teeErr = new TeeStream(fileErr, TeeStream.STREAM_ERR);
        } catch (FileNotFoundException fnfE) {
            throw new InitException(new JavaException(fnfE));
        } catch (IOException ioE) {
            throw new InitException(new JavaException(ioE));
        }
        // The tees captured the original System.out and System.err in their constructors, so
        // replacing them here does not make a tee write to itself.
        System.setOut(teeOut);
        System.setErr(teeErr);
        // Applies the redirect mode stored by setRedirect; output goes only to the files when it
        // is true.
        teeOut.setRedirected(redirect);
        teeErr.setRedirected(redirect);

        com.sap.sdt.trace.SapLoggingAdmin.setLogDir(sA.getFileSystem().getLogDir());
        com.sap.sdt.trace.SapLoggingAdmin.setTraceFile(sA.getFileSystem().getTraceFile("server"));

        try {
            // Configures again, now with whatever logProps was set. Unlike in the constructor,
            // failures abort init() as InitException.
            configure();
        } catch (IOException ioE) {
            throw new InitException(new JavaException(ioE));
        } catch (FileIOException fioE) {
            throw new InitException(fioE);
        }
        File logFile = sA.getFileSystem().getLogFile(SERVER_LOGFILE);
        // From here on getLogger() returns this file logger instead of the console fallback.
        logger = new MessageLogger(LoggerAdmin.getLogger(SERVER_LOGFILE, logFile));
        tracer = TracerAdmin.getTracer();

        Configuration.setTracer(tracer);
        Configuration.setLogger(logger);
    }

    /**
     * This method configures the logging and tracing frameworks
     */
    private void configure() throws IOException, FileIOException {
        Properties prop = new Properties();
        prop.load(getPropStream());
        com.sap.sdt.trace.SapLoggingAdmin.configure(prop);
    }

    /**
     * This method returns a stream to the configuration file. It either loads from a file
     * (generating a default one if missing) or it loads from the jar.
     */
    private InputStream getPropStream() throws FileNotFoundException, FileIOException {
        InputStream in = null;
        // Location type 0 is a file path and type 1 is a jar resource path.
        switch (logProps.getType()) {
        case 0: // file
            File propFile = null;
            String path = logProps.getPath();
            // A path starting with the separator is used as given; any other path is resolved by
            // the file system's getPropFile.
            if (path.startsWith(File.separator)) {
                propFile = new File(path);
            } else {
                propFile = sA.getFileSystem().getPropFile(path);
            }
            // A missing file is created with defaults first, so the FileInputStream below finds it
            // and later edits to it persist.
            if (!propFile.exists()) {
                generateLoggingProps(propFile);
            }
            in = new FileInputStream(propFile);
            break;
        case 1: // jar resource
            in = getClass().getResourceAsStream(logProps.getPath());
            break;
        }
        return in;
    }

    /**
     * Writes a default logging property file.
     */
    private void generateLoggingProps(File propFile) throws FileIOException {
        try {
            // PrintStream(File) creates the file or truncates an existing one.
            PrintStream out = new PrintStream(propFile);
            out.println("# Created by class " + this.getClass().getName() + " on " + new Date());
            out.println("### Set up logging and tracing format");
            out.println("formatter[Log] = TraceFormatter");
            out.println("formatter[Log].pattern = %d [%6s]: %m");
            out.println("formatter[Trace] = TraceFormatter");
            out.println("formatter[Trace].pattern = %d [%s]: %-100l [%t]: %m");
            out.println();
            out.println("#### Set up tracing severity");
            out.println("com.sap.sdt.severity = ERROR");
            out.println();
            out.println("#### Set up logging severity");
            out.println("/System/Server/Upgrade.severity = INFO");
            out.close();
        } catch (IOException e) {
            throw new FileIOException(e, propFile);
        }
    }

    /**
     * @return Returns a file object for the std.out file.
     */
    private File getStdOutFile() {
        return new File(sA.getFileSystem().getLogDir(), SERVER_OUT);
    }

    /**
     * @return Returns a file object for the std.err file.
     */
    private File getStdErrFile() {
        return new File(sA.getFileSystem().getLogDir(), SERVER_ERR);
    }

    /**
     * Resource path used while logProps keeps its initial jar location.
     */
    private static final String DEFAULT_LOGGING_PROPS = "srvlog.properties"; // resource name in jar

    private static final String SERVER_OUT = "server.out";

    private static final String SERVER_ERR = "server.err";

    private static final String SERVER_CATEGORY = "SDTServer";

    /**
     * Same string as the category; used as the log file name and logger name in init().
     */
    private static final String SERVER_LOGFILE = "SDTServer";

    // reference to server admin
    private SDTServerAdmin sA = null;

    // location of logging.props
    private Location logProps = new Location("jar", DEFAULT_LOGGING_PROPS);

    // if we log to the console as well
    private boolean verbose = false;

    // if std.out and std.err output goes only to server.out and server.err
    private boolean redirect = true;

    // console logger. Should only be used to put important information to the
    // console as well
    private MessageLogger console = null;

    // standard logger
    private LoggerIF logger = null;

    // standard tracer
    private TracerIF tracer = null;

    // encapsulates PrintStream. Datasink for std.out
    private TeeStream teeOut = null;

    // encapsulates std.err PrintStream. Datasink for std.err
    private TeeStream teeErr = null;

    // Print stream to std.out file
    private PrintStream fileOut = null;

    // Print stream to std.err file
    private PrintStream fileErr = null;
}
