/*
 * Builds the persistence objects for a working directory. One method gives an XML-file adapter for
 * a named data model, and the other gets a variable handler through the variable framework and
 * turns framework failures into DataModelException.
 */
package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableFactoryProperties;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;

/**
 * Description: A Factory for getting the corresponding adapter from a data model file
 */
public class PersistenceAdapterFactory implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/PersistenceAdapterFactory.java#1 $";

    /**
     * These fields are not final, so changing them changes every later file name; with the
     * defaults a model named setup maps to setupDataModel.xml.
     */
    public static String VAR_HANDLER_NAME_SUFFIX = "DataModel";
    
    public static String VAR_HANDLER_EXTENSION = ".xml";
    
    public static PersistenceAdapterIF createPersistenceAdapter(String workDirectory, String name) throws DataModelException
    {
        // The file name is the model name followed by the suffix and the extension, and the file
        // sits inside workDirectory; the adapter returned is an XmlElementHandlerAdapter over that
        // file.
        return new XmlElementHandlerAdapter(new SdtFile(workDirectory, name +VAR_HANDLER_NAME_SUFFIX+VAR_HANDLER_EXTENSION));
        
    }
    
    
    /**
     * Create a variable handler
     * @param handlerName handler name
     *
     * @return variable handler
     */
    public static VariableHandlerIF createVarHandler(String workDir, String handlerName)
            throws DataModelException
    {
        VariableFactoryProperties varProps = new VariableFactoryProperties();
        // The variable framework gets workDir as its root directory before the handler is
        // requested.
        varProps.setRootDirectory(workDir);
        VariableAdminIF variableFactory = VariableAdmin.getInstance(varProps);
        VariableHandlerIF variableHandler = null;

        try
        {
            variableHandler = variableFactory.getVariableHandlerE(handlerName);
        } catch (VariableHandlerException e)
        {
            // Callers see framework failures only as a DataModelException with the
            // handler-construction message ID and the original cause.
            throw new DataModelException(ERROR_CONSTRUCTING_VARIABLE_HANDLER, e);
        }
        return variableHandler;
    }

}
