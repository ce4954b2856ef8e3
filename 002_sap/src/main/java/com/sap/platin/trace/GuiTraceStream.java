package com.sap.platin.trace;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Redirects the system error stream into trace files and registers itself as a trace hook at the T class.
 */
public class GuiTraceStream extends PrintStream implements TraceHookI {

    //~ Instance variables ===================================================================================================

    /**
     * Store the trace streams. HashMap<File, PrintStream>
     */
    private HashMap<File,PrintStream> mTraceStreams = new HashMap<File,PrintStream>();
    
    /**
     * Store the singleton instance.
     */
    private static GuiTraceStream theInstance = null;
    
    /**
     * Store the original system err stream of the VM to be reused later.
     */
    private static PrintStream mOriginalSysErr;

    //~ Static initializers ==================================================================================================

    static {
        // Captured once at class load. Anything other than a plain PrintStream, including a
        // subclass such as an earlier GuiTraceStream, is replaced by a new autoflushing stream on
        // FileDescriptor.err. So mOriginalSysErr is never a GuiTraceStream and write() cannot loop
        // into itself.
        mOriginalSysErr = System.err;
        if (mOriginalSysErr == null) {
            T.raceError("GuiTraceStream.startImpl(): mOriginalSysErr (stderr) is null. This should not happen.");
        }
        if (mOriginalSysErr.getClass() != PrintStream.class) {
            T.raceError("GuiTraceStream.startImpl(): mOriginalSysErr (stderr) is not a PrintStream but a " + mOriginalSysErr.getClass());
            mOriginalSysErr = null;
        }
        if (mOriginalSysErr == null) {
            mOriginalSysErr = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        }

    }

    //~ Constructors =========================================================================================================

    /**
     * Constructs a new TraceStream instance. Calling the constructor will never redirect the system err stream.
     * Use the createInstance() static method instead.
     */
    private GuiTraceStream() {
        // The parent stream is the original stderr; the write overrides below decide where each
        // byte actually goes.
        super(mOriginalSysErr);
    }

    //~ Methods ==============================================================================================================

    /**
     * Create the singleton instance and start redirection of the system err stream as well as registering at the
     * T class.
     * Should only be called internally.
     */
    private static void createInstance() {
        // Repeated calls do nothing while an instance exists, so System.err is replaced and the
        // hook added only once per instance.
        if (theInstance == null) {
            theInstance = new GuiTraceStream();
            System.setErr(theInstance);
            T.addTraceHook(theInstance);
        }
    }

    /**
     * Destroy the singleton instance and redirect the system err stream back to the original stream
     * as well as deregister from the T class.
     * Should only be called internally.
     */
    private static void destroyInstance() {
            // Runs while System.err is still redirected and before any file is closed.
            if (T.race("TRACE")) {
                T.race("TRC","Shut down GuiTraceStream.");
            }
        // System.err is restored before the files are closed, so output during closing goes to the
        // original stderr.
        System.setErr(mOriginalSysErr);
        if (theInstance != null) {
            Iterator<File> i = theInstance.mTraceStreams.keySet().iterator();
            while (i.hasNext()) {
                File traceFile = i.next();
                theInstance.stopImpl(traceFile);
            }
            theInstance.mTraceStreams = null;
            T.removeTraceHook(theInstance);
            theInstance = null;
        }
    }

    /**
     * Start a file for trace redirection. (The file is opened in append mode and will not be deleted.) If the
     * given file is null, nothing will happen and null will be returned.
     * Otherwise the file will be returned.
     *
     * @param f the file to be used for trace redirection
     * @return f the file to be used for trace redirection
     */
    public static File start(File f) {
        // Stopping f first means a second start of the same file closes and reopens it instead of
        // leaving two streams. If f was the only open file, stop() tears the instance down and
        // createInstance() builds a new one.
        if (f != null) {
            stop(f);
            GuiTraceStream.createInstance();
            theInstance.startImpl(f);
        }
        return f;
    }

    /**
     * Stops all trace redirections for the given file. If the given file is null, nothing will happen
     * and the method returns.
     * Note that the number of that stops should be the same as the number of start. 
     * If not an unregister from the T hook happens too early.
     * @param f the file to be closed for trace redirection
     */
    public static void stop(File f) {
        if (theInstance != null) {
            // Tear-down happens only on the change from some files to none. Stopping an unknown
            // file while none are open leaves the instance and the redirection in place.
            boolean destroyInstance = !theInstance.mTraceStreams.isEmpty();
            theInstance.stopImpl(f);
            if (destroyInstance && theInstance.mTraceStreams.isEmpty()) {
                GuiTraceStream.destroyInstance();
            } 
        }
    }

