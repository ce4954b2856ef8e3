/*
 * Declares the operations on a node of a log tree: adding and removing child nodes, and setting
 * the modified date, file path, display name and directory flag that describe it.
 */
package com.sap.sdt.engine.corext.logs.controls;

import com.sap.sdt.engine.core.controls.SDTBaseIF;

import java.util.Date;

public interface SDTLogTreeNodeIF extends SDTBaseIF    
{
	public void removeChildren();
	public void addChild(SDTLogTreeNodeIF nodeIf);
	public void removeChild(SDTLogTreeNodeIF nodeIf);
	
	public void setModified(Date date);
	public void setFilePath(String filePath);
	public void setDisplayName(String displayName);
	public void setIsDirectory(boolean isDirectory);
}
