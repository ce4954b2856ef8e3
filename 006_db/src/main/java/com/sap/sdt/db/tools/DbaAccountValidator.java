/*
 * Checks database admin credentials by actually connecting. validate reads the user name and
 * password from a map of dialog fields under the keys given at construction. It then initializes a
 * fresh DMT command executor with them and asks it for database info. On success it logs the
 * product name and version and returns true. A missing, null or empty field or a DMT failure is
 * traced and turns into false instead of propagating. A value that is not a Map fails the
 * SDT.check at the start.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.db.dmtif.DMTCmdExecutorFactory;
import com.sap.sdt.db.dmtif.DMTCmdExecutorIF;
import com.sap.sdt.db.dmtif.DMTExecutionFailedException;
import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.db.dmtif.DbInfoIF;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.util.Map;

/**
 * @input - com.sap.sdt.db.dmtif.DMTProperties
 * @input - String - name of the dialog key storing the admin user name
 * @input - String - name of the dialog key storing the admin user password
 * This class validates the DataBase Admin credentials.
 * Validators using this class should provide dialog keys for both DBA User name and
 * its Password
 */

public class DbaAccountValidator extends AbstractValidator implements ExtendedValidatorIF,MsgIdConstants  {    
    
    
    /**
     * Shared by all instances. It traces the user name and errors, but never the password.
     */
    protected static TracerIF trc = TracerAdmin.getTracer();
    
    protected LoggerIF logger = null;
    
    private String dialogKeyUsername = null;
    private String dialogKeyPassword = null;
    
    private DMTPropertiesIF dmtProperties = null;
    
    public DbaAccountValidator(String name, DMTPropertiesIF properties,String dialogKeyUsername,String dialogKeyPassword) {
        super(name);
        dmtProperties = properties;
        // The logger is read from the properties here, so properties must be non-null.
        logger = properties.getLogger();
        this.dialogKeyUsername = dialogKeyUsername;
        this.dialogKeyPassword = dialogKeyPassword;
    }
    
    public boolean validate(Object value) throws ValidationFailureException {
        // Checked before the cast on the next line.
        SDT.check(value instanceof Map, "This validator is ExtendedValidatorIF and it is working only with Hashtable containing key/value Objects");
        try {
           Map dialogFields = (Map)value;
           String username = getUsername(dialogFields);
           String password = getPassword(dialogFields);
           String descID = dmtProperties.getDescriptor(false);
           DMTCmdExecutorIF dmtExecutor = getDMTCmdExecutor();
           // First connect to the DB using the DMT classes
           dmtExecutor.initialize(dmtProperties.getLogger(),descID,username,password);
           trc.info(this.getClass(),"Trying to connect to database using username {0}",username);
           // Get information about the db
           DbInfoIF dbInfo = dmtExecutor.getDbInfo();
           logger.info(this.getClass(),"msg.com.sap.sdt.db.tools.0018",dbInfo.getDatabaseProductName(),dbInfo.getDatabaseProductVersion());
           return true;
        } catch (DMTExecutionFailedException e) {
            trc.catching(this.getClass(),e);
            trc.error(this.getClass(),e);
            return false;
        } catch (DiagException e) {
            trc.catching(this.getClass(),e);
            trc.error(this.getClass(),e);
            return false;
        }
    }
    
    protected String getUsername(Map dialogFields) throws DialogFieldNotFoundException {
        return getDialogField(dialogFields, dialogKeyUsername);
    }

    protected String getPassword(Map dialogFields) throws DialogFieldNotFoundException {
        return getDialogField(dialogFields, dialogKeyPassword);
    }
    
    /**
     * A null key throws with the parameter "null", and a key with no entry throws with that key.
     * The value is trimmed, so "  sys " becomes "sys". A value that is empty or only whitespace
     * also throws.
     */
    protected String getDialogField(Map dialogFields, String key) throws DialogFieldNotFoundException {
        if (key == null) {
            trc.error(this.getClass(), "Dialog field key supplied is null!");
            throw new DialogFieldNotFoundException("null");
        }
        Object dialogField = dialogFields.get(key);
        if (dialogField == null) {
            throw new DialogFieldNotFoundException(key);
        }
        String value = dialogField.toString().trim();
        if (value.length() == 0) {
            trc.error(this.getClass(), " Invalid empty value supplied for dialog field {0}", key);
            throw new DialogFieldNotFoundException(key);
        }
        return value;
    }
    
    final protected DMTCmdExecutorIF getDMTCmdExecutor() throws DiagException {
        // A new FileClassLoader and executor are built on every call, from the class path given by
        // getClassPath(false).
        return DMTCmdExecutorFactory.getDMTCmdExecutor(new FileClassLoader(dmtProperties.getClassPath(false)));
    }
}
