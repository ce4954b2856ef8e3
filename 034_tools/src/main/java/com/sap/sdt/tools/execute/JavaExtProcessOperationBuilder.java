/*
 * Turns one javaProcess XML element into a JavaExtProcessOperation in three stages. First it reads
 * the element's attributes and sub-elements into local variables and vectors. Then validate either
 * declares the operation abstract, meaning it carries only an id, or checks that jar, className,
 * classPath, fork and additionalLogs fit together. Last it creates the operation and fills it from
 * those locals. Parse errors are wrapped with MSG_EXEC_006 and validation errors with
 * MSG_EXEC_007, both as ExtProcessBuildException. The JVM location is resolved to an existing
 * directory given in the element or, failing that, to the running JVM's bin directory.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.execute.result.VerificationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The class JavaExtProcessOperationBuilder is a builder for JavaExtProcessOperation.
 */
public class JavaExtProcessOperationBuilder extends AbstractExtProcessOperationBuilder {

    /** RCS version information */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/JavaExtProcessOperationBuilder.java#1 $";

    /** The name of the operation element: javaProcess */
    private static final String OPERATION_ELEMENT_NAME = "javaProcess";

    /** The name of the working directory attribute: dir */
    private static final String DIRECTORY_ATTR_NAME = "dir";

    /** Java class name attribute */
    private static final String CLASS_NAME_ATTR_NAME =  "className";
    /** The name of the JAR attribute */
    private static final String JAR_ATTR_NAME = "jar";
    /** If a new JVM should be forked */
    private static final String FORK_ATTR_NAME = "fork";

    /** The name of the stdout attribute */
    private static final String STDOUT_ATTR_NAME = "stdout";

    /** The name of the stderr attribute */
    private static final String STDERR_ATTR_NAME = "stderr";

    /** The element name of the argument element: arg */
    private static final String ARGUMENT_ELEMENT_NAME = "arg";

    /** The value attribute name: value */
    private static final String VALUE_ATTR_NAME = "value";
    /** The type attribute name: type */
    private static final String TYPE_ATTR_NAME = "type";

    /**
     * The element name of the check file verification element: checkFile
     */
    private static final String CHECK_FILE_ATTR_NAME = "checkFile";

    /**
     * The element name of the check return code verification element: checkRC
     */
    private static final String CHECK_RC_ATTR_NAME = "checkRC";

    /** The element name of the Java class path element */
    private static final String CLASS_PATH_ELEMENT_NAME = "classPath";

    /** Attribute name for location */
    private static final String LOCATION_ATTR_NAME = "location";

    /** The element name of the JVM argument element: jvmArg */
    private static final String JVM_ARG_ELEMENT_NAME = "jvmArg";

    /** The JVM location attribute name. */
    private static final String JVM_LOCATION_NAME = "jvmLocation";
    /**
     * Java bin directory.
     */
    private static final String BIN_DIR = "bin";

    /**
     * The constructor.
     */
    public JavaExtProcessOperationBuilder() {
        // Declares no instance fields of its own, so every buildOperation call works only on its
        // own local variables.
        super();
    }

