// Stands in for SLM, the application server's lifecycle management that drives the lifecycle
// update service over JMS. It starts an ActiveMQ broker in its own JVM (the JMS provider in place
// of the application server's) listening on the given tcp URL, waits for the service's CmdSyn on
// the queue SDTExecutionService, answers CmdSynAck 2.1 on the topic SLM, then sends the given
// commands one by one (each after the previous answer) and prints every answer, decrypted with
// the server's master password where the service sent it secure (PBEWithMD5AndDES with the salt and
// iteration count of the server's crypter, BASE64). Ends after a CmdShutdown.
// Usage: java standin.Slm <tcp url> <serverId> <planId> <master password> <command xml>...
//        java standin.Slm -encrypt <master password> <password>  prints the password as the
//        service's adapter configuration (Password) takes it.
package standin;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * Each run either encrypts one password and exits, or starts an embedded non-persistent broker,
 * prints the service's first message and then walks the arguments from index 3. That slot holds
 * the master password, so it sends the fixed acknowledgement instead. Each later slot sends its
 * XML and prints replies until 10 seconds pass without one, or 2 seconds after a shutdown command.
 */
public class Slm {

    public static void main(String[] args) throws Exception {
        if (args[0].equals("-encrypt")) {
            System.out.println(Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, args[1], args[2].getBytes())));
            return;
        }
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector(args[0]);
        broker.start();
        String masterPassword = args[3];
        javax.jms.Connection c = new ActiveMQConnectionFactory(broker.getVmConnectorURI()).createConnection();
        c.start();
        Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer in = s.createConsumer(s.createQueue("SDTExecutionService"));
        MessageProducer out = s.createProducer(s.createTopic("SLM"));
        System.out.println("broker on " + args[0] + ", waiting for the service");
        print(in.receive(), masterPassword);
        for (int i = 3; i < args.length; i++) {
            String xml = i == 3 ? "<CmdSynAck><Version>2.1</Version></CmdSynAck>" : args[i];
            TextMessage m = s.createTextMessage(xml);
            m.setStringProperty("type", "exec");
            m.setStringProperty("serverId", args[1]);
            m.setStringProperty("planId", args[2]);
            m.setStringProperty("processingType", "asynchronous");
            m.setBooleanProperty("secure", false);
            out.send(m);
            System.out.println("sent " + xml);
            for (Message a; (a = in.receive(xml.startsWith("<CmdShutdown") ? 2000 : 10000)) != null; ) {
                print(a, masterPassword);
            }
        }
        c.close();
        broker.stop();
    }

    private static void print(Message m, String masterPassword) throws Exception {
        String xml = ((TextMessage) m).getText();
        System.out.println(m.getBooleanProperty("secure")
                ? new String(crypt(Cipher.DECRYPT_MODE, masterPassword, Base64.getMimeDecoder().decode(xml))) : xml);
    }

    private static byte[] crypt(int mode, String password, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        cipher.init(mode, SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(password.toCharArray())),
                new PBEParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, 20));
        return cipher.doFinal(data);
    }
}
