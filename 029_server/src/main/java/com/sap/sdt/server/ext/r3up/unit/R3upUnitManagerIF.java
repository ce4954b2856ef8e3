package com.sap.sdt.server.ext.r3up.unit;

import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

/**
 * Manager for unit actions of R3up.
 */
public interface R3upUnitManagerIF extends ToolManagerIF
{
}
