package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.tools.filter.DefaultFilenameFilter;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.util.ArrayList;

/**
 * Checks if the filename references a JDK by testing the existance of files.
 */
public class JdkValidator extends AbstractValidator {
    /** RCS Id */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/validate/JdkValidator.java#1 $";

    /** 
     * Creates ValidatorImpl with the given name. 
     * @param name the name of the Validator.
     */
    public JdkValidator(String name) {
        super(name);
    }

    /** 
     * Checks if the filename references a JDK by testing the existance of files.
     * @param value the string to check
     * @return true, if the filename references a JDK; false if not.
     * @throws ValidationFailureException if the validator is unable to tell whether
     *      the value is ok or not.
     */
    public boolean validate(Object value) throws ValidationFailureException {
        // The value is cast to String, so any other type throws ClassCastException rather than
        // returning false.
        SdtFile directory = new SdtFile((String)value);
        if (directory.isDirectory()) {
            // check if /bin dir exists
            SdtFile jdkBinDir = new SdtFile(directory, "bin");
            // A path that is not a directory, or has no bin folder, gives false rather than an
            // exception.
            if (jdkBinDir.exists()) {
                // check if javac exists
                DefaultFilenameFilter fileFilter = new DefaultFilenameFilter();
                fileFilter.setBaseDirPath(jdkBinDir.getPath());
                ArrayList includes = new ArrayList();
                // The pattern ends in a wildcard so that a name with a suffix, such as javac.exe,
                // matches as well as javac.
                includes.add("javac*");
                fileFilter.setIncludesPattern(includes);
                
                // At least one matching entry in bin is enough to accept the directory.
                if (jdkBinDir.list(fileFilter).length > 0) {
                    return true;
                }
            }
        }
        
        return false;
    }
}
