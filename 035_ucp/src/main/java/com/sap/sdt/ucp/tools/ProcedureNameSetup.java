/*
 * Decides from a boolean variable whether the run is an upgrade or an update, and resolves the
 * matching display wording and search terms once, at construction. Instances are cached in two
 * separate ways: the no-argument getInstance keeps one object bound to the JUP.J2EE handler, while
 * getInstance(handler) keeps one object per handler namespace. The constructor fixes all fields,
 * and the getters after that only read them. setInDataModel and setInVarHandler copy the six
 * wording strings into a data model's root element or into variables.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.MessageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcedureNameSetup implements MsgIdConstants
	{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/ProcedureNameSetup.java#1 $";
	
	/**
	 * Variable path whose true value marks the run as an update.
	 */
	private static final String EHPINSTALLER = "/J2EE/EHPInstaller";
	
	public static final int    UPGRADE = 0;
	public static final int    UPDATE = 1;
	public static final int    INSTALL = 2;

  private VariableHandlerIF  handler            = null;
  /**
   * Holds -1 until determineProcedureType sets it, and stays -1 when there is no handler.
   */
  private int                procedureType      = -1;
  private String             procedureName      = "";
  private String             procedureFullName  = "";
  private String             procedureGuide     = "";
  private String             procedureNoun      = "";
  private String             procedureVerb      = "";
  private String             procedureAdjective = "";
  /**
   * Search terms for the procedure; empty for any type other than UPGRADE or UPDATE.
   */
  private List<String>       keyTerms;
  
  private static ProcedureNameSetup instance = null;
  /**
   * Keyed by the handler's namespace string, so two handlers with equal namespaces share one
   * instance.
   */
  private static Map<String, ProcedureNameSetup> instances = new HashMap<String, ProcedureNameSetup>();
  
  private ProcedureNameSetup(VariableHandlerIF  handler)
    {
    this.handler = handler;
    // Must run first, because both later steps switch on procedureType.
    determineProcedureType();
    setProcedureNames();
    setKeyTerms();
    }

  public static ProcedureNameSetup getInstance()
    {
    if(instance == null)
      {
      // If no handler is registered under this name, the result is null and the instance keeps
      // type -1, empty wording and no key terms.
      VariableHandlerIF  handler = VariableAdmin.getInstance().getVariableHandler("JUP.J2EE");
      instance = new ProcedureNameSetup(handler);
      }
    return instance;
    }

  public static ProcedureNameSetup getInstance(VariableHandlerIF  handler)
    {
    // The handler must not be null, since its namespace is read before anything else.
    String key = handler.getNameSpace().toString();

    // A later call with the same namespace returns the first instance, even if a different handler
    // object is passed.
    if(instances.get(key) == null)
      {
      instances.put(key, new ProcedureNameSetup(handler));
      }
    return instances.get(key);
    }

  public int getProcedureType()
    {
    return procedureType;
    }

  public String getProcedureName()
    {
    return procedureName;
    }

  public String getProcedureFullName()
    {
    return procedureFullName;
    }

  public String getProcedureGuide()
    {
    return procedureGuide;
    }

  public String getProcedureNoun()
    {
    return procedureNoun;
    }

  public String getProcedureVerb()
    {
    return procedureVerb;
    }

  public String getProcedureAdjective()
    {
    return procedureAdjective;
    }

  public List<String> getKeyTerms()
    {
    return keyTerms;
    }

  private void determineProcedureType()
    {
    if(handler != null)
      {
      // The cast expects the variable, when present, to be a BooleanVariable.
      BooleanVariable var = (BooleanVariable) handler.getVariable(EHPINSTALLER);
      // A missing or false flag means UPGRADE (0) and a true flag means UPDATE (1); a true flag,
      // for example, leads setProcedureNames to keys E020 to E025.
      procedureType = var!=null && var.isTrue()  ? UPDATE : UPGRADE;  
      }
    }

  private void setProcedureNames()
    {
    // Each branch fetches the short text of six message keys. The default case, reached for -1,
    // leaves all six fields as empty strings.
    switch(procedureType)
      {
      case UPGRADE:
          procedureName      = MessageProvider.getMessageText(UPGRADE_PROCEDURE_NAME).getShort();
          procedureFullName  = MessageProvider.getMessageText(UPGRADE_PROCEDURE_FULL_NAME).getShort();
          procedureGuide     = MessageProvider.getMessageText(UPGRADE_GUIDE_NAME).getShort();
          procedureNoun      = MessageProvider.getMessageText(UPGRADE_NOUN).getShort();
          procedureVerb      = MessageProvider.getMessageText(UPGRADE_VERB).getShort();
          procedureAdjective = MessageProvider.getMessageText(UPGRADE_ADJECTIVE).getShort();
          break;
      case UPDATE:
          procedureName      = MessageProvider.getMessageText(UPDATE_PROCEDURE_NAME).getShort();
          procedureFullName  = MessageProvider.getMessageText(UPDATE_PROCEDURE_FULL_NAME).getShort();
          procedureGuide     = MessageProvider.getMessageText(UPDATE_GUIDE_NAME).getShort();
          procedureNoun      = MessageProvider.getMessageText(UPDATE_NOUN).getShort();
          procedureVerb      = MessageProvider.getMessageText(UPDATE_VERB).getShort();
          procedureAdjective = MessageProvider.getMessageText(UPDATE_ADJECTIVE).getShort();
          break;
      case INSTALL:
          procedureName      = MessageProvider.getMessageText(INSTALL_PROCEDURE_NAME).getShort();
          procedureFullName  = MessageProvider.getMessageText(INSTALL_PROCEDURE_FULL_NAME).getShort();
          procedureGuide     = MessageProvider.getMessageText(INSTALL_GUIDE_NAME).getShort();
          procedureNoun      = MessageProvider.getMessageText(INSTALL_NOUN).getShort();
          procedureVerb      = MessageProvider.getMessageText(INSTALL_VERB).getShort();
          procedureAdjective = MessageProvider.getMessageText(INSTALL_ADJECTIVE).getShort();
          break;
      default:
      	  break;
      }
    }

  private void setKeyTerms()
    {
    // A new list is always created, so getKeyTerms never returns null after construction.
    keyTerms = new ArrayList<String>();
    // Only the UPGRADE and UPDATE branches add terms, three each; any other type leaves the list
    // empty.
    switch(procedureType)
      {
      case UPGRADE:
          keyTerms.add("NetWeaver Upgrade");
          keyTerms.add("SAPJup");
          keyTerms.add("Java Upgrade");
          break;
      case UPDATE:
          keyTerms.add("NetWeaver Enhancement Package Update");
          keyTerms.add("Software Update Manager");
          keyTerms.add("Java Enhancement Package Update");
          break;
      default:
          break;
      }
    }

  /**
   * Writes the six strings to the root element in a fixed order. An exception from any call leaves
   * the fields after it unset.
   */
  public void  setInDataModel(JumpDataModelIF dataModel) throws DataModelException
    {
    dataModel.getRootJumpElement().setProcedureName(procedureName);
    dataModel.getRootJumpElement().setProcedureFullName(procedureFullName);
    dataModel.getRootJumpElement().setProcedureGuide(procedureGuide);
    dataModel.getRootJumpElement().setProcedureNoun(procedureNoun);
    dataModel.getRootJumpElement().setProcedureVerb(procedureVerb);
    dataModel.getRootJumpElement().setProcedureAdjective(procedureAdjective);
    }
  
  public void  setInVarHandler(LocalVariableHandlerIF varHandler)
    {
    // Each value becomes a StringVariable at a root path named after its field; procedureVerb, for
    // example, goes under /ProcedureVerb.
    varHandler.setVariable(new StringVariable("/ProcedureName", procedureName));
    varHandler.setVariable(new StringVariable("/ProcedureFullName", procedureFullName));
    varHandler.setVariable(new StringVariable("/ProcedureGuide", procedureGuide));
    varHandler.setVariable(new StringVariable("/ProcedureNoun", procedureNoun));
    varHandler.setVariable(new StringVariable("/ProcedureVerb", procedureVerb));
    varHandler.setVariable(new StringVariable("/ProcedureAdjective", procedureAdjective));
    }
  
  }
