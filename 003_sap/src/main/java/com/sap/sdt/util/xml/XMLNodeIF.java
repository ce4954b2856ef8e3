package com.sap.sdt.util.xml;

/**
 * A abstract super class for xml elements and xml element contents.
 */
public interface XMLNodeIF
{

}
