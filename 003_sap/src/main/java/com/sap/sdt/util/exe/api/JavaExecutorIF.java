package com.sap.sdt.util.exe.api;

import java.io.File;
import java.util.Map;

/**
 * Interface to execute Java applications.
 */
public interface JavaExecutorIF {

	/**
	 * Set the JVM arguments to be executed 
	 * @param jvmArgs The JVM arguments (like memory etc) 
	 */
	void setJVMArgs(String...jvmArgs);
	
	/**
	 * Set the classpath for the java execution
	 * @param classPathEntry the classpath entries
	 */
	void setClassPath(File...classPathEntry);
	
	/**
	 * Set arguments that are passed to the java application via command line
	 * @param javaArgs arguments that are passed to the java application via command line
	 */
	void setJavaArgs(String...javaArgs);
	
	/**
	 * Sets the working directory.
	 * @param workingDirectory The working directory.
	 */
	void setWorkingDirectory(File workingDirectory);

	/**
	 * Set the Java-Home direcory which contains the binary to execute. 	 
	 * @param javaHomeDirectory folder of the Java-Home, 
	 * 							or alternatively the "bin" sub folder as the
	 *							directory where the bin folder with Java
	 *							is located. 
	 */
	void setJavaHomeDirectory(File javaHomeDirectory);
	
	/**
	 * Sets the environment variables for the java process.
	 * @param env The environment variables for the process to be executed  
	 * @param useEmptyEnvironment if false, add env to the current env, otherwise create an exclusive new env 
	 */
	void setProcessEnvironment(Map<String, String> env, boolean useEmptyEnvironment);

	/**
	 * Execute a jar file as java application
	 * @param jarName The name of the jar file to be executed
	 * @return the result of the process execution incl. the outputs 
	 * @throws ExecutorException
	 */
	JavaExecutorResultIF executeJar(String jarName) throws ExecutorException;
	
	/**
	 * Execute a java class which contains a public static main method
	 * @param className the name of the class (fully qualified) which needs to have a public static main method to be executed
	 * @return the result of the process execution incl. the outputs 
	 * @throws ExecutorException
	 */
	JavaExecutorResultIF executeMainClass(String className) throws ExecutorException;
}
