/*
 * Checks a user-entered upgrade CD path. An empty or null value passes without any check.
 * Otherwise, in standalone mode the path is checked as an upgrade CD against the media type and
 * target release stored in the bootstrap status. In other modes it is attached to a new MID file
 * system and checked there. An invalid CD yields false with an error message, while other
 * diagnostic failures abort with a ValidationFailureException.
 */
package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.tools.bootstrap.BootStrapStatus;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.cd.CDInvalidException;
import com.sap.sdt.ucp.cd.CDUpgradeFileSystem;
import com.sap.sdt.ucp.cd.CDUpgradeFileSystemIF;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.mid.MIDFileSystem;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.io.File;

/**
 *
 * The Validator checks the path of the CD. 
 */
public class CdPathValidator extends AbstractValidator {

    /**
     * Constructor of CdPathValidator.
     * @param name name of the validator.
     */
    public CdPathValidator(final String name) {
        super(name);
    }

    /**
     * Method checks the CD path.
     * @param value the path string of the Upgrade CD
     * @return true if <code>value</code> is empty or a valid path for the Upgrade
     *         CD and include the correct media type.
     */
    public boolean validate(final Object value) throws ValidationFailureException {
        // it is not a problem if the value is empty
        if ((value == null) || (value.toString().length() == 0)) {
            return true;
        }
       
        File cdPath = new File((value == null) ? "." : value.toString());
       
        try {
            // The same mode switch decides between CDUpgradeFileSystem and MIDFileSystem in
            // BootStrap.getCDFileSystem, so validation matches how the path is used later.
            if (Settings.isStandalone()) {
                CDUpgradeFileSystemIF cd = new CDUpgradeFileSystem(cdPath, getPatchFileSystemConfig());
                // Each call reads CD/TYPE and TARGET/ER/CODE afresh from the status, so values
                // saved by the bootstrap just before are seen.
                cd.check(getRomType(), getTargetRelease());
                return true;
            } else {
                // A NullLogger is used, so checks made while validating write nothing to the log.
                MIDFileSystem midFileSystem = new MIDFileSystem(new NullLogger());
                midFileSystem.attachAndCheck(cdPath);
                return true;
            }
        } catch (CDInvalidException e) {
            // An invalid CD is a normal validation result; its message becomes the error text
            // shown for the input.
            setErrorMessage(e.getMessage());
            return false;
        } catch (DiagException e) {
            throw new ValidationFailureException("msg.ucp.bootstrap.E002", e); 
        }
    }
    
    private String getRomType() throws VariableHandlerException, VariableNotFoundException, 
            VariableTypeMismatchException {
        // The relative "config" directory resolves against the process working directory, not
        // against any UCP file system object.
        File configdir = new File("config");
        BootStrapStatus bootStrapStatus = new BootStrapStatus(configdir);
        VariableHandlerIF vh = bootStrapStatus.getStatusVariableHandler();
        StringVariable romTypeVar = new StringVariable(vh, "CD/TYPE");
        return romTypeVar.getStringValue();
    }
    
    private String getTargetRelease() throws VariableHandlerException, VariableNotFoundException, 
            VariableTypeMismatchException {
        File configdir = new File("config");
        BootStrapStatus bootStrapStatus = new BootStrapStatus(configdir);
        VariableHandlerIF vh = bootStrapStatus.getStatusVariableHandler();
        StringVariable romERVar = new StringVariable(vh, "TARGET/ER/CODE");
        return romERVar.getStringValue();
    }
    
    private File getPatchFileSystemConfig() {
        File configdir = new File("config");
        // This uses the same file name BootStrap.acquireCdDir passes to CDUpgradeFileSystem.
        return new File(configdir, "PatchFileSystem.xml");
    }
}
