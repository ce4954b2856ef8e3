// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.Batch), written from its
// callers in 013_j710 and 014_j710. A batch of items validated together with other batches.
package com.sap.engine.services.dc.api;

public abstract class Batch {
}
