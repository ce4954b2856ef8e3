/*
 * Supplies database tools through the inherited defaults and adds only the shadow schema
 * connector. A new connector is built on each call from the generic DMT properties and the shadow
 * connection properties.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.db.dmtif.DMTPropertiesIF;

/**
 * Database tools factory registered in db.properties (key dbt.factory). It uses the default tools
 * of {@link AbstractDBToolsFactory} and checks the shadow schema connection with an
 * {@link AbstractShadowSchemaConnector}.
 */
public class DBToolsFactory extends AbstractDBToolsFactory {

  /**
   * Creates a new connector for the shadow schema on every call.
   *
   * @param properties the generic DMT properties
   * @param connectionProps the properties for connecting to the shadow schema
   * @return the connector
   */
  public ShadowSchemaConnectorIF getShadowSchemaConnector(DMTPropertiesIF properties, DBConnectionPropertiesIF connectionProps) {
    return new AbstractShadowSchemaConnector(properties, connectionProps);
  }
}
