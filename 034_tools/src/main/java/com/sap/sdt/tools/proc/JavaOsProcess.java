package com.sap.sdt.tools.proc;

import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a JVM to be start as an OS process.
 */
class JavaOsProcess extends OsProcess
    implements JavaOsProcessIF, ProcTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaOsProcess.java#1 $";
    
    private String javaSettingsName = null;
    
    /**
     * Private constructor
     *
     */
    private JavaOsProcess(String settingsName)
        throws OsProcessException {
        // Type 1 marks a Java process; the named setting must exist, since its executable name and
        // path are read from it.
        super(1, JavaSettingAdmin.map.getSetting(settingsName).getExecutableName(), JavaSettingAdmin.map.getSetting(settingsName).getExecutablePath());
        javaSettingsName = settingsName;
    }
    
    /**
     * Main constructor
     * @param _executableName
     * @param _classPath
     * @param runJar
     * @throws OsProcessException
     */
    protected JavaOsProcess(String _executableName,
                            String _classPath, boolean runJar)
        throws OsProcessException {
    	// Uses the setting named "THIS_JAVA"; the name given here is a main class or jar, not the
    	// executable launched.
    	this("THIS_JAVA");
        setExcecutableName(_executableName, runJar);
        setClassPath(_classPath);
    }
    
    /**
     * Constructor
     * @param _executableName
     * @param _classPath
     * @param _javaSettingsName
     * @param runJar
     * @throws OsProcessException
     */
    protected JavaOsProcess (String _executableName, String _classPath,
    		                String _javaSettingsName, boolean runJar)
    throws OsProcessException {
	    	this(_javaSettingsName);
	    	setExcecutableName(_executableName, runJar);
	    	setClassPath(_classPath);
	    }
    
    private void setExcecutableName(String name, boolean runJar) {
    	// The constructors set only one of jar file and main class; getArguments prefers the jar.
    	if (runJar) { 
    		setJarFileName(name);
    	} else {
    		setMainClassName(name);
    	}
    }
    
    /**
     * @return a list containing the jvm args, class path,
     *         class or jar to execute, and 
     *         arguments to be passed to the class to execute by the jvm
     * All arguments are passed in a StringValue
     */
    public List getArguments() {
    	
    	// Built afresh on each call, so later setting changes show up. Order: JVM arguments, class
    	// path option and value, jar option and jar or main class, then the process arguments.
    	List javaArgs = new ArrayList();
    	
    	// get configuration settings
    	JavaSettings settings = JavaSettingAdmin.map.getSetting(javaSettingsName);

    	// if we have argument of JVM obtained from the configuration
        if (settings.getJvmArguments() != null) {
        	javaArgs.addAll(ValueFactory.getStringValuesList(settings.getJvmArguments()));
        }
    
		// If a classpath is set, add the specification to tha java command line.  
    	if (getClassPath() != null) {
			javaArgs.add(new StringValue(settings.getClasspathOption()));
			javaArgs.add(new StringValue(getClassPath()));
    	}
    	
		// main class/jar fileName need to be set
		// in case of jar we have to use another form of options
		if (getJarFileName() != null) {
			// jar run option and then a jar file name 
			javaArgs.add(new StringValue(settings.getJarRunOption()));
			javaArgs.add(new StringValue(getJarFileName()));
		} else {
			// or we just set a class name
			javaArgs.add(new StringValue(getMainClassName()));
		}
    	
        // obtain  a list of args from a parent class
        // and add all the args
        javaArgs.addAll(super.getArguments());

        return javaArgs;
    }

    // The name of the executable class    
    
    /**
     * Sets the name of the main class to be executed by the
     * sub JVM process
     * @param _className
     */
    public void setMainClassName(String _className) {
        mainClassName = _className;
    }
    
    /**
     * @return the name of the main class executed by the sub JVM.
     */
    public String getMainClassName() {
        return this.mainClassName;
    }
    
    private String mainClassName = null;
    
    // The class path setting of the executable JVM
    
    /**
     * Sets the class path setting of the sub JVM.
     * @param _classPath
     */
    public void setClassPath(String _classPath) {
        classPath = _classPath;
    }
    
    private String classPath = null;

    /**
     * Adds a path to an already set up class path string.
     * The path elements will be separated by the platform
     * dependent path.separator.
     * @param _newPath
     */
    public void addClassPath(String _newPath) {
        if (classPath == null) {
            classPath = _newPath;
        } else {
            // E.g. "a.jar" then "b.jar" gives "a.jar:b.jar" where the separator is ":".
            classPath += (pathSeparator + _newPath);
        }
    }
    
    private static final String pathSeparator =
        System.getProperty("path.separator");
        
    /**
     * @return the class path setting of the sub JVM
     */
    public String getClassPath() {
        return classPath;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.proc.OsProcessIF#launch()
     */
    public void launch() throws ProcessStartFailedException {
        // Launch, run, kill and wait are all delegated to the Java controller from the factory.
        JavaOsProcessController opCtrl =
            ProcessControllerFactory.getJavaOsProcessController();
        opCtrl.launch(this);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.tools.proc.OsProcessIF#run()
     */
    public void run() 
                            throws ProcessStartFailedException,
                                   ProcessInterruptedException {
        JavaOsProcessController opCtrl =
            ProcessControllerFactory.getJavaOsProcessController();
        opCtrl.run(this);
    }
    
    /* (non-Javadoc)
	 * @see com.sap.sdt.tools.proc.OsProcessIF#kill()
	 */
	public void kill() {
		JavaOsProcessController opCtrl =
			ProcessControllerFactory.getJavaOsProcessController();
		opCtrl.kill(this);
	}
    
    /* (non-Javadoc)
	 * @see com.sap.sdt.tools.proc.OsProcessIF#waitFor()
	 */
	public void waitFor() 
						throws ProcessInterruptedException {
		JavaOsProcessController opCtrl =
			ProcessControllerFactory.getJavaOsProcessController();
		opCtrl.waitFor(this);
	}


	/**
	 * @return Returns the jarFileName.
	 */
	public String getJarFileName() {
		return jarFileName;
	}
	/**
	 * @param string The jarFileName to set.
	 */
	public void setJarFileName(String string) {
		jarFileName = string;
	}
	
	// If the executable should be run via jar file 
	// then this filed will have jar file name. 
	private String jarFileName = null;
}
