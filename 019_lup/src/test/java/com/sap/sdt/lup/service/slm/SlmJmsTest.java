package com.sap.sdt.lup.service.slm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.lup.service.LupServer;
import com.sap.sdt.util.security.PBECrypter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SLM over JMS: an ActiveMQ broker started in this JVM stands in for the application server's JMS
 * provider; the lifecycle service connects to it through its own adapter settings (JNDI context
 * factory, provider URL, lookup names), shakes hands with the test playing SLM and runs a request
 * list it gets as a command over the topic, answering on the queue (encrypted with the server's
 * crypter, here from the master password typed into its console).
 */
public class SlmJmsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BrokerService broker;
    private LupServer server;
    private Connection connection;
    private PBECrypter crypter;
    private Session session;
    private MessageConsumer fromServer;
    private MessageProducer toServer;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (connection != null) {
            connection.close();
        }
        if (broker != null) {
            broker.stop();
        }
    }

    @Test
    public void theServiceTakesARequestListOverJmsAndAnswers() throws Exception {
        startAndShakeHands();
        send(session, toServer, "<CmdInit>" + server.kernelPatchList("LUP_0001-UP") + "</CmdInit>");
        send(session, toServer, "<CmdExtract requestListId=\"LUP_0001-UP\"/>");
        String status = next(fromServer, "operation=\"extract\" status=\"COMPLETED\"");
        assertTrue(status, status.contains("KRN_JAVA"));
        send(session, toServer, "<CmdPing/>");
        assertNotNull(next(fromServer, "CmdPing"));
        send(session, toServer, "<CmdShutdown/>");
    }

    /** A ping answered on its own reply topic leaves the replies of the running extract on the queue. */
    @Test
    public void aSynchronousPingLeavesTheRepliesOfARunningCommandOnTheQueue() throws Exception {
        startAndShakeHands();
        send(session, toServer, "<CmdInit>" + server.kernelPatchList("LUP_0001-UP") + "</CmdInit>");
        send(session, toServer, "<CmdExtract requestListId=\"LUP_0001-UP\"/>");
        Destination pingReplies = session.createTemporaryTopic();
        MessageConsumer fromPing = session.createConsumer(pingReplies);
        send(session, toServer, "<CmdPing/>", pingReplies);
        assertNotNull(next(fromPing, "CmdPing"));
        assertNotNull(next(fromServer, "operation=\"extract\" status=\"COMPLETED\""));
        send(session, toServer, "<CmdShutdown/>");
    }

    @Test
    public void aMissingDirectoryWithABlankInItsPathIsCreatedWritableForTheGroup() throws Exception {
        startAndShakeHands();
        File dir = new File(tmp.getRoot(), "download dir");
        send(session, toServer, "<CmdCheckDiskSpaceProps fileFullPathOnDrive=\"" + dir + "\"/>");
        // the service makes the directory and runs chmod in a process of its own that it does not
        // wait for
        String perms = "";
        for (int i = 0; i < 300 && (!dir.isDirectory() || !(perms = PosixFilePermissions.toString(Files.getPosixFilePermissions(dir.toPath()))).equals("rwxrwxr-x")); i++) {
            Thread.sleep(100);
        }
        assertEquals("rwxrwxr-x", perms);
        send(session, toServer, "<CmdShutdown/>");
    }

    /** Starts the broker and the server with SLM on over it, and shakes hands as SLM. */
    private void startAndShakeHands() throws Exception {
        // the adapter names its destination after the system id, which the server finds only as a
        // directory <SID>/SYS/profile and SYS/global under the machine's /usr/sap
        Assume.assumeTrue(new File("/usr/sap/LUP/SYS/global").isDirectory());
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:0");
        broker.start();
        String url = broker.getTransportConnectors().get(0).getPublishableConnectString();

        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        server.write("config/sdtserver.xml", server.read("config/sdtserver.xml").replace("<MasterPwdSource>default", "<MasterPwdSource>console"));
        server.consoleInput = "master-pw\nmaster-pw\n";
        crypter = new PBECrypter("master-pw".toCharArray(), "PBEWithMD5AndDES");
        String pw = crypter.encrypt("slm-pw");
        server.write("config/lup.xml", server.read("config/lup.xml").replace("<SLMEnabled>off</SLMEnabled>",
                "<InitialContextFactory>org.apache.activemq.jndi.ActiveMQInitialContextFactory</InitialContextFactory>"
                + "<ProviderURL>" + url + "</ProviderURL><UserName>slm</UserName><Password>" + pw + "</Password>"
                + "<QueueFactoryLookupName>QueueConnectionFactory</QueueFactoryLookupName>"
                + "<TopicFactoryLookupName>TopicConnectionFactory</TopicFactoryLookupName>"
                + "<QueueName>dynamicQueues/SDTExecutionService</QueueName><TopicName>dynamicTopics/SLM</TopicName>"
                + "<SLMEnabled>on</SLMEnabled>"));

        connection = new ActiveMQConnectionFactory(url).createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        fromServer = session.createConsumer(session.createQueue("SDTExecutionService"));
        toServer = session.createProducer(session.createTopic("SLM"));

        server.launch("-srvarg=/SDTExecutionService/slm", "-srvarg=/SDTExecutionService/lupServerId=LUP",
                "-srvarg=/SDTExecutionService/lupPlanId=PLAN1", "-srvarg=/SDTExecutionService/engineHttpPort=" + server.httpPort);

        assertTrue(next(fromServer, "CmdSyn").contains("<Version>2.1</Version>"));
        send(session, toServer, "<CmdSynAck><Version>2.1</Version></CmdSynAck>");
        assertTrue(next(fromServer, "CmdAck").contains("2.1"));
    }

    private void send(Session session, MessageProducer producer, String xml) throws Exception {
        send(session, producer, xml, null);
    }

    /** With a reply destination the command is sent for synchronous processing, answered there. */
    private void send(Session session, MessageProducer producer, String xml, Destination replyTo) throws Exception {
        TextMessage m = session.createTextMessage(xml);
        m.setStringProperty("type", "exec");
        m.setStringProperty("serverId", "LUP");
        m.setStringProperty("planId", "PLAN1");
        m.setStringProperty("processingType", replyTo == null ? "asynchronous" : "synchronous");
        m.setJMSReplyTo(replyTo);
        m.setBooleanProperty("secure", false);
        producer.send(m);
    }

    /** Receives answers of the service until one contains the given text. */
    private String next(MessageConsumer consumer, String text) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        StringBuilder seen = new StringBuilder();
        while (System.currentTimeMillis() < end) {
            Message m = consumer.receive(1000);
            if (m != null) {
                String xml = ((TextMessage) m).getText();
                if (m.getBooleanProperty("secure")) {
                    xml = crypter.decrypt(xml);
                }
                System.out.println("from the service: " + xml);
                if (xml.contains(text)) {
                    return xml;
                }
                seen.append(xml).append('\n');
            }
        }
        throw new AssertionError("no answer with " + text + " among:\n" + seen + server.read("server.console"));
    }
}