    /**
     * Create a stream for the given file. The stream will be on append mode and will not delete the file.
     *
     * @param f the file to be used for redirection
     *
     * @return the output stream to be used with the file
     */
    private OutputStream createOutputStream(File f) {
        OutputStream _out = null;
        if (f != null) {
            try {
                // Append mode, so existing content is kept. If the file cannot be opened the error
                // is printed and null returned. start() has already redirected System.err, which
                // then stays redirected with no files, while bytes still reach the original
                // stderr.
                _out = new PrintStream(new FileOutputStream(f,true), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return _out;
    }

    /**
     * Start redirection for the given file.
     *
     * @param f the file to be tracedd
     */
    private OutputStream startImpl(File f) {
        OutputStream _out = createOutputStream(f);
        if (_out != null) {
            PrintStream p = new PrintStream(_out,true);
            if (p != null) {
                // start() always stops f first, so no earlier stream for the same file is replaced
                // here without being closed.
                mTraceStreams.put(f, p);
                if (T.race("TRACE")) {
                    T.race("TRC","Trace file opened: " + f);
                    T.race("TRC", getSystemInfo());
                }
            }
        }
        return _out;
    }
    
    public String getAdvancedSystemInfo() {
        return getSystemInfo();
    }
    
    public String getSystemInfo() {
        String line = "-----------------------------------------------------------\n";
        StringBuffer sb = new StringBuffer();
        sb.append("Trace file details").append("\n");
        sb.append(line);
        sb.append("Trace stream instance = ").append(getClass().getName()).append("@").append(Integer.toHexString(System.identityHashCode(this))).append("\n");
        sb.append("System error stream   = ").append(mOriginalSysErr.getClass().getName()).append("@").append(Integer.toHexString(System.identityHashCode(mOriginalSysErr))).append("\n");
        sb.append("Open trace files:\n");
        Iterator<File> i = mTraceStreams.keySet().iterator();
        while (i.hasNext()) {
            File traceFile = i.next();
            sb.append("   ").append(traceFile.getAbsolutePath()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Stop the redirection for the given file. If the file is null, nothing will happen.
     *
     * @param f the file to be stopped
     */
    private void stopImpl(File f) {
        if (T.race("TRACE")) {
            T.race("TRC","Trace file " + f + " closed");
        }
        // Removing a file that is not open returns null and does nothing more.
        PrintStream _out = mTraceStreams.remove(f);
        if (_out != null) {
            try {
                _out.close();
            } catch (NullPointerException n) {
                // ignored
            }
        }
    }

    /**
    * Redirect the one byte write to the platin trace streams.
    *
    * @param  b the byte to be written
    */
    @Override
    public void write(int b) {
        // if no trace file streams have been added, out = mOriginalSysErr
        boolean printSysErr = true;
        // Each byte goes to every open trace file. It also goes to the original stderr, unless
        // that very stream is one of the trace streams, so it is not written twice.
        Iterator<PrintStream> i = mTraceStreams.values().iterator(); 
        while (i.hasNext()) {
            PrintStream stream = i.next();
            stream.write(b);
            if (mOriginalSysErr == stream) {
                printSysErr = false;
            }
        }
        // write to the original system.err stream unless it is one of the trace streams
        if (printSysErr) {
            mOriginalSysErr.write(b);
        }
    }

    /**
     * Redirect the block write to the platin trace streams.
     *
     * @param  buf the bytes to be written
     * @param  off where to start writing
     * @param  len the number of bytes to write
     */
    @Override
    public void write(byte[] buf,
                      int    off,
                      int    len) {
        // if no trace file streams have been added, out = mOriginalSysErr
        boolean printSysErr = true;
        // Same routing as write(int), applied to the whole block.
        Iterator<PrintStream> i = mTraceStreams.values().iterator(); 
        while (i.hasNext()) {
            PrintStream stream = i.next();
            stream.write(buf, off, len);
            if (mOriginalSysErr == stream) {
                printSysErr = false;
            }
        }
        // write to the original system.err stream unless it is one of the trace streams
        if (printSysErr) {
            mOriginalSysErr.write(buf, off, len);
        }
    }
}
