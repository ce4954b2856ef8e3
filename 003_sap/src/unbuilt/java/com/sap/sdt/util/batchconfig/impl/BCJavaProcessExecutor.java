package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class BCJavaProcessExecutor extends BCProcessExecutor {

    private File javaExecutableFile;
    private String classpath;
    private String mainClass;
    private String[] args;
    private String[] javaArgs;

    /**
     * Picks java.exe on Windows and java elsewhere. Without java.home, the bare name is resolved
     * from the system search path.
     */
    BCJavaProcessExecutor(LoggerIF logger) {
        super(logger);
        String javahome = System.getProperty("java.home");
        boolean isWindowsOS = System.getProperty("os.name").toLowerCase().contains("windows");
        String javaExecutableName = isWindowsOS ? "java.exe" : "java";
        if (javahome == null) {
            // let the system find the executable using its own search path
            javaExecutableFile = new File(javaExecutableName);
        } else {
            File javaExecutableDirectory = new File(javahome + File.separator + "bin");
            javaExecutableFile = new File(javaExecutableDirectory, javaExecutableName);
        }
    }

    /**
     * Set the class path for the java command based on the given JAR files/directories. If the array of given files is null or empty then
     * no class path will be passed to the java command.
     * 
     * @param jars
     *            file
     */
    public void setClassPath(File... jars) {
        if (jars != null && jars.length > 0) {
            StringBuffer b = new StringBuffer();
            for (File jar : jars) {
                b.append(jar.getAbsolutePath()).append(File.pathSeparator);
            }
            this.classpath = b.toString();
            if (classpath.length() > 0) {
                // Two jars /a.jar and /b.jar become "/a.jar:/b.jar" on Unix, with no separator at
                // the end.
                this.classpath = classpath.substring(0, classpath.length() - 1); // drop last separator
            }
        } else {
            this.classpath = null;
        }
    }

    /**
     * set the java Home Directory
     * 
     * @param javaHomeDirectory
     *            to use
     */
    public void setJavaHomeDirectory(File javaHomeDirectory) {
        // Keeps only the executable name chosen in the constructor and replaces its directory with
        // <javaHomeDirectory>/bin.
        javaExecutableFile = new File(javaHomeDirectory + File.separator + "bin", javaExecutableFile.getName());
    }

    /**
     * Set the main method.
     * 
     * @param mainClass
     *            name of the main class
     */
    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    /**
     * Set the extra java arguments for the java command, e.g. VM args. Each call replaces the arguments
     * set by a previous call.
     * 
     * @param args
     *            java
     */
    public void setJavaArgs(String... args) {
        this.javaArgs = args;
    }

    /**
     * see {@link BCProcessExecutor#setArgs(java.lang.String[]) }
     */
    @Override
    public void setArgs(String... args) {
        this.args = args;
    }

    /**
     * Order matters: executable, -classpath, JVM options and then the main class. Everything after
     * the main class is passed to the program, not to the JVM.
     */
    private String[] buildArgs() {
        List<String> fullArgs = new ArrayList<String>();
        fullArgs.add(javaExecutableFile.getAbsolutePath());
        if (classpath != null) {
            fullArgs.add("-classpath");
            fullArgs.add(classpath);
        }
        if (javaArgs != null) {
            for (String arg : javaArgs) {
                fullArgs.add(arg);
            }
        }
        if (mainClass != null) {
            fullArgs.add(mainClass);
        }
        if (args != null) {
            for (String arg : args) {
                fullArgs.add(arg);
            }
        }
        return fullArgs.toArray(new String[0]);
    }

    /**
     * see {@link BCProcessExecutor#buildCommandCall() }
     */
    @Override
    public String buildCommandCall() {
        // Pushes the full command line into the superclass args, which the superclass uses both
        // for the ProcessBuilder and for the displayed call.
        super.setArgs(buildArgs());
        return super.buildCommandCall();
    }

    /**
     * see {@link BCProcessExecutor#execute() }
     */
    @Override
    public BCResultImpl execute() throws BCExecutionFailedException {
        // Rebuilds the argument list first so that setter changes made since the last build take
        // effect.
        buildCommandCall();
        return super.execute();
    }

}
