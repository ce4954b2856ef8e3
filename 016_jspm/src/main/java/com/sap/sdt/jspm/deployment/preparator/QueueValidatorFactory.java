package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerFeature;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.PropertyIF;

/**
 * Creates instance of queue validator depending on the features supported 
 * by the used deployment tool instance. 
 *
 */
public class QueueValidatorFactory implements MsgIdConstants {

    /**
     * Returns the queue deployment validator related to the currently used deployment mode.
     * The validator is chosen based on the used deployment mode and possible features that
     * are supported by the used deployment tool in this mode only.
     *  
     * <br><br>If the 'systemDown' option is set to true the current method uses the value of
     * the passed batch validation property and doesn't query this feature from the currently
     * used deployment manager instance. Otherwise the feature is queried from the deployment
     * manager and stored in the passed batch validation property.
     * 
     * @param properties instance of <code>QueuePreparatorProperties</code> 
     *         used to retrieve the necessary informations from
     * @param batchValidationProperty the batch validation property to use in the SystemDown case
     * @param systemDown <code>true</code> if the system is down and <code>false</code> else
     * @return an implementation of <code>QueueValidatorIF</code>
     * @throws DiagException target system error 
     * 
     */
    public static QueueValidatorIF getValidator(QueuePreparatorPropertiesIF properties, 
                                                PropertyIF<Boolean> batchValidationProperty,
                                                boolean systemDown) 
              throws DiagException {
        
        // Both branches below log through this logger, so getLogger() must not return null.
        LoggerIF    logger = properties.getLogger();

        QueueValidatorIF validator = null;
        boolean batchValidationSupported = false;
        
        // With the system down the deployment tool cannot be asked, so the stored property
        // decides. It must already hold a Boolean, because unboxing a null value throws
        // NullPointerException.
        if (systemDown){
          // the deployment manager can't be queried, use the stored property value
          batchValidationSupported = batchValidationProperty.get().booleanValue();
        }
        else {
          // ask the deployment tool whether batch validation is supported and remember the answer
          batchValidationSupported = 
            properties.getDeploymentTool().isFeatureSupported(DeployManagerFeature.BATCH_VALIDATION);
          // Storing the answer lets a later systemDown call reuse it. For example, the tool
          // reports true while the system is up, the property holds TRUE, and the next call with
          // systemDown true picks QueueBatchValidator.
          batchValidationProperty.set(Boolean.valueOf(batchValidationSupported));
        }
        
        // Batch support selects QueueBatchValidator; otherwise QueueDeploymentValidator is used.
        // Both are given the same properties object.
        if (batchValidationSupported) {
          logger.info(QueueValidatorFactory.class, "msg.jspm.deployment.preparator.033");
          validator = new QueueBatchValidator(properties);    
        } else {
          logger.info(QueueValidatorFactory.class, "msg.jspm.deployment.preparator.034");
          validator = new QueueDeploymentValidator(properties); 
        }
                
        // A new validator is returned on every call and is never null. It is not stored in the
        // properties.
        return validator;
    }
    
}
