// Stand-in for the version factory of the application migration service
// (com.sap.engine.services.appmigration.api.upgrade.RemoteVersionFactoryIF).
package com.sap.engine.services.appmigration.api.upgrade;

import com.sap.engine.services.appmigration.api.util.VersionIF;

import java.rmi.RemoteException;

public interface RemoteVersionFactoryIF {

    VersionIF getSourceEngineVersion(String version) throws RemoteException;

    VersionIF getTargetEngineVersion(String version) throws RemoteException;
}
