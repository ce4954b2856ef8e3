/*
 * Slash-separated variable names for the tool's directories, reached through
 * ContextConstantsIF.var. Every value starts with JUMP/DIR/, and JUMP_DIR_TEMPLATES extends the
 * JUMP_DIR_CONFIG name by one level.
 */
package com.sap.sdt.ucp.admin;

public interface ContextVariableNamesIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextVariableNamesIF.java#1 $";
  
  final String JUMP_DIR_MAIN ="JUMP/DIR/MAIN"; 
  final String JUMP_DIR_PARAM = "JUMP/DIR/PARAM";
  final String JUMP_DIR_LOG = "JUMP/DIR/LOG";
  final String JUMP_DIR_TRC = "JUMP/DIR/TRC";
  final String JUMP_DIR_EXE = "JUMP/DIR/EXE";
  final String JUMP_DIR_LIB = "JUMP/DIR/LIB";
  final String JUMP_DIR_TMP = "JUMP/DIR/TMP";
  final String JUMP_DIR_CONFIG = "JUMP/DIR/CONFIG";
  final String JUMP_DIR_TEMPLATES = "JUMP/DIR/CONFIG/TEMPLATES";
  final String JUMP_DIR_DATA = "JUMP/DIR/DATA";
  final String JUMP_DIR_DTD = "JUMP/DIR/DTD";
}
