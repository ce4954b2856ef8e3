package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.aserv.admin.AbstractAppendConfigFileReader;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;

/**
 * Base class for readers whose file is a ConfigFile of variables. The parsed variable handler is
 * created on first use and cached until the file is changed.
 */
public abstract class AbstractVariableHandlerFileReader extends AbstractAppendConfigFileReader 
    implements MsgIdConstants, LoggingEnabledIF 
{
    /** RCS INFORMATION, MUST NOT BE MODIFIED MANUALLY! */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractVariableHandlerFileReader.java#1 $";

    /**
     * <code>VariableHandlerIF</code> of the <code>ConfigFile</code> which contains all the 
     * information about a <code>Usage</code>. 
     */
    private VariableHandlerIF varHandler;

    /**
     * Create a Reader for a file that works with a variable handler.
     * @param variableHandlerFile a file located in the parent location of the variable handler's files.
     */
    public AbstractVariableHandlerFileReader(SdtFile variableHandlerFile) {
        super(variableHandlerFile);
    }

    /**
     * Returns the variable <code>tableName</code> from the Configfile. It is 
     * used as a reference to the table containing all the information of a
     * <code>Usage</code>.
     * 
     * @param tableName name of the table containing the usage information.
     * @return <code>StringTable</code>
     */
    protected StringTable getStringTable(String tableName) throws DetectUsageException {
        try {
            VariableIF variable = getVariableHandler().getVariableE(tableName);
            // must be a StringTable or the properties file is wrong
            SDT.check(variable instanceof StringTableVariable, "variable instanceof StringTableVariable");
            return (StringTable)variable.getValue();
        } catch (VariableNotFoundException e) {
            throw new DetectUsageException("msg.j2ee.usages.17", configFile.getAbsolutePath(), tableName);
        }
    }

    /**
     * Returns the String variable <code>name</code> from the Configfile. It is 
     * used as a reference to the string containing all the information of a
     * <code>Usage</code>.
     * 
     * @param name name of the string usage information.
     * @return <code>VariableIF</code>
     */
    protected VariableIF getStringVariable(String name) throws DetectUsageException {
        try {
            VariableIF variable = getVariableHandler().getVariableE(name);
            // must be a StringVariable or the properties file is wrong
            SDT.check(variable instanceof StringVariable, "variable instanceof StringVariable");
            return variable;
        } catch (VariableNotFoundException e) {
            throw new DetectUsageException("msg.j2ee.usages.218", configFile.getAbsolutePath(), name);
        }
    }

    /**
     * Returns the <code>VariableHandlerIF</code> of this <code>UsageReader</code>. 
     * If it is the first time, or the file has been changed, the method loads the
     * <code>ConfigFile</code>.
     * 
     * @return <code>VariableHandlerIF</code> of the usage <code>ConfigFile</code>.
     */
    private VariableHandlerIF getVariableHandler() throws DetectUsageException {
        try {
            // The file is parsed only on first access after construction or after
            // setVariableHandlerFile, and later lookups reuse the cached handler.
            if (this.varHandler == null) {
                this.varHandler = ConfigFile.getVariableHandler(getVariableHandlerFile());
            }
            return this.varHandler;
        } catch (VariableHandlerException e) {
            throw new DetectUsageException("msg.j2ee.usages.18", new String[] { configFile.getAbsolutePath()}, e);
        }
    }

    /**
     * @return the variableHandlerFile
     */
    public SdtFile getVariableHandlerFile() {
        return this.configFile;
    }

    /**
     * @param variableHandlerFile the variableHandlerFile to set
     */
    public void setVariableHandlerFile(SdtFile variableHandlerFile) {
        this.configFile = variableHandlerFile;
        // Resetting the handler makes the next lookup parse the new file instead of serving
        // variables from the old one.
        this.varHandler = null;
    }

}
