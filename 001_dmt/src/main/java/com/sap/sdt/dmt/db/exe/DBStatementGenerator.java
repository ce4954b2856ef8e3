/*
 * Builds the list of database statements for one statement template of the platform by
 * substituting variable values into the template's statement texts.
 * generateStatementList(varHandler) reads the template id from the variable STATEMENT_TEMPLATE_ID,
 * resolves it through setTemplateId and then calls generateStatementList(). That method copies the
 * template's constant variables from the stored global handler into a fresh local handler. It then
 * either makes one pass over the template texts or one pass per row of an iterator table, adding
 * row values as extra variables. The fields template and globalVarHandler are shared state, so
 * setTemplateId and setVariableHandler must run before the no-argument generateStatementList. The
 * static generateStatement offers the same substitution for a single text outside this flow.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBAbstractService;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.db.adm.DBStatementTemplateIF;
import com.sap.sdt.dmt.db.adm.VariableReference;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAlreadyExistsException;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.util.Iterator;
import java.util.List;

public class DBStatementGenerator extends DBAbstractService implements
    DBStatementGeneratorIF, MsgIdConstants, DBExeTraceIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementGenerator.java#1 $";

    /**
     * Replace macros in the template text by the values of the given variables.
     * @param tmplText Template statement text.
     * @param varList Variable list. Contains pairs of value name and value.
     * @return Statement text, or null if the template text cannot be parsed.
     */
    public static String generateStatement(String tmplText, List varList) {
        // Each element must be a StringPair: its left part becomes the variable name and its right
        // part the value.
        LocalVariableHandlerIF vh = createVarHandler(varList);
        MacroProviderIF mh = new MacroHandler(vh);
        try {
            // A template text that cannot be parsed comes back as null instead of an exception, so
            // callers have to test the result.
            return MacroReader.substitute(tmplText, mh);
        } catch(ParserException ex) {
            return null;
        }
    }

    /**
     * Takes a fresh local handler from the VariableAdmin singleton and adds one StringVariable per
     * pair in list order. Any element that is not a StringPair fails with a ClassCastException,
     * and an empty list yields a handler without variables.
     */
    private static LocalVariableHandlerIF createVarHandler(List varList) {
        LocalVariableHandlerIF vh = VariableAdmin.getInstance()
                .getLocalVariableHandler();
        Iterator it = varList.iterator();
        while (it.hasNext()) {
            StringPair pair = (StringPair)it.next();
            vh.addVariable(new StringVariable(pair.getLeft(), pair.getRight()));
        }
        return vh;
    }

    /**
     * The base class keeps the descriptor and platform. setTemplateId later asks getPlatform() for
     * templates, so a null platform makes every template id fail.
     */
    public DBStatementGenerator(DBDescriptorIF desc, DBPlatformIF plf) {
        super(desc, plf);
        initLogger();
    }

    private void initLogger() {
        log = Settings.global.getLogger();
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * null is set first and the logger assigned by initLogger remains.
     */
    LoggerIF log = null;

    /**
     * Runs three checks in order: platform present, id known to the platform, template needed. The
     * field is assigned before the third check, so after TemplateIdNotNeededException it still
     * holds that template. An unknown id leaves it null, because getTemplateById returned null.
     */
    public void setTemplateId(String templateId)
        throws UnknownTemplateIdException, TemplateIdNotNeededException {
        if (getPlatform() == null) {
            trc.info(this.getClass(),
                     "Statement template with id {0} cannot be set, platform not specified.",
                     templateId);
            throw new UnknownTemplateIdException(11, templateId);
        }
        template = getPlatform().getTemplateById(templateId);
        if (template == null) {
            trc.info(this.getClass(),
                     "Statement template with id {0} cannot be set, unknown.",
                     templateId);
            throw new UnknownTemplateIdException(templateId);
        }
        if (!template.isNeeded()) {
            trc.info(this.getClass(),
                     "Statement template with id {0} is not neeeded.",
                     templateId);
            throw new TemplateIdNotNeededException(templateId);
        }
    }

    /**
     * This getter and the two below return fallbacks ("", false, "unknown") while no template is
     * set, so log messages can be built before or after a failed lookup.
     */
    String getStatementText() {
        if (template == null) return "";
        else return template.getStatementText();
    }

    boolean hasPasswordValue() {
        if (template == null) return false;
        else return template.hasPasswordValue();
    }

    String getTemplateId() {
        if (template == null) return "unknown";
        else return template.getTemplateId();
    }

    private DBStatementTemplateIF template = null;

    /**
     * The handler stored here is the source for the template's constants and iterator table, not
     * the handler the substitution uses.
     */
    public void setVariableHandler(LocalVariableHandlerIF _varHandler) {
        globalVarHandler = _varHandler;
    }
    private LocalVariableHandlerIF globalVarHandler = null;
    /**
     * Holds the most recently generated list and is replaced by every generation run.
     */
    private DBStatementListIF stmtList = null;

    public DBStatementListIF
        generateStatementList(LocalVariableHandlerIF     varHandler)
        throws GenerationException {
        // Stores the caller's handler first, because initVarHandlerConst and
        // generateIteratorTablePart read globalVarHandler later in the same call.
        setVariableHandler(varHandler);
        VariableIF tmplIdVar = null;
        try {
            tmplIdVar = varHandler.getVariableE("STATEMENT_TEMPLATE_ID");
        }
        catch(VariableNotFoundException ex) {
            IncompleteGenerationException igEx =
                new IncompleteGenerationException("STATEMENT_TEMPLATE_ID", ex);
            // No template id is known at this point, so the literal text "null" stands in as the
            // id in the failure.
            throw new GenerationFailedException("null", igEx);
        }
        String templateId = (String)tmplIdVar.getValue();
        try {
            setTemplateId(templateId);
        }
        catch(UnknownTemplateIdException ex) {
            throw new GenerationFailedException(templateId, ex);
        }
        catch(TemplateIdNotNeededException ex) {
            log.info(this.getClass(), ex.getMessage());
            return generateEmptyStatementList();
        }
        return generateStatementList();
    }

    /**
     * newList is needed because the builder's getList returns null until a list exists, so this
     * always returns an empty list object.
     */
    protected DBStatementListIF generateEmptyStatementList() {
        DBStatementListBuilder slBuilder = new DBStatementListBuilder();
        slBuilder.newList();
        stmtList = slBuilder.getList();
        log.info(this.getClass(), "msg.dmt.db.exe.0020");
        return stmtList;
    }

    /**
     * Substitution uses a new local handler filled only with the template's constants. On the
     * iterator path, each row gets its own copy of those constants plus the row values.
     */
    public DBStatementListIF generateStatementList()
        throws GenerationException {
        DBStatementListBuilder  slBuilder = new DBStatementListBuilder();
        LocalVariableHandlerIF  vHandler = VariableAdmin.getInstance()
            .getLocalVariableHandler();
        log.info(this.getClass(), "msg.dmt.db.exe.0019", getTemplateId());
        log.info(this.getClass(), "msg.dmt.db.exe.0000", getStatementText());
        try {
            // Every constant must resolve before any statement is generated; one missing or
            // non-String value aborts the whole template.
            initVarHandlerConst(vHandler);
        }
        catch(IncompleteGenerationException igEx) {
            log.info(this.getClass(), "msg.dmt.db.exe.0021");
            throw new GenerationFailedException(getTemplateId(), igEx);
        }
        if (template.usesIteratorTable()) {
            generateIteratorTablePart(slBuilder, vHandler);
        }
        else {
            // generate single statement
            MacroProviderIF mh = new MacroHandler(vHandler);
            generateStatement(mh, slBuilder);
        }
        // On the single-statement path the builder creates its list lazily on the first add. A
        // template without statement texts therefore yields null here, while the iterator path
        // calls newList first and always yields a list.
        stmtList = slBuilder.getList();
        log.info(this.getClass(), "msg.dmt.db.exe.0020");
        return stmtList;
    }

    /**
     * Generate statement part for iterator table.
     * @param slBuilder     Builder for the stuff that is generated
     * @param vHandler      Variable handler containing constant variables
     * @throws GenerationFailedException
     */
    private void generateIteratorTablePart(DBStatementListBuilder slBuilder,
                                           LocalVariableHandlerIF vHandler) throws GenerationFailedException{
        // The table comes from the global handler under the template's iterator table name. A
        // missing variable or a value that is not a StringTable fails with
        // IncompleteGenerationException naming that table, wrapped in GenerationFailedException.
        StringTable tables = null;
        try {
            tables = (StringTable)globalVarHandler.getVariableE(
                template.getIteratorTableName()).getValue();
        }
        catch(VariableNotFoundException vnfEx) {
            IncompleteGenerationException igEx =
                new IncompleteGenerationException(
                    template.getIteratorTableName(), vnfEx);
            log.info(this.getClass(), "msg.dmt.db.exe.0021");
            throw new GenerationFailedException(getTemplateId(), igEx);
        }
        catch(ClassCastException ccEx) {
            IncompleteGenerationException igEx =
                new IncompleteGenerationException(
                    template.getIteratorTableName(), new JavaException(ccEx));
            log.info(this.getClass(), "msg.dmt.db.exe.0021");
            throw new GenerationFailedException(getTemplateId(), igEx);
        }
        StringTable.StringRowIterator rowIt = tables.stringRowIterator();
        // Creating the list before the loop means a table with zero rows yields an empty list
        // rather than null.
        slBuilder.newList();
        int stmtInx = 0;
        while (rowIt.hasNext()) {
            // one statement per table row
            log.info(this.getClass(), "msg.dmt.db.exe.0022", "" + stmtInx);
            StringTableRowIF row = rowIt.next();
            // A fresh handler per row keeps one row's column values from leaking into the next
            // row's statements.
            LocalVariableHandlerIF vh = VariableAdmin.getInstance()
                .getLocalVariableHandler();
            // add all constants
            try {
                // The constants are copied into the row handler; a name clash while copying aborts
                // generation.
                vh.addAllE(vHandler);
            }
            catch(VariableAlreadyExistsException vnfEx) {
                log.info(this.getClass(), "msg.dmt.db.exe.0021");
                throw new GenerationFailedException(getTemplateId(), vnfEx);
            }
            Iterator it = template.iteratorVariableIterator();
            while(it.hasNext()) {
                VariableReference varRef = (VariableReference)it.next();
                // The reference's value names the table column and its name becomes the variable.
                // For example, a reference with name TAB and value TABNAME finds the index of
                // column TABNAME, and the current row's cell is stored as variable TAB. A negative
                // index means the column is absent and raises InconsistentDefinitionException.
                int inx = tables.getColumnIndex(varRef.getValue());
                if (inx < 0) {
                    // undefined variable
                    InconsistentDefinitionException idEx =
                        new InconsistentDefinitionException(
                            varRef.getValue(),
                            template.getIteratorTableName());
                    log.info(this.getClass(), "msg.dmt.db.exe.0021");
                    throw new GenerationFailedException(getTemplateId(), idEx);
                }
                vh.addVariable(new StringVariable(varRef.getName(),
                                                  row.getString(inx)));
            }
            // generate single statement
            MacroProviderIF mh = new MacroHandler(vh);
            // Each row yields as many statements as the template has statement texts. stmtInx is
            // used only for the per-row log message.
            generateStatement(mh, slBuilder);
            stmtInx++;
        }
    }

    /**
     * Check variable reference and add constant variables
     *
     * @param   vHandler        Variable handler to be set up
     * @throws  IncompleteGenerationException if reference is not resolved
     */
    private void initVarHandlerConst(LocalVariableHandlerIF vHandler) throws
        IncompleteGenerationException
    {
        VariableReference vRef = null;
        StringVariable sVar = null;
        String value = null;
        VariableReadIF var = null;

        // For each constant reference, the value of the global variable named by the reference's
        // value is stored under the reference's name. For example, a reference with name SCHEMA
        // and value DB_SCHEMA copies the global DB_SCHEMA as SCHEMA.
        Iterator it = template.constantVariableIterator();
        while (it.hasNext()) {
            vRef = (VariableReference)it.next();

            // getVariable returns null for a missing variable, as the check shows. Missing
            // variables and non-String values are both reported as IncompleteGenerationException
            // naming the referenced variable.
            var = globalVarHandler.getVariable(vRef.getValue());
            if (var == null || !(var.getValue() instanceof String)) {
                throw new IncompleteGenerationException(vRef.getValue());
            }

            value = (String)var.getValue();
            sVar = new StringVariable(vRef.getName(), value);
            vHandler.setVariable(sVar);
        }
    }
    /**
     * Generate statements from the template. Takes each statement text of the
     * template, replaces macros in the text by the values of the given macro
     * provider and adds the resulting statement to the builder.
     *
     * @param macro     Macro provider used for substitution
     * @param builder   Builder receiving the statements
     * @throws GenerationFailedException if a statement text cannot be parsed
     */
    private void generateStatement(MacroProviderIF macro,
                                   DBStatementListBuilder builder) throws
        GenerationFailedException
    {
        DBStatementIF statement = null;
        String stmtText = null;
        // With no template set, nothing is added and the builder is left as it was.
        if (template != null) {
            Iterator<String> statementsIterator = template.getStatementsIterator();
            while (statementsIterator.hasNext()) {
                stmtText = statementsIterator.next();
                try {
                    stmtText = MacroReader.substitute(stmtText, macro);
                    // The substituted text is logged only for templates without a password value,
                    // which keeps the inserted password out of the log.
                    if (!hasPasswordValue()) {
                        // only if statement hasn't password value
                        log.info(this.getClass(), "msg.dmt.db.exe.0000", stmtText);
                    }
                    // The template's password flag is passed on so that the created statement
                    // reports hasPasswordValue the same way.
                    statement = DBStatementBuilder.createStatement(stmtText,
                                                                   hasPasswordValue());
                    builder.add(statement);
                }
                catch (ParserException ex) {
                    // The first text that cannot be parsed aborts the method. Statements already
                    // added stay in the builder, but the exception means no list is returned.
                    throw new GenerationFailedException(getTemplateId(), ex);
                }
            }
        }
    }

}
