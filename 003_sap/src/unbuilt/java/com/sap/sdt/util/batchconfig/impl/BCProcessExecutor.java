/*
 * Runs an external command given as an argument array and gathers its return code, standard output
 * and standard error into a BCResultImpl. execute first renders the arguments into a quoted string
 * for the log and the result, then starts the process from the raw array while two daemon
 * ProcessReader threads drain stdout and stderr into StdOutReader buffers. After waitFor, execute
 * blocks until each buffer is marked closed before reading it. setArgs must be called before
 * execute.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.batchconfig.api.BCException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class BCProcessExecutor {

    private static final String NEWLINE = System.lineSeparator();
    private LoggerIF logger;
    private File workingDirectory;
    private String commandCall;
    private String[] args;
    /**
     * Static lock held for the whole of execute, so at most one process is started and awaited at
     * a time across all instances in this JVM.
     */
    private static Object sync = new Object();

    BCProcessExecutor(LoggerIF logger) {
        // A null logger is replaced so the info calls in execute need no null checks.
        this.logger = (logger == null) ? new NullLogger() : logger;
    }

    BCResultImpl execute()
        throws BCExecutionFailedException {
        BCResultImpl result;
        synchronized (sync) {
            StdOutReader outReader = new StdOutReader();
            StdOutReader errReader = new StdOutReader();
            result = new BCResultImpl();
            try {
                buildCommandCall();
                logger.info(getClass(), "Start process " + commandCall);
                result.setCommandCall(commandCall);
                // The process gets the raw args array; commandCall only feeds the log and the
                // result.
                ProcessBuilder processBuilder = new ProcessBuilder(args);
                // set working directory if provided and if it exists
                if (workingDirectory != null && workingDirectory.exists()) {
                    processBuilder.directory(workingDirectory);
                }
                Process process = processBuilder.start();
                // Both streams are drained while waitFor blocks, so the child does not stall on a
                // full pipe.
                new ProcessReader(process.getInputStream(), outReader);
                new ProcessReader(process.getErrorStream(), errReader);
                int returnCode = process.waitFor();
                result.setReturnCode(returnCode);
                logger.info(getClass(), "Finished process " + result.getCommandCall());
            } catch (Exception e) {
                // Any failure is wrapped here, including an IllegalArgumentException from
                // buildCommandCall or an interrupt in waitFor; the outputs are then not collected.
                throw new BCExecutionFailedException(e);
            }
            // getOutput blocks until that stream's reader hits end of stream or an error; it
            // returns null if nothing was read.
            result.setSdtOutput(outReader.getOutput());
            result.setSdtError(errReader.getOutput());
        }
        return result;
    }

    void setWorkingDirectory(File workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    void setArgs(String... args) {
        this.args = args;
    }

    /**
     * Joins args with single spaces, quoting any argument holding a space or tab, and returns null
     * for null or empty args; for example {"run", "a b"} gives run "a b".
     */
    public String buildCommandCall() {
        commandCall = null;
        if (args != null && args.length > 0) {
            StringBuilder builder = new StringBuilder(80);
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    builder.append(' ');
                }
                String arg = args[i];
                if (arg.indexOf(' ') < 0 && arg.indexOf('\t') < 0) {
                    // protection of arguments must be done only if one argument contains spaces
                    builder.append(arg);
                } else if (arg.charAt(0) != '"') {
                    // simple protection can be done
                    builder.append('"');
                    builder.append(arg);
                    // A trailing backslash is doubled so it does not escape the closing quote: the
                    // argument dir x\ becomes "dir x\\".
                    if (arg.endsWith("\\")) {
                        builder.append("\\");
                    }
                    builder.append('"');
                } else if (arg.endsWith("\"")) {
                    // the argument starts and ends with '"' and is taken as already quoted
                    builder.append(arg);
                } else {
                    // a general way to convert the argument properly is not available
                    throw new IllegalArgumentException();
                }
            }
            commandCall = builder.toString();
        }
        return commandCall;
    }

    /**
     * Never started as a thread; it only buffers text from one ProcessReader, with done marking
     * the end of input.
     */
    private class StdOutReader extends Thread {

        private boolean done = false;
        private String output;

        private String getOutput() {
            // Polls every 100 ms; an interrupt stops the wait and returns the text gathered so
            // far.
            while (done == false) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return output;
        }

        public void closed() {
            this.done = true;
        }

        public void add(String s) {
            if (output == null) {
                output = s;
            } else {
                output += s;
            }
        }

        public void addLine(String line) {
            add(line);
            add(NEWLINE);
        }

    }

    private class ProcessReader extends Thread {

        private StdOutReader outReader;
        private InputStream inputStream;

        private ProcessReader(InputStream stream, StdOutReader reader) {
            this.inputStream = stream;
            this.outReader = reader;
            // Daemon, so a reader blocked on a stream does not keep the JVM alive; the thread
            // starts as soon as it is built.
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            InputStreamReader isr = new InputStreamReader(this.inputStream);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            try {
                while ((line = br.readLine()) != null) {
                    outReader.addLine(line);
                }
                isr.close();
            } catch (IOException ioe) {
                outReader.add("IOException: " + ioe.getMessage());
            } finally {
                // Marking closed in finally releases getOutput even when reading fails.
                outReader.closed();
            }
        }

    }

    class BCExecutionFailedException extends BCException {

        private static final long serialVersionUID = 4362309787157620506L;

        BCExecutionFailedException(Exception e) {
            super("msg.bc.tool.E001", new String[] { "BC" }, e);
        }

    }

}
