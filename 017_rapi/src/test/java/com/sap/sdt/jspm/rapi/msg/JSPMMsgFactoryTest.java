/*
 * Each test turns a remote API message into XML with JSPMMsgFactory.toString, parses it back with
 * toJSPMMsg, and checks that the class and fields survive. The last test checks that getRequestMsg
 * rejects an unknown request name with JSPMMsgCreateException.
 */
package com.sap.sdt.jspm.rapi.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Unattended: requests and responses of the remote API go over the line as XML and come back as the same message. */
public class JSPMMsgFactoryTest {

  @Test
  public void loginRequestRoundTrip() throws Exception {
    String xml = JSPMMsgFactory.toString(new JSPMMsgRequestLogin("Administrator", "secret"));
    JSPMMsgIF back = JSPMMsgFactory.toJSPMMsg(xml);
    // The XML is the assertion message, so a failure shows what the factory produced.
    assertTrue(xml, back instanceof JSPMMsgRequestLogin);
    assertEquals("Administrator", ((JSPMMsgRequestLogin) back).getUsername());
    assertEquals("secret", ((JSPMMsgRequestLogin) back).getPassword());
  }

  @Test
  public void responseKeepsItsResult() throws Exception {
    String xml = JSPMMsgFactory.toString(new JSPMMsgResponseLogin(JSPMResult.RESULT_WARNING));
    JSPMMsgIF back = JSPMMsgFactory.toJSPMMsg(xml);
    assertTrue(xml, back instanceof JSPMMsgResponseLogin);
    assertEquals(JSPMResult.RESULT_WARNING, ((JSPMMsgResponseLogin) back).getResult());
  }

  @Test
  public void statusResponseKeepsItsStatus() throws Exception {
    String xml = JSPMMsgFactory.toString(new JSPMMsgResponseStatus("running"));
    assertEquals(xml, "running", ((JSPMMsgResponseStatus) JSPMMsgFactory.toJSPMMsg(xml)).getStatus());
  }

  @Test
  public void productResponseKeepsItsMessages() throws Exception {
    JSPMMsgResponseProduct product = new JSPMMsgResponseProduct(JSPMResult.RESULT_ERROR);
    product.addStatusMessage(new JSPMStatusMessage("no system"));
    String xml = JSPMMsgFactory.toString(product);
    // The single status message added before serializing must come back as an array of length one
    // with the same text.
    JSPMStatusMessage[] back = ((JSPMMsgResponseProduct) JSPMMsgFactory.toJSPMMsg(xml)).getStatusMessages();
    assertEquals(xml, 1, back.length);
    assertEquals("no system", back[0].getMessageText());
  }

  @Test(expected = JSPMMsgCreateException.class)
  public void unknownRequestTypeIsRejected() throws Exception {
    // Throwing is the pass condition here, so no assertion follows.
    JSPMMsgFactory.getRequestMsg("nosuchrequest");
  }
}
