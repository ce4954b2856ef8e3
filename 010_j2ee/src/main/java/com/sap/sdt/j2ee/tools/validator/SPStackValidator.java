/*
 * Checks that a string value names an existing regular file holding a stack XML that describes a
 * system stack. validate trims the name and checks the file first; only then does parseStackXml
 * build an SDU analyzer from tempDir, libDir and the inherited logger, using the factory for the
 * configured release. It passes that analyzer, systemName and systemHome to an SP XML parser. The
 * setters must run before validate, because parseStackXml reads those fields at call time.
 * Failures set a localized error message and return false; DiagException from analyzer creation or
 * parsing is caught rather than rethrown.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParser;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParserException;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

public class SPStackValidator extends AbstractValidator {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SPStackValidator.java#1 $";

    /**
     * Directory settings, release and system identity handed to the analyzer and parser; each
     * stays null until its setter runs.
     */
    private String tempDir  = null;
    private String libDir   = null;
    private String release  = null;
    private String systemName = null;
    private String systemHome = null;

    public SPStackValidator(String name) {
        super(name);
    }

    private MultipleSPStackIF parseStackXml(File stackXmlLocation)
            throws SDUAnalyzerCreationException, SPXmlParserException {
        SDUAnalyzerProperties props = new SDUAnalyzerProperties(tempDir,
                libDir, logger);
        // The release string selects which analyzer factory is used, so it has to be set before
        // validate; a new analyzer is created on every parse.
        SDUAnalyzerIF sdua = J2eeFactoryManager.getSDUAnalyzerFactory(release).createSDUAnalyzer(props);

        // The second argument is passed as null; the analyzer, system name, system home, logger
        // and tracer all come from this validator's state.
        SPXmlParser parser = new SPXmlParser(
                sdua, null, systemName, systemHome, logger,
                TracerAdmin.getTracer());

        return parser.parseSPXml(stackXmlLocation);
    }

    @Override
    public boolean validate(Object value) {
        String rawName = (String) value;
        String fileName = rawName.trim();
        SDT.check(fileName != null || fileName.length() > 0,
            "The file name  is empty.");
        File xmlFile = new File(fileName);
        // A missing path and a path naming a directory both fail here with message 002, which
        // contains the trimmed name.
        if(!(xmlFile.exists() && xmlFile.isFile())) {
            //$JL-I18N$
            setErrorMessage(MessageProvider.getMessage(
                    "msg.j2ee.tools.validator.002", new String[] {fileName}));
                return false;
        } else {
            MultipleSPStackIF stack = null;
            try {
                stack = parseStackXml(xmlFile);
            //SDUA can throw DiagException, i18ned also
            } catch (DiagException e) {
                // The DiagException message is already localized, so it becomes the error message
                // as it is.
                setErrorMessage(e.getMessage());
                return false;
            }
            //$JL-I18N$
            if(!stack.isSystemStack()) {
                // A file that parses but does not describe a system stack is rejected with message
                // 220.
                setErrorMessage(
                        MessageProvider.getMessage(
                        "msg.j2ee.tools.validator.220",
                        new String[] {fileName}));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * @param tempDir The tempDir to set.
     */
    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    /**
     * @param libDir The libDir to set.
     */
    public void setLibDir(String libDir) {
        this.libDir = libDir;
    }

    //for validation sake, we must specify release version
    /**
     * @param release The release to set.
     */
    public void setRelease(String release) {
        this.release = release;
    }

    /**
     * @param systemName The systemName to set.
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * @param systemHome The systemHome to set.
     */
    public void setSystemHome(String systemHome) {
        this.systemHome = systemHome;
    }
}
