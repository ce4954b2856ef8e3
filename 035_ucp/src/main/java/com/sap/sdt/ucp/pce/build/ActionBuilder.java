package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.diag.IIException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLStack;

import java.util.Iterator;

/**
 * Builds actions from the action XML. Each createAction call pushes its element on the XML stack
 * and pops it again, so the stack holds the path to the element being built. printErrorInformation
 * reports errors from that path.
 */
public class ActionBuilder extends AbstractBuilder
{
   public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionBuilder.java#1 $";


   /**
    * public static method createAction<br> (create a generic action with<br>
    * possible predecessors and successors
    * 
    * @param xElem
    * @param xStack
    * @param bCx
    * @return Action
    * @throws PceException
    * @throws IIException
    */
   public static Action createAction(XMLElementIF xElem, XMLStack xStack, BuilderContextIF bCx) throws PceException, IIException
   {
      // A null parent makes the built action a top-level action.
      return createAction(xElem, xStack, bCx, (ActionIF)null);
   }


   /**
    * public static method createAction<br> (create a generic action with<br>
    * possible predecessors and successors
    * 
    * @param xElem
    * @param xStack
    * @param bCx
    * @param parentAction
    * @return Action
    * @throws PceException
    * @throws IIException
    */
   public static Action createAction(XMLElementIF xElem, XMLStack xStack, BuilderContextIF bCx, ActionIF parentAction)
      throws PceException, IIException
   {
      // The name is read before the push, so a failing lookup leaves the stack as it was.
      String name = ActionNodeExtractor.getAttrValue(xElem, "name");
      Action action = null;

      // Sub-builders and error reports rely on this element being on top while its children are
      // handled.
      xStack.push(xElem);

      if(xElem.getName().equals(ActionDtdConstantsIF.ADTD_CONTROL_UNIT_STR)) 
      {
         //
         // create a control unit and build its contained tags
         //
         trc.info(ActionBuilder.class, "Creating ControlUnit {0} ...", name);
       
         action = new Unit(name);
         action.setParentAction(parentAction);
         
         tagDistributor(xElem, xStack, action, bCx);
         
         trc.info(ActionBuilder.class, "Finished ControlUnit {0}.", name);  
      }
      else if(xElem.getName().equals(ActionDtdConstantsIF.ADTD_MODUL_STR)) 
      {      
         //
         // create a modul with its contained tags and
         // an association to a context, if given
         
         trc.info(ActionBuilder.class, "  Creating Modul {0} ...", name);
         String ctx = null;       
         // Context is optional. Without it the module gets a null context reference.
         try { ctx = ActionNodeExtractor.getAttrValue(xElem, "context"); }
         catch(InvalidAttributeException invAttEx) { } // if the context is not given, assume null
                          
         action = new Module(name);
         action.setParentAction(parentAction);   
         action.setContextRefName(ctx);
         
         tagDistributor(xElem, xStack, action, bCx);
         
         trc.info(ActionBuilder.class, "  Finished Modul {0}.", name);
      }  
      else if(xElem.getName().equals(ActionDtdConstantsIF.ADTD_PHASE_STR)) 
      {
         //
         // phase has attributes "type", "context", "logName" and "id",
         // which has to be built, if coded
         //
         String type = ActionNodeExtractor.getAttrValue(xElem, "type");
         String ctx = null;
         try { ctx = ActionNodeExtractor.getAttrValue(xElem, "context"); }
         catch(InvalidAttributeException invAttEx) { } // if the context is not given, assume null
        
         String logName;         
         // logName is optional and defaults to the phase name. A Phase named "X" without logName
         // logs under "X".
         try { logName = ActionNodeExtractor.getAttrValue(xElem, "logName"); }
         catch (InvalidAttributeException e)
         {
            logName = name; //default value for log file name
         }
          
         // id is not caught, so a phase without it aborts the build.
         String id = ActionNodeExtractor.getAttrValue(xElem, "id");
         // phase id
         PhaseId phaseId;
         
         {
            // The phase id is registered from id and name before the Phase object exists, then
            // attached with setPhaseId.
            phaseId = PhaseId.register(id, name);
         }

         // ctx may be null here when the phase has no context.
         trc.info(ActionBuilder.class, "    Creating Phase {0} type {1} ctx {2}...", 
            new String[] { name, type, ctx } );

         Phase phase = new Phase(name);
         phase.setClassRefName(type);
         phase.setContextRefName(ctx);
         phase.setParentAction(parentAction);
         phase.setLogName(logName);
         phase.setPhaseId(phaseId);
         
         action = phase;
         
         tagDistributor(xElem, xStack, action, bCx);  
         // finishSetup runs only for phases, and only after all sub-tags have been applied.
         action.finishSetup();
         trc.info(ActionBuilder.class, "    Finished Phase {0} type {1}.", name, type);
      }  
      else // unknown tag is an error
      {
         // The error is printed while the unknown element is still on top. The pop comes before
         // peek, so the exception names the enclosing element.
         printErrorInformation(xStack, bCx);
         xStack.pop();
         trc.error(ActionBuilder.class, "      Unknown tag {0}", name);      

         throw new IllegalTagException(xElem.getName(), xStack.peek().getName());
      }
      xStack.pop();
      
      return action;
   }

  
   /**
    * private static method tagDistributor<br> 
    * (call routines for the actual sub element, 
    * push/pop the xml stack for unknown tags)
    * 
    * @param xElem (element, which is under construction)
    * @param xStack (xml stack)
    * @param action (sub elements belongs to this action,
    *                in case of CompositeActions the actual list 
    *                of sub-actions is needed -> so the type of 
    *                action is an Action here)
    * @param bCx (builder context) 
    * @throws PceException
    * @throws IIException
    */
   private static void tagDistributor(XMLElementIF xElem, XMLStack xStack, Action action, BuilderContextIF bCx)
      throws PceException, IIException
   {         
      // Sub-elements are handled in document order. Predecessor, Variable and Parameter tags
      // accumulate. A repeated singular tag (Description, Priority, Version) calls its setter
      // again.
      XMLElementIF subElem = null;
      int subElemType = -1;
      
      Iterator it = xElem.getSubElements();
      while (it.hasNext()) 
      {  
         subElem = (XMLElementIF)it.next();
         // Names without an id handled below reach the default branch.
         subElemType = DtdC.m.getID(subElem.getName());
         trc.debug(ActionBuilder.class, "      Handle tag {0}", subElem.getName());
         
         switch(subElemType)
         {
            case ActionDtdConstantsIF.ADTD_DESCRIPTION :            
               action.setDescription(subElem.getContentTrimmed());             
               break;
                   
            case ActionDtdConstantsIF.ADTD_MODUL_REFERENCE_LIST :
               handleModulReferenceListTag(subElem, xStack, action, bCx);
               break;
            
            case ActionDtdConstantsIF.ADTD_MODUL_LIST :   
               handleModulListTag(subElem, xStack, action, bCx);
               break;
                     
            case ActionDtdConstantsIF.ADTD_PHASE_LIST :   
               handlePhaseListTag(subElem, xStack, action, bCx);
               break;
            
            case ActionDtdConstantsIF.ADTD_PREDECESSOR :
               action.addPredName(subElem.getContentTrimmed());
               break;     
            // The three documentation tags share one docu parameter object on the action.
            case ActionDtdConstantsIF.ADTD_USERACTION :   
            case ActionDtdConstantsIF.ADTD_DURATION :   
            case ActionDtdConstantsIF.ADTD_LISTOFLOGS :   
               handleDocuTag(subElemType, subElem, action); 
               break;   
            
            case ActionDtdConstantsIF.ADTD_OPTION :   
               handleOptionsTag(subElem, xStack, action, bCx); 
               break;   
               
            case ActionDtdConstantsIF.ADTD_VARIABLE :   
            case ActionDtdConstantsIF.ADTD_PRIORITY :   
            case ActionDtdConstantsIF.ADTD_PARAMETER :
            case ActionDtdConstantsIF.ADTD_VERSION :   
            case ActionDtdConstantsIF.ADTD_REQUIREMENTS :
               handleTagForExtraction(subElemType, subElem, xElem, xStack, action, bCx);
               break;   
               
            // Unknown or unhandled tags, including Checksum, are reported and skipped, not thrown.
            // The push and pop leave the stack unchanged, and the loop goes on.
            default :
               xStack.push(subElem); // push subelement for error handling
               printErrorInformation(xStack, bCx);
               trc.debug(ActionBuilder.class, "      Unknown tag {0}", subElem.getName());
               xStack.pop();
               break;
         }      
      } // end_while
   } // end_method tagDistributor()
  

