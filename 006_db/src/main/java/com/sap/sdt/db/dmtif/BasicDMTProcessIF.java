package com.sap.sdt.db.dmtif;

import com.sap.sdt.db.dmtif.vh.OperationNotRequiredException;
import com.sap.sdt.db.dmtif.vh.VHGenerationException;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * Interface for the declaration of methods of an 'DMT-Process'.
 * A DMT-Process generates a variable handler xml file, then executes the data migration tool with
 * the template id as parameter.
 * The process can be overwritten to proceed the user callbacks for data migration, which is
 * specific to a variable handler template.
 */
public interface BasicDMTProcessIF extends PhaseLoggingEnabledIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/BasicDMTProcessIF.java#1 $";

  /**
   * The 'execute' procedure of this process requires a template id to
   * generate the xml variable handler file. That file will be used as a parameter
   * to the datamigration tool call.
   * @param templateId id/name of the template to be used
   * @throws OperationNotRequiredException OperationNotRequiredException may not be an error if
   * the processed operation may be obsolete, e.g. adding a database table which already exists in the database.
   * @throws VHGenerationException In case of a general error during generation
   * @throws DMTProcessException In case of an exception thrown during the DMT execution.
   */
  public void execute(final String templateId)
      throws OperationNotRequiredException, VHGenerationException, DMTProcessException;

  /**
   * The 'execute' procedure of this process requires a template id to
   * generate the xml variable handler file. That file will be used as a parameter
   * to the DMT call.
   * The execute procedure needs a table list to fill the xml variable
   * handler file.
   * @param templateId id/name of the template to be used
   * @param tableList list of table instances to be used
   * @throws OperationNotRequiredException OperationNotRequiredException may not be an error if
   * the processed operation may be obsolete, e.g. adding a database table which already exists in the database.
   * @throws VHGenerationException In case of a general error during generation
   * @throws DMTProcessException In case of an exception thrown during the DMT execution.
   */
  public void execute(final String templateId,
                      final TableListIF tableList)
      throws OperationNotRequiredException, VHGenerationException, DMTProcessException;

  /**
   * The 'execute' procedure of this process requires a template id to
   * generate the xml variable handler file. That file will be used as a parameter
   * to the datamigration tool call.
   * The execute procedure needs a query list to fill the xml variable
   * handler file.
   * The template id used is "SELECT".
   * @param queryList list of queries to be used
   * @throws OperationNotRequiredException OperationNotRequiredException may not be an error if
   * the processed operation may be obsolete, e.g. adding a database table which already exists in the database.
   * @throws VHGenerationException In case of a general error during generation
   * @throws DMTProcessException In case of an exception thrown during the DMT execution.
   */
  public void execute(final QueryListIF queryList)
      throws OperationNotRequiredException, VHGenerationException, DMTProcessException;

  /**
   * This is the form the other three overloads delegate to. Implementations must accept null for
   * tableList, queryList or both, because the shorter overloads pass null for the lists they lack.
   * Both lists go to the variable handler generator before the tool runs. In BasicDMTProcess, the
   * template id also selects the DMT command. OperationNotRequiredException means the work needs
   * no doing, for example a table that already exists, so callers may treat it as success.
   */
  public void execute(final String templateId,
                      final TableListIF tableList,
                      final QueryListIF queryList)
      throws OperationNotRequiredException, VHGenerationException, DMTProcessException;
}
