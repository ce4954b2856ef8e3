// Stand-in for com.sap.engine.services.file.FileTransfer (remote file service of an engine),
// written from its caller 015_jmt testing.mc.locking.DeployLockUnlockTest. Only the type; the JNDI
// stand-in serves no file service.
package com.sap.engine.services.file;

public interface FileTransfer {

    /** A handle for copying the local file to the remote file name on the engine. */
    RemoteFile createRemoteFile(String localFile, String remoteFile) throws Exception;
}
