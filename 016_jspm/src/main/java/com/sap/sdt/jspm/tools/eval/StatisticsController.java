package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmSessionInformationIF;
import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for controlling the statistics step group building. Provides access to the statistics step groups and steps. 
 */
public class StatisticsController {
  public static final String GROUP_NAME_HANDSHAKE  = "HandshakeRequest";
  public static final String STEP_HANDSHAKE        = "Handshake";
  
  public static final String GROUP_NAME_LOGIN      = "LoginRequest";
  public static final String STEP_LOGIN            = "Login";
    
  public static final String GROUP_NAME_CREATE     = "CreateQueueRequest";
  public static final String STEP_CREATE           = "CreateQueue";
    
  public static final String GROUP_NAME_CHECK      = "CheckQueueRequest";
  public static final String STEP_CHECK            = "CheckQueue";
    
  public static final String GROUP_NAME_EXECUTE    = "ExecuteRequest";
  public static final String STEP_EXECUTE          = "Execute";
    
  public static final String GROUP_NAME_DELETE     = "DeleteQueueRequest";
  public static final String STEP_DELETE           = "DeleteQueue";
    
  public static final String GROUP_NAME_GET_QUEUE_ID = "GetQueueIDRequest";
  public static final String STEP_QUEUE_ID         = "QueueID";
    
  public static final String GROUP_NAME_GET_PRODUCT = "GetProductDescRequest";
  public static final String STEP_PRODUCT          = "GetProductDesc";
    
  public static final String STEP_UNKNOWN          = "UnknownRequest";
  
  public static final String GROUP_NAME_DETECT_SYSTEM     = "DetectSystem";
  public static final String STEP_PARAMETERS          = "DetectSystemParameters";
  public static final String STEP_COMPONENTS          = "DetectSystemComponents";
   
  /**
   * Both maps are static, so all controllers share them; each prepareRecording call replaces the
   * entries under the same names with the new groups and steps.
   */
  private static Map<String, StepGroup> nameToGroupMap = new HashMap<String, StepGroup>();
  private static Map<String, Step> nameToStepMap = new HashMap<String, Step>();
  
  /** verfies whether the recording can be finalized, that is, all steps have run **/
  private boolean canFinalizeRecording = false;
  
  /** The jspm evaluation actuating object */
  private JspmEvaluationIF jspmEvaluation;
  
  /** The current jspm session info object */
  private JspmSessionInformationIF jspmSessionInformation;

  /**
   * @return canFinalizeRecording
   */
  public boolean isCanFinalizeRecording() {
      return canFinalizeRecording;
  }
  
  /**
   * @param canFinalizeRecording can finalize recording
   */
  public void setCanFinalizeRecording(boolean canFinalizeRecording) {
      this.canFinalizeRecording = canFinalizeRecording;
  }
  
   /**
    * Adds StepGroups and Steps to the last use case
    * @param parentAction JUMPwait action
    * @throws PceListException 
    */
    public void prepareRecording(UseCaseUnit parentAction) throws PceListException
  {
      // Groups are added to the use case in this order, each with one step; only DetectSystem gets
      // two.
      try
      {
         //adds the first step group tree
         StepGroup handshakeGroup = addGroup(parentAction, GROUP_NAME_HANDSHAKE);
         addStep(handshakeGroup, STEP_HANDSHAKE);
      
         //adds the second step group tree
         StepGroup loginGroup = addGroup(parentAction, GROUP_NAME_LOGIN);
         addStep(loginGroup, STEP_LOGIN);
      
         //adds the third step group tree
         StepGroup createGroup = addGroup(parentAction, GROUP_NAME_CREATE);
         addStep(createGroup, STEP_CREATE);
      
         //adds the fourth step group tree
         StepGroup checkGroup = addGroup(parentAction, GROUP_NAME_CHECK);
         addStep(checkGroup, STEP_CHECK);
      
         //adds the fifth step group tree
         StepGroup executeGroup = addGroup(parentAction, GROUP_NAME_EXECUTE);
         addStep(executeGroup, STEP_EXECUTE);
      
         //adds the sixth step group tree
         StepGroup deleteQueueGroup = addGroup(parentAction, GROUP_NAME_DELETE);
    	 addStep(deleteQueueGroup, STEP_DELETE);
      
    	 StepGroup getQueueIDGroup = addGroup(parentAction, GROUP_NAME_GET_QUEUE_ID);
    	 addStep(getQueueIDGroup, STEP_QUEUE_ID);
      
    	 StepGroup getProductDescGroup = addGroup(parentAction, GROUP_NAME_GET_PRODUCT);
    	 addStep(getProductDescGroup, STEP_PRODUCT);
    	 
    	 StepGroup detectSystem = addGroup(parentAction, GROUP_NAME_DETECT_SYSTEM);
    	 addStep(detectSystem, STEP_PARAMETERS);
    	 addStep(detectSystem, STEP_COMPONENTS);
      }
      catch(PceListException e)
      {
        // On rethrow, the groups and steps added so far stay attached to parentAction and
        // registered in the maps.
        throw e;
      }
  }
  
