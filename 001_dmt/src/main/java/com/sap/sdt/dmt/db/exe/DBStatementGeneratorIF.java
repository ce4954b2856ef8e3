package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Contract for turning a statement template plus variable values into a statement list.
 * DiagException is declared here, while DBStatementGenerator narrows it to GenerationException.
 */
public interface DBStatementGeneratorIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementGeneratorIF.java#1 $";


    /**
     * Set the template that is used for statement generation.
     * @param templateId        Id of the template that is used.
     * @throws UnknownTemplateIdException if the provided id is not defined
     * @throws TemplateIdNotNeededException if the template is not needed
     */
    public void setTemplateId(String templateId) throws
        UnknownTemplateIdException, TemplateIdNotNeededException;

    /**
     * Set the variable handler. The variable handler contains
     * values that are used to replace macros in statement templates.
     * @param _varHandler   Variable handler.
     */
    public void setVariableHandler(LocalVariableHandlerIF _varHandler);

    /**
     * Generate statement list. Needed values must be defined by variables
     * of the given variable handler, including the id of the template.
     *
     * @param varHandler    Variable definition handler
     * @return The generated list of statements
     * @throws GenerationException if generation is not successful
     */
    public DBStatementListIF generateStatementList(LocalVariableHandlerIF
                                                   varHandler) throws
        DiagException;

    /**
     * Create statement list for the current template. Uses the
     * variable handler to replace macros in the template text.
     * If undefined macros are found generation is not successful.
     * @return The generated list of statements
     * @throws GenerationException if generation is not successful
     */
    public DBStatementListIF generateStatementList() throws DiagException;

}
