// Stand-in for com.sap.engine.services.file.RemoteFile, written from its caller 015_jmt
// testing.mc.locking.DeployLockUnlockTest (upload()). Only the type.
package com.sap.engine.services.file;

public interface RemoteFile {

    void upload() throws Exception;
}
