/*
 * Wraps one ABAP function module for RFC calls through JCo. The constructor looks up the module's
 * template in a repository and creates a single JCO.Function from it; every setter and getter
 * below works on that one object. A subclass sets imports and table rows, calls doExecute(), then
 * reads exports or tables, so values read before doExecute() are not the call's result. Every JCo
 * failure is turned into a DiagException subtype that carries the module name and, where it
 * matters, the system id.
 */
package com.sap.sdt.abap.rfc.proxy;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Base of the proxies of ABAP function modules called over RFC. A proxy is created for one
 * connected JCo client; its constructor fetches the function module's interface from the
 * repository. Subclasses set the import and table parameters, call doExecute() and read the
 * export and table parameters.
 */
public abstract class AbstractFunctionModule implements MsgIdConstants
{
    /**
     * Name of the repositories created for proxies that are given none.
     */
    private static final String REPOSITORY_NAME = "SDT";

    /**
     * Used in every exception message so that a failure names the module.
     */
    private final String name;
    private final JCO.Client client;
    /**
     * Created once per proxy and reused for every call, so import values and table rows stay set
     * from one doExecute() to the next unless cleared.
     */
    private final JCO.Function function;

    /**
     * Creates a proxy whose interface comes from a repository on the given client.
     *
     * @param name the name of the function module
     * @param client the connected JCo client
     * @throws NoSuchFunctionModuleException if the system has no such function module
     */
    protected AbstractFunctionModule(String name, JCO.Client client) throws NoSuchFunctionModuleException
    {
        // Each proxy built this way gets its own new repository on the client instead of sharing
        // one.
        this(name, client, JCO.createRepository(REPOSITORY_NAME, client));
    }

    /**
     * Creates a proxy whose interface comes from the given repository.
     *
     * @param name the name of the function module
     * @param client the connected JCo client
     * @param repository the repository to get the function module's interface from
     * @throws NoSuchFunctionModuleException if the repository has no such function module
     */
    protected AbstractFunctionModule(String name, JCO.Client client, IRepository repository)
        throws NoSuchFunctionModuleException
    {
        this.name = name;
        this.client = client;
        IFunctionTemplate template;
        // A JCo error during lookup and a missing template both become
        // NoSuchFunctionModuleException; only the first carries a cause.
        try {
            template = repository.getFunctionTemplate(name);
        } catch (JCO.Exception e) {
            throw new NoSuchFunctionModuleException(name, client.getSystemID(), e);
        }
        if (template == null) {
            throw new NoSuchFunctionModuleException(name, client.getSystemID(), null);
        }
        // Must be set before loadInterface(), since overrides of it set import values on this
        // function.
        this.function = template.getFunction();
        // Runs inside the superclass constructor, so in an override the subclass's own fields are
        // not yet initialised and still hold their default values.
        loadInterface();
    }

    /**
     * Called once the interface is fetched, for subclasses that set fixed import values. Does
     * nothing by default.
     */
    protected void loadInterface()
    {
    }

    /**
     * @return the JCo client the function module is called on
     */
    protected JCO.Client getClient()
    {
        return client;
    }

    /**
     * Resets all scalar import parameters. Table parameters keep their rows.
     */
    protected void clearImportParameterList()
    {
        // Affects only the scalar import list; rows put into table parameters by earlier calls
        // remain.
        function.getImportParameterList().clear();
    }

    /**
     * Sets an import parameter.
     *
     * @param value the value
     * @param parameter the name of the import parameter
     * @throws FunctionModuleParameterException if the parameter cannot be set
     */
    protected void setImportParameter(Object value, String parameter) throws FunctionModuleParameterException
    {
        try {
            // Any JCo failure, such as an unknown name or a value that cannot be converted,
            // becomes FunctionModuleParameterException naming the parameter and the module.
            function.getImportParameterList().setValue(value, parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * @param parameter the name of a scalar export parameter
     * @return the export parameter after doExecute()
     * @throws FunctionModuleParameterException if the function module returned no such parameter
     */
    protected JCO.Field getExportParameter(String parameter) throws FunctionModuleParameterException
    {
        try {
            // Export values are filled in only by doExecute(), so before it this returns the
            // field's initial content.
            return function.getExportParameterList().getField(parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * @param parameter the name of a structured export parameter
     * @return the export structure after doExecute()
     * @throws FunctionModuleParameterException if the function module returned no such structure
     */
    protected JCO.Structure getExportStructure(String parameter) throws FunctionModuleParameterException
    {
        try {
            return function.getExportParameterList().getStructure(parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * @param parameter the name of an export parameter of a table type
     * @return the exported table after doExecute()
     * @throws FunctionModuleParameterException if the function module returned no such table
     */
    protected JCO.Table getExportTableParameter(String parameter) throws FunctionModuleParameterException
    {
        try {
            // Looks in the export list, unlike getTableParameter, which uses the table parameter
            // list.
            return function.getExportParameterList().getTable(parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * Returns a table parameter, to fill before doExecute() or to read after it.
     *
     * @param parameter the name of the table parameter
     * @return the table
     * @throws FunctionModuleParameterException if the table parameter cannot be accessed
     */
    protected JCO.Table getTableParameter(String parameter) throws FunctionModuleParameterException
    {
        try {
            // The same table object is handed out before and after the call, so rows appended
            // before doExecute() are sent and the returned rows replace or follow them as the
            // module fills them.
            return function.getTableParameterList().getTable(parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * Replaces a table parameter by the given table.
     *
     * @param parameter the name of the table parameter
     * @param table the table to pass
     * @throws FunctionModuleParameterException if the table parameter cannot be set
     */
    protected void setTableParameter(String parameter, JCO.Table table) throws FunctionModuleParameterException
    {
        try {
            // Puts the given table in place of the one the template created, so rows added to the
            // old table through getTableParameter are no longer passed.
            function.getTableParameterList().setValue(table, parameter);
        } catch (JCO.Exception e) {
            throw new FunctionModuleParameterException(parameter, name, e);
        }
    }

    /**
     * Calls the function module in the connected system.
     *
     * @throws DiagException if the call fails (communication error or ABAP exception)
     */
    protected void doExecute() throws DiagException
    {
        try {
            // Sends the imports and tables and writes the module's exports and returned tables
            // back into the same function object.
            client.execute(function);
        } catch (JCO.Exception e) {
            // Communication errors and ABAP exceptions both end here, with the module name and the
            // system id as message arguments.
            throw new DiagException(MABAPRFC_E005, new String[] {name, client.getSystemID()}, e);
        }
    }
}
