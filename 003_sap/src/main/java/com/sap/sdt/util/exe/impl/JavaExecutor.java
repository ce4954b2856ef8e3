/*
 * Runs a Java program as a child process by turning the stored JVM options, class path, jar or
 * main-class call and program arguments into one argument list for an internal ProcessExecutor.
 * Working directory, Java home and environment are passed straight to that executor, while the
 * other setters only keep values that the next executeJar or executeMainClass reads.
 */
package com.sap.sdt.util.exe.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.exe.api.JavaExecutorIF;
import com.sap.sdt.util.exe.api.JavaExecutorResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Execute a java application as external process
 *
 */
class JavaExecutor implements JavaExecutorIF {

	private final ProcessExecutor processExecutor;
	private String classpath;
	private String[] jvmArgs;
	private String[] javaArgs;
	
	
	JavaExecutor(final LoggerIF logger) {
		this.processExecutor = new ProcessExecutor(logger);		
	}
	
	public void setJVMArgs(String... jvmArgs) {
		if (jvmArgs != null && jvmArgs.length > 0) {
			this.jvmArgs = jvmArgs;
		} else {
			this.jvmArgs = null;
		}
	}

	/**
	 * Joins the absolute paths with the platform path separator and cuts the trailing one, so
	 * /a/x.jar and /b/y.jar on Unix give /a/x.jar:/b/y.jar. Null or empty input clears the class
	 * path, and then no -classpath option is passed.
	 */
	public void setClassPath(final File... classPathEntry) {
		if (classPathEntry != null && classPathEntry.length > 0) {
			StringBuffer b = new StringBuffer();
			for (final File jar : classPathEntry) {
				b.append(jar.getAbsolutePath());
				b.append(File.pathSeparator);
			}
			this.classpath = b.toString();
			if (this.classpath.length() > 0) {
				this.classpath = this.classpath.substring(0, this.classpath.length() - 1);
			}
		} else {
			this.classpath = null;
		}
	}

	public void setJavaArgs(String... javaArgs) {
		if (javaArgs != null && javaArgs.length > 0) {
			this.javaArgs = javaArgs;
		} else {
			this.javaArgs = null;
		}
	}

	public void setWorkingDirectory(File workingDirectory) {
		this.processExecutor.setWorkingDirectory(workingDirectory);
	}

	/**
	 * A directory already named bin, in any case, is used as it is; otherwise its bin subdirectory
	 * becomes the tool directory. The argument must not be null.
	 */
	public void setJavaHomeDirectory(final File javaHomeDirectory) {
		File toolDirectory = javaHomeDirectory;
		if (!toolDirectory.getName().equalsIgnoreCase("bin")) {
			toolDirectory = new File(toolDirectory, "bin");
		}
		this.processExecutor.setToolDirectory(toolDirectory);
	}

	public void setProcessEnvironment(Map<String, String> env, boolean useEmptyEnvironment) {
		this.processExecutor.setEnvironment(env, useEmptyEnvironment);
	}

	public JavaExecutorResultIF executeJar(String jarName) throws ExecutionFailedException {
		return execute("-jar " + jarName);
	}

	public JavaExecutorResultIF executeMainClass(String className) throws ExecutionFailedException {
		return execute(className);
	}
	
	/**
	 * Order is JVM options, then -classpath and its value, then the call split at its first
	 * whitespace into at most two tokens ("-jar app.jar" gives -jar and app.jar), then program
	 * arguments.
	 */
	private JavaExecutorResultIF execute(final String javaCall) throws ExecutionFailedException {
		
		List<String> args = new ArrayList<String>();
		
		// add the JVM arguments
		if (jvmArgs != null) {
			for (final String jvmArg : jvmArgs) {
				args.add(jvmArg);
			}
		}
		
		// add class-path
		if (classpath != null) {
			args.add("-classpath");
			args.add(classpath);
		}

		// add java call
		args.addAll(Arrays.asList(javaCall.split("\\s", 2)));

		// add program arguments
		if (javaArgs != null) {
			for (final String javaArg : javaArgs) {
				args.add(javaArg);
			}
		}
		
		// ProcessExecutor prefixes this name with the tool directory only if that directory
		// exists, and drops null or blank arguments.
		boolean isWindowsOS = System.getProperty("os.name").toLowerCase(Locale.ENGLISH).contains("windows");
		String javaExecutableName = isWindowsOS ? "java.exe" : "java";
		
		return new JavaExecutorResult(processExecutor.execute(javaExecutableName, args.toArray(new String[] {}))); 
		
	}

}