  private StepGroup addGroup(UseCaseUnit parentAction, String groupName) throws PceListException
  {
        StepGroup group = new StepGroup(groupName);
        
        // The group is attached before it is registered, so a PceListException from addStepGroup
        // leaves the map unchanged.
        parentAction.addStepGroup(group);
        
        nameToGroupMap.put(groupName, group);
        
        return group;
  }
      
  private void addStep(StepGroup group, String stepName) throws PceListException
  {
      Step step = new Step(stepName);
      
      // The step is attached before it is registered, so a PceListException from addStep leaves
      // the map unchanged.
      group.addStep(step);
      
      nameToStepMap.put(stepName, step);
  }
  
  /**
   * Provides access to the steps. Returns the step with the specified name if found
   * otherwise returns the UnknownRequest step. Minor error recovery.
   * @param name name of the step
   * @return step with the specified name if found otherwise UnknownRequest step
   */
  public Step getStep(String name)
  {
	  Step step = nameToStepMap.get(name);
     
      // The fallback is a fresh step on every call, belonging to no group and not registered, so
      // two lookups of an unknown name return different objects.
      if (step == null)
          step = new Step(STEP_UNKNOWN);
     
      return step;
  }
  
  /**
   * Provides access to the step groups. Returns the group with the specified name if found
   * otherwise returns the UnknownRequest group. Minor error recovery.
   * @param name name of the group
   * @return group with the specified name if found otherwise UnknownRequest group
   */
  public StepGroup getStepGroup(String name)
  {
	  StepGroup stepGroup = nameToGroupMap.get(name);
     
      // The fallback group is fresh on every call and is not attached to any use case.
      if (stepGroup == null)
    	  stepGroup = new StepGroup(STEP_UNKNOWN);
     
      return stepGroup;
  }
  
  public JspmEvaluationIF getJspmEvaluation()
  {
      return this.jspmEvaluation;
  }
  
  public void setJspmEvaluation(JspmEvaluationIF jspmEvaluation)
  {
      this.jspmEvaluation = jspmEvaluation;
  }
  
  public JspmSessionInformationIF getJspmSessionInformation()
  {
	  return jspmSessionInformation;
  }
  
  public void setJspmSessionInformation(JspmSessionInformationIF _jspmSessionInformation)
  {
	  this.jspmSessionInformation = _jspmSessionInformation;
  }
  
  /**
   * Creates the evaluation XML File for the last known queue
   */
   public void createEvaluationXmlFile()
   {
      JspmCoreApiFactory coreApi = JspmCoreApiFactory.getInstance();
      DeploymentFacadeIF facade = coreApi.getDeploymentFacade();
      // An uninitialized facade or a missing last queue makes this method a no-op.
      DeploymentQueueIF queue = facade.isInitialized() ? facade.findLastQueue() : null;
    
      if (queue != null)
      {
         // The returned file is discarded; failures are only logged by the evaluation.
         jspmEvaluation.createEvaluationXmlFile(queue);
      }
   }
   
  /**
   * Creates the evaluation XML File for the specified queue
   * @param queue the queue to be evaluated
   */
  public File createEvaluationXmlFile(DeploymentQueueIF queue)
  {
      // A null queue returns null without calling the evaluation.
      if (queue != null)
      {
	      return this.jspmEvaluation.createEvaluationXmlFile(queue);
      }
      else
    	  return null;
  }
  
  /**
   * Creates the evaluation XML for the last known queue
   */
   public XMLElementIF createEvaluationXml()
   {
      JspmCoreApiFactory coreApi = JspmCoreApiFactory.getInstance();
      DeploymentFacadeIF facade = coreApi.getDeploymentFacade();
      // Unlike createEvaluationXmlFile(), this passes a missing queue on as null.
      DeploymentQueueIF queue = facade.isInitialized() ? facade.findLastQueue() : null;
     
      return jspmEvaluation.createEvaluationXml(queue);
   }
   
  /**
   * Creates the evaluation XML for the specified queue
   * @param queue the queue to be evaluated
   */
   public XMLElementIF createEvaluationXml(DeploymentQueueIF queue)
   {
	      // setJspmEvaluation must have been called first, since the field starts as null.
	      return this.jspmEvaluation.createEvaluationXml(queue);
   }
}
