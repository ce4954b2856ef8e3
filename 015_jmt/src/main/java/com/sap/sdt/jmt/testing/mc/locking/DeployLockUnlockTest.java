/*
 * Deploys an archive to a running engine through JNDI when run as a standalone program: main calls
 * deploy, which connects a naming context, looks up the deploy and file services, uploads the
 * archive and then deploys the uploaded copy. As a migration controller it does no migration work;
 * migrateEngineData is empty, initialize and terminate do nothing, and it only declares the apps
 * and deploy configuration paths.
 */
package com.sap.sdt.jmt.testing.mc.locking;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.services.deploy.DeployService;
import com.sap.engine.services.file.FileTransfer;
import com.sap.engine.services.file.RemoteFile;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class DeployLockUnlockTest implements EngineDataMigrationController {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/locking/DeployLockUnlockTest.java#1 $";

    private static final String DEPLOY_SERVICE = "deploy";

    private static final String DEPLOY_EAR = "D:\\Box\\fromTester\\ears\\security-ejb_good.ear";

    private static final String VERSION = "1.0";

    private static void deploy() {
        try {
            // Naming context settings (initial context factory, provider URL, principal,
            // credentials and socket port); the context is created from these before any lookup is
            // made.
            Properties ctxProps = new Properties();
            ctxProps.put("java.naming.factory.initial", "com.sap.engine.services.jndi.InitialContextFactoryImpl");
            ctxProps.put("java.naming.provider.url", "203.0.113.10:50704");
            ctxProps.put("java.naming.security.principal", "Administrator");
            ctxProps.put("java.naming.security.credentials", "<password>");
            ctxProps.setProperty("SocketPort", "50704");
            Context ctx = new InitialContext(ctxProps);

            FileTransfer transferer = null;
            RemoteFile remoteF = null;
            DeployService deploy = null;

            String destinationDirectory = "./temp/deploy/work/deployLanguageLib/";

            //Deploy service
            deploy = (DeployService) ctx.lookup(DEPLOY_SERVICE);
            // Both services come from the same context; a failed lookup or a failed cast raises an
            // exception that the catch below reports.
            transferer = (FileTransfer) ctx.lookup("file");

            // File.getName drops the local directories, so the remote name is destinationDirectory
            // followed by the bare archive file name.
            String earFileName = destinationDirectory + new File(
                    DEPLOY_EAR).getName();
            remoteF = transferer.createRemoteFile(DEPLOY_EAR, earFileName);

            //  upload ear to the destinationDirectory
            remoteF.upload();

            // Deploys the remote copy uploaded just above, so the upload has to finish first; the
            // deploy properties passed are empty.
            deploy.deploy(earFileName, new String[] { "p4" }, new Properties());
            System.out.println("PERFECTLY DEPLOYED !!!");
        } catch (Exception e) {
            // Every failure in the sequence ends here and is only printed; deploy returns
            // normally, so main receives no exception.
            System.err.println("An error occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        deploy();
    }

    public void initialize(Properties properties) throws MigrationException {
    }

    public void terminate() {
    }

    public String getName() {
        return "DeployLockUnlockTest";
    }

    public String getVersion() {
        return VERSION;
    }

    public void migrateEngineData(MigrationContext ctx,
                                  ConfigurationHandler sourceCfgHandler,
                                  ConfigurationHandler targetCfgHandler,
                                  Delegator delegator) throws
            MigrationException {

    }

    public String[] getConfigurationPaths() {
        // Returns a new array on each call, so a caller may change it without affecting later
        // calls.
        String[] usedConfigs = {"apps","deploy"};
        return usedConfigs;

    }

}
