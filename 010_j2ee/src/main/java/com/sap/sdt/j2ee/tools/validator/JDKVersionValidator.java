/*
 * Checks that a JDK directory holds a Java version inside a min/max range read from an XML
 * constraints file. The setters supply the constraints file path, operating system and release.
 * validate then checks those parameters and loads the release-specific properties and the
 * constraints text. It launches a JVM from the JDK's bin directory to run the version getter
 * class, and parses the captured stdout as a version. Each bound is found by an XPath expression
 * filled first with opSys and then with "any". initialize must run before any XPath lookup, since
 * it sets xPath, versionFileContent and j2eeProperties.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesIF;
import com.sap.sdt.tools.proc.JavaOsProcessIF;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.tools.validate.JdkValidator;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairSearcherNumber;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.ValueIF;
import com.sap.sdt.util.vers.JavaVersion;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.vers.VersionRangeIF;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

public class JDKVersionValidator extends JdkValidator implements MsgIdConstants {
    public static final String      RCSINFO                     = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/JDKVersionValidator.java#1 $";

    /**
     * Name of the file, inside the launched process's work directory, that receives the JVM's
     * stdout and is read back by getFileContent.
     */
    private static final String     STDOUT_FILE_NAME            = "JDKVersionValidator.out";

    /**
     * Operating system value substituted when no bound is found for opSys.
     */
    protected static final String   ANY_OP_SYS                  = "any";

    private static final String     PARAM_CONSTR_FILE           = "constraintsFile";

    private static final String     PARAM_OPSYS                 = "opSys";

    private static final String     PARAM_RELEASE               = "release";
    
    /**
     * Captures the first DOCTYPE declaration, up to its first '>'. Lines are joined without
     * separators before matching, so "." never has to cross a line break.
     */
    private static final Pattern    docTypePattern       = Pattern.compile(".*(<!DOCTYPE.*?>).*",Pattern.CASE_INSENSITIVE);

    /**
     * Simple name of the class run in the checked JDK to print its version.
     */
    private static final String     JAVA_VERSION_GETTER_CLASS   = "JavaVersionGetter";

    /**
     * Set by the setters; checkParameters rejects a null or empty value for each of these three
     * fields.
     */
    protected String                constraintsFilePath;

    protected String                opSys;

    protected String                release;

    protected J2eePropertiesIF      j2eeProperties;

    /**
     * Created in initialize; getXMLValue dereferences it, so it must not be called before
     * initialize.
     */
    private XPath                   xPath                       = null;

    /**
     * Constraints XML as one string, with the DOCTYPE possibly removed; getInputSource re-wraps it
     * for every XPath lookup.
     */
    private String                  versionFileContent          = null;

    private static TracerIF trc = TracerAdmin.getTracer();

    public JDKVersionValidator(String name) {
        super(name);
    }

    public void setConstraintsFile(String constraintsFilePath) {
        this.constraintsFilePath = constraintsFilePath;
    }

    public void setOpSys(String opSys) {
        this.opSys = opSys;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    @Override
    public boolean validate(Object jdkDirectory) throws ValidationFailureException {

        // Parameters are checked before initialize because initialize reads release and
        // constraintsFilePath. The directory has already passed the superclass validate, which
        // makes the String cast below possible.
        checkParameters(jdkDirectory);
        initialize();

        String jdkDir = (String) jdkDirectory;

        VersionIF checkedJDKVersion;
        try {
            checkedJDKVersion = detectJDKVersion(jdkDir);
        } catch (DiagException de) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.004", new String[] { jdkDir }, de);
        }

        VersionRangeIF jdkVersionRangeConstraint;
        try {
            jdkVersionRangeConstraint = getJDKVersionRangeConstraints();
        } catch (DiagException de) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.005", new String[] { constraintsFilePath }, de);
        }

        // An out-of-range version returns false with an error message set, while failures in
        // detection or constraint loading throw instead.
        return validateVersion(jdkVersionRangeConstraint, checkedJDKVersion);
    }

    private boolean validateVersion(VersionRangeIF jdkVersionRangeConstraint, VersionIF checkedJDKVersion)
            throws ValidationFailureException {
        try {
            // When contains is false, the error message lists the detected version and the range's
            // low and high limits. Versions that cannot be compared are reported as message 007.
            if (jdkVersionRangeConstraint.contains(checkedJDKVersion)) {
                return true;
            } else {
                setErrorMessage(new DiagException("msg.j2ee.tools.validator.006",
                        new String[] { checkedJDKVersion.toString(), jdkVersionRangeConstraint.getLowLimit().toString(),
                                jdkVersionRangeConstraint.getHighLimit().toString() }).getMessage());
                return false;
            }
        } catch (VersionNotComparableException vnce) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.007", vnce);
        }
    }

    private String compileMinJDKVersionXPath() throws ValidationFailureException {
        // A null operating system means compileOpSysDependentXPath substitutes the opSys field.
        return compileMinJDKVersionXPath(null);
    }

    private String compileMinJDKVersionXPath(String forcedOpSys) throws ValidationFailureException {
        String pattern = j2eeProperties.getMinJDKVersionPatern();
        return compileOpSysDependentXPath(pattern, forcedOpSys);
    }

    private String compileMaxJDKVersionXPath() throws ValidationFailureException {
        return compileMaxJDKVersionXPath(null);
    }

    private String compileMaxJDKVersionXPath(String forcedOpSys) throws ValidationFailureException {
        String pattern = j2eeProperties.getMaxJDKVersionPatern();
        return compileOpSysDependentXPath(pattern, forcedOpSys);
    }

    /**
     * @param pattern
     * @param forcedOpSys
     * @throws ValidationFailureException
     */
    protected String compileOpSysDependentXPath(String pattern, String forcedOpSys) throws ValidationFailureException {
        // Each "$(" ... ")" pair in the pattern is replaced through PairSearcherNumber, using a
        // one-element array that holds forcedOpSys, or opSys when it is null. An unclosed pair
        // raises IncompletePairException, which is reported with opSys and the pattern.
        try {
            PairSearcherNumber searcher = new PairSearcherNumber(pattern, "$(", ")");

            return searcher.replaceHits(new String[] { forcedOpSys == null ? opSys : forcedOpSys });
        } catch (IncompletePairException ipe) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.019", new String[] { opSys, pattern }, ipe);
        }
    }

    /**
     * True only for non-null, non-empty strings; a string of spaces counts as present.
     */
    protected boolean present(String s) {
        if (s == null || s.length() == 0)
            return false;
        else
            return true;
    }

    private ValidationFailureException generateValidationException(String param) {
        return new ValidationFailureException("msg.j2ee.tools.validator.001", new String[] { param });
    }

    /**
     * @param jdkDirectory
     * @throws ValidationFailureException
     */
    private void checkParameters(Object jdkDirectory) throws ValidationFailureException {
        // The public entry always includes the superclass check of the JDK directory.
        checkParameters(jdkDirectory, true);
    }

    /**
     * @param jdkDirectory
     * @param validateJdkDirectory
     * @throws ValidationFailureException
     */
    protected void checkParameters(Object jdkDirectory, boolean validateJdkDirectory) throws ValidationFailureException {
        {
            // Checks run in a fixed order and the first failure is thrown: constraints path,
            // opSys, release, whether the constraints file exists, then the directory when
            // validateJdkDirectory is true.
            if (!present(constraintsFilePath)) {
                throw generateValidationException(PARAM_CONSTR_FILE);
            }
            if ((opSys != null && present(opSys))==false) {
                throw generateValidationException(PARAM_OPSYS);
            } else if (!present(release)) {
                throw generateValidationException(PARAM_RELEASE);
            } else if (!new File(constraintsFilePath).exists()) {
                throw new ValidationFailureException("msg.j2ee.tools.validator.002", new String[] { constraintsFilePath });
            } else if (validateJdkDirectory && !super.validate(jdkDirectory)) {
                throw new ValidationFailureException("msg.j2ee.tools.validator.022",
                        new String[] { jdkDirectory != null && jdkDirectory instanceof String ? (String) jdkDirectory : "''" });
            }
        }
    }

    /**
     * @param jdkDir
     * @throws ValidationFailureException
     */
    private VersionIF detectJDKVersion(String jdkDir) throws ValidationFailureException {
        // Runs java from jdkDir/bin with no arguments. The classpath is the location this class
        // was loaded from, and the main class comes from getTarget.
        String jBinPath = jdkDir + File.separator + "bin";

        String cp = getJarPath();

        String target = getTarget();

        JavaOsProcessIF proc = null;
        try {
            proc = ProcessFactory.createJavaOsProcess(target, cp, new ValueIF[0], (String[]) null, jBinPath, false);

        } catch (OsProcessException epde) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.008", epde);
        }

        String outFilePath = proc.getWorkDir() + File.separator + STDOUT_FILE_NAME;
        // The stdout path must be set before run so that the output lands in the file read below.
        proc.setStdoutFilePath(outFilePath);

        try {
            proc.run();
        } catch (DiagException de) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.009", de);
        }

        // JavaVersionGetter prints only java.version, so the content is that single line without
        // its newline, which readLine strips.
        String fileContent = getFileContent(proc.getStdoutFile());

        try {
            VersionIF jVersion = new JavaVersion(fileContent);
            return jVersion;
        } catch (VersionFormatException fve) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.011", fve);
        }

    }

    /**
     * Forms Java version getter class name to be run by constraints.
     * 
     * @return Java version getter class name
     */
    private String getTarget() {

        // Uses the runtime class, so a subclass looks for the getter in its own package. For
        // example, "com.sap.sdt.j2ee.tools.validator.JDKVersionValidator" keeps the first six of
        // its seven tokens and yields "com.sap.sdt.j2ee.tools.validator.JavaVersionGetter". A
        // two-token name "a.B" yields "a.JavaVersionGetter", the same result the loop would give.
        String cName = getClass().getName();
        String[] tokens = cName.split("\\.");
        SDT.check(tokens != null && tokens.length > 0, "tokens != null && tokens.length > 0");

        StringBuffer sb = new StringBuffer();
        if (tokens.length > 2) {
            for (int i = 0; i < tokens.length - 1; i++) {
                if (sb.length() > 0)
                    sb.append(".");
                sb.append(tokens[i]);
            }
        } else {
            sb.append(tokens[0]);
        }
        sb.append(".");
        sb.append(JAVA_VERSION_GETTER_CLASS);

        return sb.toString();
    }

    /**
     * Returns the path of the jar this class was loaded from.
     */
    private String getJarPath() {
        // For a class in a jar, the resource path looks like "file:/p/x.jar!/com/.../C.class".
        // Cutting one character before the class path drops the "!", leaving "file:/p/x.jar", and
        // URL.getPath turns that into "/p/x.jar".
        String pathToClass = "/" + getClass().getName().replace('.', '/') + ".class";
        String urlPath = getClass().getResource(pathToClass).getPath();
        String jarPath = urlPath.substring(0, urlPath.lastIndexOf(pathToClass) - 1);
        try {
            jarPath = new URL(jarPath).getPath();
        } catch (MalformedURLException e) {
            // When the trimmed string is not a URL, it is returned unchanged and only traced.
            trc.info(getClass(), "Class is not loaded from jar.  pathToClass:" + pathToClass + " urlPath:" + urlPath + " jarPath:" + jarPath
                            + " exception message:" + e.getMessage());
        }

        return jarPath;
    }

    /**
     * @throws ValidationFailureException
     */
    private VersionRangeIF getJDKVersionRangeConstraints() throws ValidationFailureException {
        // For each bound, opSys is tried first and "any" second. String XPath evaluation yields ""
        // for a missing node, so present catches that case.
        try {
            String minVersion = getXMLValue(compileMinJDKVersionXPath());
            if (!present(minVersion)) {
                minVersion = getXMLValue(compileMinJDKVersionXPath(ANY_OP_SYS));
            }
            if (!present(minVersion)) {
                // Like the missing-max case and any version format error, this exception is caught
                // below and wrapped as message 012.
                throw new ValidationFailureException("msg.j2ee.tools.validator.020", (String[]) null);
            }

            String maxVersion = getXMLValue(compileMaxJDKVersionXPath());

            if (!present(maxVersion)) {
                maxVersion = getXMLValue(compileMaxJDKVersionXPath(ANY_OP_SYS));
            }
            if (!present(maxVersion)) {
                throw new ValidationFailureException("msg.j2ee.tools.validator.021", (String[]) null);
            }
            // Both bounds are parsed with JavaVersion, the same parser used for the detected
            // version.
            return VersionFactory.createVersionRange(new JavaVersion(minVersion), new JavaVersion(maxVersion));
        } catch (Exception e) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.012", (String[]) null, e);
        }
    }

    /**
     * @param path
     */
    protected String getXMLValue(String path) throws XPathExpressionException {
        // The expression is recompiled and the document reparsed on each call, so the four
        // possible lookups parse the constraints up to four times.
        XPathExpression expression = xPath.compile(path);
        return expression.evaluate(getInputSource());
    }

    /**
     * @param file
     * @throws ValidationFailureException
     */
    private String getFileContent(File file) throws ValidationFailureException {
        BufferedReader reader = null;
        String content = "";
        String str;
        // A missing file is reported with the same message 002 used for a missing constraints
        // file.
        if (!file.exists()) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.002", new String[] { file.getAbsolutePath() });
        }
        try {
            reader = new BufferedReader(new FileReader(file));
            // Lines are joined with "\n" and without a trailing newline; an empty file yields "".
            while ((str = reader.readLine()) != null) {
                if (content != null && content.length() > 0) {
                    content = content + "\n";
                }
                content = content + str;
            }
        } catch (IOException e) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.015", new String[] { file.getAbsolutePath() }, e);
        } finally {
            // A close failure is reported as 016. Being thrown from finally, it takes the place of
            // any 015 exception already in flight.
            if (reader != null) {

                try {
                    reader.close();
                } catch (IOException e) {
                    throw new ValidationFailureException("msg.j2ee.tools.validator.016", new String[] { file.getAbsolutePath() }, e);
                }
            }
        }
        return content;

    }

    protected void initialize() throws ValidationFailureException {
        // The properties factory is chosen by release; an unknown release yields null, which is
        // reported as 017.
        J2eePropertiesFactoryIF factory = J2eeFactoryManager.getJ2eePropertiesFactory(release);
        if (factory == null) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.017", (String[]) null);
        }
        j2eeProperties = factory.createJ2eeProperties();
        

        try {
            // Must follow the creation of j2eeProperties, because reading the constraints consults
            // ignoreJDKVersionDTD. Any read error is wrapped as message 003.
            versionFileContent = getConstraintsFileAsString();
            XPathFactory xPathFactory = XPathFactory.newInstance();
            xPath = xPathFactory.newXPath();
        } catch (Exception e) {
            throw new ValidationFailureException("msg.j2ee.tools.validator.003", (String[]) null, e);
        }
    }

    /**
     * @return inputSource
     */
    private InputSource getInputSource() {
        InputSource inputSource = null;
        try {
            // Each call creates a fresh stream, so repeated evaluations can read the same content.
            // UTF-8 is a charset every Java platform must support, so the catch branch does not
            // occur in practice.
            inputSource = new InputSource(new ByteArrayInputStream(versionFileContent.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            trc.debug(getClass(), e.getMessage());
        }
        return inputSource;
    }

    /**
     * @return the content of constraints xml file
     */
    private String getConstraintsFileAsString() throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(constraintsFilePath));
        StringBuffer buffer = new StringBuffer();
        String line = null;

        // Lines are appended without separators, so text on adjacent lines is joined directly.
        while ((line = reader.readLine()) != null) {
            buffer.append(line);
        }
        Matcher matcher = docTypePattern.matcher(buffer);
        // The DOCTYPE is removed only when the release properties ask to ignore the DTD and one is
        // present. The first occurrence of the captured text is deleted.
        if (j2eeProperties.ignoreJDKVersionDTD() && matcher.matches() ) {
            String docType = matcher.group(1);
            int startIndex = buffer.indexOf(docType);
            int endIndex = startIndex + docType.length();
            buffer.delete(startIndex, endIndex);
        }
        
        return buffer.toString();
    }
}
