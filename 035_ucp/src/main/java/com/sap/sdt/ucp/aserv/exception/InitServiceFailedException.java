package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.string.SString;

import java.util.List;

/**
 * This exception class is thrown when an AServ component fails initializing of
 * its environment in itself. <p>
 * package: ucp.aserv.ctrl
 *
 * 何らかの理由でAServの環境(タグ名とClassの対応関係等)を実行時に返せない
 * 任意のExceptionが適当なテキストと一緒にラップ出来る
 *
 */
public class InitServiceFailedException
  extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InitServiceFailedException.java#1 $";

  public InitServiceFailedException() {
    // Message without parameters. An empty array is passed, not null.
    super("msg.ucp.aserv.ctrl.E021", new String[] {
        });
  }

  /**
   * The name of an ApplPack xml which was being processed, when this exception was thrown.
   *
   * @param fileNameList パックxmlのリスト
   */
  public InitServiceFailedException(List fileNameList) {
    // The whole list becomes one parameter, joined with commas by SString.toCommaString.
    super("msg.ucp.aserv.ctrl.E020", new String[] {SString.toCommaString(fileNameList)});
  }

  /**
   * An AServ component name wherein the problem occurred.
   *
   * @param serviceName サービス名
   */
  public InitServiceFailedException(String serviceName) {
    // A null serviceName is shown as "null".
    super("msg.ucp.aserv.ctrl.E019", new String[] {(serviceName == null)?"null":serviceName});
  }

  /**
   * Constuctor
   * An AServ component name wherein the problem occurred.
   *
   * @param serviceName サービス名
   * @param ex exception
   */
  public InitServiceFailedException(String serviceName, DiagException ex) {
    // Same message as the service-name constructor, with the cause added as a child.
    super("msg.ucp.aserv.ctrl.E019", new String[] {(serviceName == null)?"null":serviceName});
    addChild(ex);
  }


}
