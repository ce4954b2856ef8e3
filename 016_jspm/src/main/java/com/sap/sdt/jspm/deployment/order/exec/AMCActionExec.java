package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoException;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceManager;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceManagerIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterException;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterProperties;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

import java.util.List;
import java.util.regex.Pattern;

/**
 *  The AMCActionExec is a action executor for Migration Checker actions from the Deployment Order.
 */
public class AMCActionExec extends AbstractActionExec implements DeploymentOrderExecConstants
{
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/AMCActionExec.java#1 $";
    private J2EEDataModelIF dataModel = null;
    private JumpDataModelIF jumpDM = null;
    private FileSystemIF fs = null;
    
    /** Creates a new instance of AMCActionExec.
     * @param action DeploymentOrderActionIF
     * @param properties DeloyrmentOrderExecProperties
     * @param logger
     */
    public AMCActionExec(DeploymentOrderActionIF action, DeploymentOrderExecProperties properties, LoggerIF logger)
    {
        super(action, properties);
        setLogger(logger);
        // Runs after the super constructor, so getProperties already returns the passed
        // properties.
        init();
    }
    
    /**
     * Both models are read from the operation info under fixed keys. A missing JUMP_DATA_MODEL
     * fails here with a NullPointerException, so construction fails before execute is ever called.
     */
    private void init()
    {
        dataModel = (J2EEDataModelIF) getProperties().getOperationInfo().get("J2EE_DATA_MODEL");
        jumpDM  = (JumpDataModelIF) getProperties().getOperationInfo().get("JUMP_DATA_MODEL");
        fs      = jumpDM.getFileSystem();
    }
    
    /**
     *  Executes the application migration if the migration service reports that it is needed.
     *
     *@exception  DeploymentOrderExecException  if the migration cannot be done or some applications failed to migrate
     */
    public void execute() throws DeploymentOrderExecException
    {
        DeployInfoIF    dplInfo = null;
        
        try
        {
            
            // A new manager is built on every execute, bound to the data model and file system
            // resolved in init.
            MigrationServiceManagerIF migsrv = new MigrationServiceManager(dataModel, fs);
            
            migsrv.setLogger(getLogger());
            migsrv.setTracer(trc);
            
            MigrationServiceResIF migrationService = migsrv.getMigrationService();
            
            // When no migration is needed, execute returns normally without switching the cluster
            // or reading deploy info.
            if(migrationService.isMigrationNeeded())
            {
                migsrv.setProductVersion(migrationService);
                
                //TODO: must be resolved in order to get the components for the vendor.
                ManagedComponentIF[]   mngComps = null;    
                
                //get version
                String version = dataModel.getRootJ2EEElement().getStandardSystem().getVersion();
                
                //writing the ids of the components
                migsrv.writeComponentsInfo(version, mngComps);
                
                // The migration status is read only after this call returns, so the check below
                // sees the result of this run.
                startAppMigration();
                
                //
                // Check if it is possible to proceed.
                //
                
                dplInfo = migsrv.getDeployInfo();
                // Only FAILED aborts the action; any other status lets it complete normally.
                if (dplInfo.getMigrationStatus().equals(MigrationStatus.FAILED))
                {
                    //
                    // Some of the applications failed during the migration.
                    //
                    throw new DeploymentOrderExecException("msg.jspm.deployment.exec.006", new String[] {getInfo(dplInfo)});
                }
            }
        }
        catch (BootStrapVariableException e)
        {
            // Each checked failure maps to its own message id: bootstrap variables 009, migration
            // service 010, cluster switch 008, deploy info 007.
            throw new DeploymentOrderExecException("msg.jspm.deployment.exec.009");
        }
        catch (MigrationServiceException e)
        {
            throw new DeploymentOrderExecException("msg.jspm.deployment.exec.010");
        }
        catch(OperateClusterException e)
        {
            throw new DeploymentOrderExecException("msg.jspm.deployment.exec.008");
        }
        catch (DeployInfoException e)
        {
            throw new DeploymentOrderExecException("msg.jspm.deployment.exec.007");
        }
    }
    
    /**
     * Creates a fresh cluster operator for each call, sharing this executor's logger and tracer,
     * and switches the cluster to SAFE mode with the APPMIGRATE action.
     */
    private void startAppMigration() throws OperateClusterException
    {
        OperateClusterIF               operateCluster = null;
        OperateClusterProperties    properties     = new OperateClusterProperties();
        
        properties.setJ2eeDataModel(dataModel);
        properties.setJumpDataModel(jumpDM);
        operateCluster = JspmFactoryManager.getOperateClusterFactory().createOperateCluster(properties);
        operateCluster.setLogger(getLogger());
        operateCluster.setTracer(trc);
        operateCluster.switchMode(OperateClusterIF.BootstrapModeEnum.SAFE, OperateClusterIF.BootstrapActionEnum.APPMIGRATE);
    }
    
    //
    // Collects information (HTML) about the failed applications of a deploy info.
    //
    private String getInfo(DeployInfoIF dplInfo)
    {
        //
        // Get information about the failed applications.
        //
        String rowError = "";
        // Only entries with status FAILED are returned, so the loop below sees failed applications
        // only.
        List<MigrationInfoIF>   failedApplInfo = dplInfo.getMigrationInfo(MigrationStatus.FAILED);
        String table = "Some applications are not properly migrated." +
                "<br>More information can be found in the log file " +
                "<p><b>Additional Information:</b><br>" +
                "<p><b>Additional Information:</b><br>" +
                "<table border=\"1\">" +
                "<tr>" +
                "<td align=\"center\" bgcolor=\"#dde8ef\" borderColor=\"#0d2e4f\"><b>Application</b></td>" +
                "<td align=\"center\" bgcolor=\"#dde8ef\"><b>Description</b></td>" +
                "</tr>";
        
        for(int z=0; z<failedApplInfo.size(); z++)
        {
            MigrationInfoIF migInfo = failedApplInfo.get(z);
            String applName = migInfo.getApplicationName();
            String applDescr = migInfo.getDescription();
            
            //
            // Add the information in the HTML table for every line.
            //
            rowError = "<font COLOR=\"#FF0000\">" + applName + "</font>";
            // The table cell keeps up to 5 description lines.
            table = table +
                    "<tr>" +
                    "<td>" +
                    rowError +
                    "</td>" +
                    "<td>" +
                    getDescription(applDescr, 5) +
                    "</td>" +
                    "</tr>";
        }
        //
        // Close the failed applications information table.
        //
        table = table +
                "</table>";
        
        return table;
    }
    
    //
    // Shortens the description (starting at "Caused by:" if present) to at most numOfLines lines.
    //
    private String getDescription(String description, int numOfLines)
    {
        int ind;
        if((ind = description.indexOf("Caused by:")) != -1)
        {
            description = description.substring(ind);
        }
        Pattern p = Pattern.compile("\r\n");
        String[] lines = p.split(description);
        String tmpDescription = "";
        for(int z=0; z<lines.length && z!=numOfLines; z++)
        {
            tmpDescription += lines[z] + "\r\n";
        }
        
        tmpDescription += "\r\n" + "...";
        
        return tmpDescription;
    }
    
}
