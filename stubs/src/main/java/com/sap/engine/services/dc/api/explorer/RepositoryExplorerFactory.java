// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.explorer.RepositoryExplorerFactory), written from its
// callers in 013_j710 and 014_j710. Creates repository explorers.
package com.sap.engine.services.dc.api.explorer;

public class RepositoryExplorerFactory {

    public RepositoryExplorer createRepositoryExplorer() throws RepositoryExplorerException {
        return new RepositoryExplorer();
    }
}
