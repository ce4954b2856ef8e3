/*
 * Opens a TCP socket to the first node of a parsed route and, when the route has more than one
 * node, carries out the SAPRouter route handshake before the caller gets the socket. The
 * constructor connects, then calls sendRoute and receiveAcknowledgement in that order. If either
 * fails, the socket is closed and the exception rethrown, so a half-set-up socket never escapes.
 * sendRoute builds the whole request in memory and writes it with its length prefix in one go, and
 * receiveAcknowledgement reads exactly one length-prefixed answer. A single-node route skips the
 * handshake, and the socket talks straight to that node.
 */
package com.sap.sdt.util.net.ni;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.CommLinkException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * A socket to the first node of a SapRouteString. If the route has further nodes, the first node
 * is a SAPRouter: the socket sends it the route, so that the SAPRouter connects to the next node,
 * and after its acknowledgement the socket carries the data to the last node of the route.
 * <p>
 * The route request is an NI message: a 4-byte big-endian length followed by the eye catcher
 * "NI_ROUTE", the route version, the NI version, the number of route entries, the talk mode, two
 * bytes of padding, the number of remaining nodes, the length of the route data, the offset of the
 * next node within the route data and the route data itself, i.e. host, port and password of each
 * node, each terminated by a zero byte. Talk mode NI_MSG_IO keeps the framing of the messages
 * that follow, which are NI messages as well. The SAPRouter acknowledges with "NI_PONG"; any other
 * answer, e.g. "NI_RTERR", fails the connection.
 */
class NiSocket extends Socket {

  /**
   * Port of a SAPRouter node whose route substring gives none.
   */
  static final int DEFAULT_ROUTER_PORT = 3299;

  /**
   * Opens the socket to host and port and sets up the route through it.
   *
   * @param host the host of the first node
   * @param port the port of the first node, or -1 for the SAPRouter default port
   * @param route the whole route
   * @param logger the LoggerIF
   * @param tracer the TracerIF
   * @throws CommLinkException if the route string is invalid or the SAPRouter refuses the route
   * @throws IOException if the socket cannot be created or the route cannot be sent
   */
  NiSocket(String host, int port, SapRouteString route, LoggerIF logger, TracerIF tracer)
    throws CommLinkException, IOException {
    // Any negative port, not only -1, picks 3299; the superclass constructor already connects
    // here, so the socket is open before the route is looked at.
    super(host, port < 0 ? DEFAULT_ROUTER_PORT : port);
    SapRouteSubString[] nodes = route.getRoutes();
    tracer.debug(getClass(), "Connected to {0}:{1} for route {2}",
        new Object[] { host, String.valueOf(getPort()), route.toString() });
    // With one node, the first node is the target itself, so no route message is sent and no
    // "established" message is logged.
    if (nodes.length > 1) {
      try {
        sendRoute(nodes);
        receiveAcknowledgement();
      } catch (IOException ioE) {
        close();
        throw ioE;
      } catch (CommLinkException clE) {
        close();
        throw clE;
      }
      logger.info(getClass(), "Route {0} established", route.toString());
    }
  }

  /**
   * Example for "/H/router/S/3299/H/target/S/4711" without passwords: router, 3299, an empty
   * password, target, 4711 and an empty password, each followed by a zero byte, make 26 bytes of
   * route data. The first entry takes 13 bytes. The message body is 8+1+1+1+1+1+2+1+4+4+26 = 50
   * bytes, sent as the int 50 followed by those 50 bytes.
   */
  private void sendRoute(SapRouteSubString[] nodes) throws IOException {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    for (int i = 0; i < nodes.length; i++) {
      writeString(data, nodes[i].getHost());
      writeString(data, nodes[i].getPortAsString());
      writeString(data, nodes[i].getPassword());
    }
    byte[] routeData = data.toByteArray();
    // The first entry is this SAPRouter itself, so the next node starts after it.
    ByteArrayOutputStream first = new ByteArrayOutputStream();
    writeString(first, nodes[0].getHost());
    writeString(first, nodes[0].getPortAsString());
    writeString(first, nodes[0].getPassword());

    ByteArrayOutputStream msg = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(msg);
    out.write(toBytes(ROUTE_EYECATCHER));
    // The zero byte terminates the eye catcher.
    out.writeByte(0);
    out.writeByte(ROUTE_VERSION);
    out.writeByte(NI_VERSION);
    // The entry count includes the SAPRouter itself, while the byte written after the padding
    // counts only the nodes still to go, so the two always differ by one.
    out.writeByte(nodes.length);
    out.writeByte(TALK_MODE_MSG_IO);
    out.writeShort(0);
    out.writeByte(nodes.length - 1);
    out.writeInt(routeData.length);
    out.writeInt(first.size());
    out.write(routeData);
    out.flush();

    // Nothing reaches the socket until the body is complete, because the length prefix must be
    // known first; DataOutputStream writes that int big-endian.
    DataOutputStream socketOut = new DataOutputStream(getOutputStream());
    socketOut.writeInt(msg.size());
    msg.writeTo(socketOut);
    socketOut.flush();
  }

  private void receiveAcknowledgement() throws IOException, CommLinkException {
    DataInputStream in = new DataInputStream(getInputStream());
    int length = in.readInt();
    // The length is checked before the buffer is allocated, so a negative or oversized length
    // fails as ParseException instead of reserving up to 2 GB.
    if (length < 0 || length > MAX_ANSWER_LENGTH) {
      throw new ParseException();
    }
    byte[] answer = new byte[length];
    // readFully consumes the whole answer, so the next read on the stream starts at the first data
    // message; it throws EOFException if the peer closes early.
    in.readFully(answer);
    // Only the first seven bytes are compared. An answer of seven or more bytes that starts with
    // NI_PONG is accepted; a shorter one yields a shorter text and fails.
    String text = new String(answer, 0, Math.min(length, PONG_EYECATCHER.length()), ASCII);
    if (!text.equals(PONG_EYECATCHER)) {
      throw new ParseException();
    }
  }

  /**
   * Every field of the route data ends in a zero byte, so an empty password still takes one byte.
   */
  private static void writeString(ByteArrayOutputStream out, String s) throws IOException {
    out.write(toBytes(s));
    out.write(0);
  }

  private static byte[] toBytes(String s) throws UnsupportedEncodingException {
    return s.getBytes(ASCII);
  }

  private static final String ASCII = "US-ASCII";
  private static final String ROUTE_EYECATCHER = "NI_ROUTE";
  private static final String PONG_EYECATCHER = "NI_PONG";
  private static final int ROUTE_VERSION = 2;
  private static final int NI_VERSION = 39;
  private static final int TALK_MODE_MSG_IO = 0;
  /**
   * Longest answer accepted from the SAPRouter; error answers carry a text of a few hundred bytes.
   */
  private static final int MAX_ANSWER_LENGTH = 65536;
}