   /**
    * private static method handleDocuTag()<br> 
    * (set the attributes of the phase docu parameters object)
    * 
    * @param subElemType
    * @param subElem
    * @param action
    * @throws PceException
    */
   private static void handleDocuTag(int subElemType, XMLElementIF subElem, Action action) throws PceException
   {
      // Docu parameters are created on first use. Existing ones of another type are replaced by a
      // fresh PhaseDocuParameters.
      PhaseDocuParameters docuParams = null;
   
      try
         { docuParams = (PhaseDocuParameters)action.getDocuParameters();}
      catch (ClassCastException ex)
         { docuParams = null; }
   
      if(docuParams == null)
      {
         docuParams = new PhaseDocuParameters();
         action.setDocuParameters(docuParams);
      }
      
      switch (subElemType)
      {
         case ActionDtdConstantsIF.ADTD_USERACTION :
            docuParams.setUserAction(subElem.getContentTrimmed());
            break;
            
         case ActionDtdConstantsIF.ADTD_DURATION :
            docuParams.setExpectedDuration(subElem.getContentTrimmed());
            break;
            
         case ActionDtdConstantsIF.ADTD_LISTOFLOGS :
            docuParams.setListOfLogs(subElem.getContentTrimmed());
            break;
      }
   }
   
   
   /**
    * private static method handleTagForExtraction<br> 
    * (extract or skip the information for the following actual tags:<br>
    * VARIABLE, PRIORITY, PARAMETER, VERSION and REQUIREMENTS)
    * 
    * @param subElemType (type of extracted tag)
    * @param subElem (element, which contains the tag information)
    * @param xElem
    * @param xStack
    * @param action (sub elements belongs to this action,
    *                in case of CompositeActions the actual list 
    *                of sub-actions is needed -> so the type of 
    *                action is an Action here)
    * @param bCx (builder context) 
    * @throws PceException
    */
   private static void handleTagForExtraction(int subElemType, XMLElementIF subElem,
                                              XMLElementIF xElem, XMLStack xStack, 
                                              Action action, BuilderContextIF bCx) throws PceException
   {
      // Malformed content shows up as an XMLException and becomes an InvalidTagException naming
      // the child and its parent.
      try 
      {
         switch(subElemType)
         {
             case ActionDtdConstantsIF.ADTD_VARIABLE :        
                action.addVariable(ActionNodeExtractor.createVariable(subElem));
                break;
               
            case ActionDtdConstantsIF.ADTD_PRIORITY :
               action.setPriority(ActionNodeExtractor.createPriority(subElem));
               break;
               
            case ActionDtdConstantsIF.ADTD_PARAMETER :
               action.addParameter(ActionNodeExtractor.createParameter(subElem));
               break;
               
            case ActionDtdConstantsIF.ADTD_VERSION :
               action.setVersion(ActionNodeExtractor.createVersion(subElem));
               break;
               
            case ActionDtdConstantsIF.ADTD_REQUIREMENTS :
               // Requirements is accepted but ignored.
               trc.debug(ActionBuilder.class, "      Tag {0} unused", subElem.getName());      
               break; 
         }       
         
      } 
      catch (XMLException ex) 
      {
         PceException pex = new InvalidTagException(subElem.getName(), xElem.getName());               
         pex.addChild(ex);
   
         // Outside validation mode the first bad tag stops the build. In validation mode it is
         // reported and skipped, so later tags are still checked.
         if (!bCx.isValidationMode())
         {
            throw pex;
         } 
         else
         {
            xStack.push(subElem);
            printErrorInformation(xStack, bCx);
            trc.debug(ActionBuilder.class, "      Tag {0}: child {1} is invalid", 
                      xElem.getName(), subElem.getName());
            xStack.pop();
         }
      }
   }
   
   
   /**
    * private static method handleModulListTag<br> 
    * (build the action list and connect it with
    * the current composite action instance)
    *
    * @param xElem (actual 'ModulList' element)
    * @param xStack (xml stack)
    * @param action (current action instance, has to be of type CompositeAction)
    * @param bCx (builder context)
    * @throws PceException
    * @throws IIException
    */
   private static void handleModulListTag(XMLElementIF xElem, XMLStack xStack,
                                          Action action, BuilderContextIF bCx) throws PceException, IIException
   {
      // Tags with another name are ignored silently. A list under an action that is not composite
      // throws.
      if(!xElem.getName().equals(ActionDtdConstantsIF.ADTD_MODUL_LIST_STR))
      {
         return;
      }
   
      if(!(action instanceof CompositeAction))
      {
         throw new IIException("ActionBuilder", "handleModulListTag", "(action not instanceof CompositeAction)");
      }
   
      CompositeAction ca = (CompositeAction)action;
   
      ActionList al = ActionListBuilder.createActionList(xElem, xStack, bCx, action);
   
      // Both ModulList and PhaseList go through setActionList. An action with both gets the call
      // twice, PhaseList or ModulList in document order.
      ca.setActionList(al);
   
   }

   
   /**
    * private static method handleModulReferenceListTag<br> 
    * (build the action list and connect it with
    * the current composite action instance)
    * 
    * @param xElem (actual 'ModulReferenceList' element)
    * @param xStack (xml stack)
    * @param action (current action instance, has to be of type CompositeAction)
    * @param bCx (builder context)
    * @throws PceException
    * @throws IIException
    */
   private static void handleModulReferenceListTag(XMLElementIF xElem, XMLStack xStack,
                                                   Action action, BuilderContextIF bCx) throws PceException, IIException
   {
      if(!xElem.getName().equals(ActionDtdConstantsIF.ADTD_MODUL_REFERENCE_LIST_STR))
      {
         return;
      }
   
      if(!(action instanceof CompositeAction))
      {
         throw new IIException("ActionBuilder", "handleModulReferenceListTag", "(action not instanceof CompositeAction)");
      }
   
      CompositeAction ca = (CompositeAction)action;
   
      ActionList al = ActionListBuilder.createActionReferenceList(xElem, xStack, bCx, action);
   
      // Reference lists are stored apart from the action list, so both can be present.
      ca.setActionReferenceList(al);
   }
   
   
   /**
    * private static method handlePhaseListTag<br> 
    * (build the action list and connect it with
    * the current composite action instance)
    * 
    * @param xElem (actual 'PhaseList' element)
    * @param xStack (xml stack)
    * @param action (current action instance, has to be of type CompositeAction)
    * @param bCx (builder context)
    * @throws PceException
    * @throws IIException
    */
   private static void handlePhaseListTag(XMLElementIF xElem, XMLStack xStack, 
                                          Action action, BuilderContextIF bCx) throws PceException, IIException
   {      
      if(!xElem.getName().equals(ActionDtdConstantsIF.ADTD_PHASE_LIST_STR))
      {
         return;
      }
   
      if(!(action instanceof CompositeAction))
      {
         throw new IIException("ActionBuilder", "handlePhaseListTag", "(action not instanceof CompositeAction)");
      }
   
      CompositeAction ca = (CompositeAction)action;
   
      ActionList al = ActionListBuilder.createActionList(xElem, xStack, bCx, action);
   
      ca.setActionList(al);
   }
   
   
   /**
    * private static method handleOptionsTag<br> 
    * (this method prepares the options list. 
    * The tag name 'Option' is checked to exclude
    * other tags, which contains the word 'Option'
    * as a part of the name 
    *
    * @param xElem
    * @param xStack (xml stack)
    * @param action (current action instance)
    * @param bCx (builder context)
    * @throws InvalidAttributeException
    */
   private static void handleOptionsTag(XMLElementIF xElem, XMLStack xStack, 
                                        Action action, BuilderContextIF bCx) throws InvalidAttributeException
   {      
      // Exact match on "Option" keeps other tags whose names contain that word out.
      if(!xElem.getName().equals(ActionDtdConstantsIF.ADTD_OPTION_STR))
      {
         return;
      }
   
      action.setOptions(new ActionOptionList(xElem));
   }
}