    /**
     * Builds an external process operation out of the given XML element
     * 
     * @param element
     * @param macroProvider
     * @param info
     * @return
     * @exception BuildException
     */
    public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info)
        throws BuildException {
        JavaExtProcessOperation result = null;;
        // The caller must pass a javaProcess element; this name comparison is case-sensitive,
        // unlike the case-insensitive matching of attributes and sub-elements below.
        SDT.check(
            element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
            "element != null && element.getName().equals(OPERATION_ELEMENT_NAME)");

        // Values are collected into locals first, so nothing is set on an operation that
        // validation may reject or turn into an abstract one.
        String directory = null;
        String stdout = null;
        String stderr = null;
        String externalClassName = null;
        String jar = null;
        boolean fork = false;
        // Kept apart from fork so that an absent fork attribute can be told from fork="false";
        // validate rejects only the explicit false.
        boolean forkSpecified = false;
        // Vectors keep document order, and that order is the order in which arguments and class
        // path entries reach the operation.
        Vector args = new Vector();
        Vector classPathElements = new Vector();
        Vector jvmArgs = new Vector();
        Vector checkFileVerifications = new Vector();
        Vector checkRCVerifications = new Vector();
        // Stays null when there is no additionalLogs element; validate treats null as absent but
        // rejects a present, empty list.
        List procLogs = null;

        /* get the Id */
        String id = processIdAttr(element);

        // Covers the DiagExceptions from reading attributes and sub-elements, and the
        // WrongSyntaxException thrown below, since both end up wrapped with MSG_EXEC_006.
        try {
            String name = null;
            Iterator iterator = element.getAttrNames();
            // Attribute names not listed here, such as id and jvmLocation, are skipped; they are
            // read separately through processIdAttr and getAttrStringNull.
            while (iterator.hasNext()) {
                name = (String) iterator.next();
                if (DIRECTORY_ATTR_NAME.equalsIgnoreCase(name)) {
                    directory = element.getAttrString(name);
                } else if (CLASS_NAME_ATTR_NAME.equalsIgnoreCase(name)) {
                    externalClassName = element.getAttrString(name);
                } else if (JAR_ATTR_NAME.equalsIgnoreCase(name)) {
                    jar = element.getAttrString(name);
                } else if (FORK_ATTR_NAME.equalsIgnoreCase(name)) {
                    fork = element.getAttrBoolean(name);
                    forkSpecified = true;
                } else if (STDOUT_ATTR_NAME.equalsIgnoreCase(name)) {
                    // The file name goes through getModifiedFileName together with the
                    // LOG_ID_SUFFIX entry of info, so info must not be null whenever a stdout or
                    // stderr attribute is present.
                    stdout =
                        getModifiedFileName(element.getAttrString(name), (String) info.get("LOG_ID_SUFFIX"));
                } else if (STDERR_ATTR_NAME.equalsIgnoreCase(name)) {
                    stderr =
                        getModifiedFileName(element.getAttrString(name), (String) info.get("LOG_ID_SUFFIX"));
                }
            }

            iterator = element.getSubElements();
            while (iterator.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) iterator.next();
                name = subElem.getName();
                // The value attribute is read unconditionally, while type is optional and applied
                // only when it exists.
                if (name.equalsIgnoreCase(ARGUMENT_ELEMENT_NAME)) {
                    ExtProcessArgument epa =
                        new ExtProcessArgument(subElem.getAttrString(VALUE_ATTR_NAME));
                    if (subElem.isAttributeExisting(TYPE_ATTR_NAME)) {
                        epa.setStringType(subElem.getAttrString(TYPE_ATTR_NAME));
                    }
                    args.add(epa);
                } else if (CLASS_PATH_ELEMENT_NAME.equalsIgnoreCase(name)) {
                    // Each child of classPath contributes its location attribute; the children's
                    // element names are not checked.
                    Iterator pathIterator = subElem.getSubElements();
                    if (pathIterator != null) {
                        while (pathIterator.hasNext()) {
                            XMLElementIF pathElem = (XMLElementIF) pathIterator.next();
                            classPathElements.add(pathElem.getAttrString(LOCATION_ATTR_NAME));
                        }
                    }
                } else if (name.equalsIgnoreCase(JVM_ARG_ELEMENT_NAME)) {
                    ExtProcessArgument epa =
                        new ExtProcessArgument(subElem.getAttrString(VALUE_ATTR_NAME));
                    if (subElem.isAttributeExisting(TYPE_ATTR_NAME)) {
                        epa.setStringType(subElem.getAttrString(TYPE_ATTR_NAME));
                    }
                    jvmArgs.add(epa);
                } else if (name.equalsIgnoreCase(CHECK_FILE_ATTR_NAME)) {
                    // checkFile and checkRC verifications go into separate vectors, so all file
                    // checks are added to the result processor before all return-code checks,
                    // whatever order they appear in.
                    checkFileVerifications.add(VerificationBuilder
                        .parseCheckFileVerifier(subElem));
                } else if (name.equalsIgnoreCase(CHECK_RC_ATTR_NAME)) {
                    checkRCVerifications.add(VerificationBuilder
                        .parseCheckRCVerifier(subElem));
                } else if (subElem.getName().equalsIgnoreCase("additionalLogs")) {
                    // A second additionalLogs element replaces the list from an earlier one.
                    procLogs = getLogs(subElem);
                } else {
                    // Any other sub-element aborts the whole build.
                    throw new WrongSyntaxException(subElem.getName(), ARGUMENT_ELEMENT_NAME + "|"
                        + JVM_ARG_ELEMENT_NAME + "|" + CHECK_RC_ATTR_NAME + "|" + CHECK_FILE_ATTR_NAME
                        + "|" + "additionalLogs");
                }
            }
        } catch (DiagException de) {
            throw new ExtProcessBuildException(MsgIdConstants.MSG_EXEC_006, new String[] {
                OPERATION_ELEMENT_NAME }, de);
        }
        /* validate the parameters */

        boolean isAbstract = false;
        
        try {
            // A true result means the operation is abstract; any InvalidParametersException is
            // wrapped with MSG_EXEC_007.
            isAbstract = validate(jar, externalClassName, classPathElements, fork, forkSpecified,
                    procLogs, id);
        } catch (InvalidParametersException e) {
            throw new ExtProcessBuildException(MsgIdConstants.MSG_EXEC_007, new String[] {
                OPERATION_ELEMENT_NAME }, e); 
        }
        
        // An operation is created in both cases so that the id is kept even for an abstract one.
        result = new JavaExtProcessOperation(id);
        
        // An abstract operation receives only its id and the abstract flag; info, the parsed
        // arguments, the directory and the streams are dropped.
        if (!isAbstract) {
            /* store build result */
            result.setInfo(info);
            
            result.setDirectory(directory);
            result.setExternalClassName(externalClassName);
            result.setJar(jar);
            // setFork also sets the operation's forkChanged flag, so it is called only when the
            // attribute was given.
            if (forkSpecified) {
                result.setFork(fork);
            }

            result.setStdout(stdout);
            result.setStderr(stderr);
    
            // Arguments, class path entries and JVM arguments are copied in document order; the
            // class path entries are joined later by getClassPath.
            Object[] array = args.toArray();
            for (int i = 0; i < array.length; i++) {
                result.addArgument((ExtProcessArgument) array[i]);
            }
    
            array = classPathElements.toArray();
            for (int i = 0; i < array.length; i++) {
                result.addClassPathElement((String) array[i]);
            }
    
            array = jvmArgs.toArray();
            for (int i = 0; i < array.length; i++) {
                result.addJvmArgument((ExtProcessArgument) array[i]);
            }
    
            array = checkFileVerifications.toArray();
            for (int i = 0; i < array.length; i++) {
                result.getResultProcessor().addVerification(
                    (VerificationIF) array[i]);
            }
    
            array = checkRCVerifications.toArray();
            for (int i = 0; i < array.length; i++) {
                result.getResultProcessor().addVerification(
                    (VerificationIF) array[i]);
            }
    
            if (procLogs != null){
                result.setProcessLogs(procLogs);
            }
            // Set for every non-abstract operation; a missing attribute yields null and therefore
            // the running JVM's bin directory.
            result.setJvmLocation(getJvmLocation(element.getAttrStringNull(JVM_LOCATION_NAME)));
            trc.debug(getClass(), "Operation initialized: jar = \"{0}\" externalClassName = \"{1}\"  fork = \"{2}\" id = \"{3}\"", new String[] {
                result.getJar(),
                result.getExternalClassName(),
                new String("" + result.isFork()),
                result.getId() });
        } else {
            result.setAbstract(isAbstract);
            trc.debug(getClass(), "Operation is abstract. id = \"{0}\".", new String[] {
                result.getId() });
        }
        return result;
    }

    /**
     * Validates the parameters specified in the task.
     * 
     * @param jar
     * @param externalClassName
     * @param classPath
     * @param fork
     * @param forkSpecified
     * @param procLogs
     * @param id
     * @return true if operation is abstract false : otherwise
     * @exception InvalidParametersException
     */
    private boolean validate(String jar, String externalClassName, Vector classPath, boolean fork,
        boolean forkSpecified, List procLogs, String id) throws InvalidParametersException {

        // Abstract means a present id with no jar, className, class path, fork or additionalLogs;
        // dir, stdout, stderr, arg and jvmArg do not count, so an element with an id and only arg
        // children is abstract and its args are discarded.
        if (present(id) && jar == null && externalClassName == null && classPath.isEmpty() && !forkSpecified && procLogs == null) {
            return true;
        }

        /* validate jar and external class name */
        if (!present(jar) && !present(externalClassName)) {
            throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_002, new String[] {
                JAR_ATTR_NAME,
                CLASS_NAME_ATTR_NAME });
        } else if (present(jar) && present(externalClassName)) {
            throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_003, new String[] {
                JAR_ATTR_NAME,
                CLASS_NAME_ATTR_NAME });
        }

        /* validate class path */
        if (present(externalClassName) && (classPath.isEmpty() || !present((String) classPath.get(0)))) {
            throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_004, new String[] {
                CLASS_NAME_ATTR_NAME,
                CLASS_PATH_ELEMENT_NAME });
        }

        /* validate fork specification */
        if (forkSpecified && !fork && present(jar)) {
            throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_003, new String[] {
                FORK_ATTR_NAME + "=" + fork,
                JAR_ATTR_NAME });
        } else if (forkSpecified && !fork) {
            throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_005, new String[] {
                FORK_ATTR_NAME + "=" + fork });
        } 

        // A given additionalLogs list must hold at least one entry, and each entry, cast to
        // String, must be present.
        if (procLogs != null) {
            if (procLogs.size() < 1)
                throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_009, new String[] {
                    "additionalLogs"});
            Object[] logs = procLogs.toArray();
            for (int i = 0; i < logs.length; i++) {
                if (!present((String) logs[i])) {
                    throw new InvalidParametersException(MsgIdConstants.MSG_EXEC_001, new String[] {
                        "file" });
                }
            }
        }
        return false;
    }
    
    /**
     * Getter for jvm location.
     * @param attr - the value of the jvmLocation attribute, may be null.
     * @return File the given JVM location if it is an existing directory,
     *         otherwise the bin directory of the running JVM.
     */
    private File getJvmLocation(String attr) {
        // The given path is used only if it exists and is a directory; otherwise MSG_EXEC_011 is
        // logged at info level and the fallback applies. For example, "/opt/jdk/bin" is returned
        // as is when that directory exists, while a plain file or a missing path gives java.home
        // plus "bin".
        if (attr != null) {
            File jvmLocation = new File(attr);
            if (jvmLocation.exists() && jvmLocation.isDirectory()) {
                return jvmLocation;
            }
            log.info(getClass(), MsgIdConstants.MSG_EXEC_011, attr);
        }
        return new File(System.getProperty("java.home"), BIN_DIR);
    }
}
