/*
 * Exchanges serialized Java objects over the socket held by the superclass and wraps stream
 * failures in comm-link exceptions. open must run before write or read, since it builds the object
 * streams those methods cast and use. Reading resolves classes through the default mechanism first
 * and then through an optional class loader. That loader has to be set before open, because the
 * input stream copies it when it is created. Optionally, each write resets the output stream's
 * cache of written objects.
 */
package com.sap.sdt.util.net;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.SocketException;

/** This is a helper class to establish object communication over a common 
 * socket.
 */
public class ObjectCommLink extends AbstractSocketCommLink {
        
    private static final String NAME_OBJECT = "ObjectCommLink";
    
    /** Creates a new instance of ObjectCommLink. */
    ObjectCommLink(CommLinkFactory factory) {
        super(factory);
    }
    
    /** Enables that each send operation is terminated by a reset of the output.
     * @param enabled If true all send objects are reseted, if false nothing is done.
     */
    final public void setSendWithResetEnabled(boolean enabled) {
        sendWithReset = enabled;
    } 
    
    /** Open a connection for reading and writing.
     * @throws CommLinkIOException I/O problem occured
     * @throws CommlinkEOFException Socket was opened but EOF occurs
     */
    protected void open() throws CommLinkIOException, CommlinkEOFException {
        try {
            // The output stream is created first because its constructor writes the stream header,
            // while the input stream's constructor blocks until it reads the peer's header; if
            // both ends opened input first, each would wait forever.
            out = new ObjectOutputStream(socket.getOutputStream());
            in = new ObjectInputStreamExt(socket.getInputStream(), loader);
        } catch (EOFException eofE) {
            // An EOF while reading the header means the socket was opened but the peer closed it
            // before sending anything.
            throw new CommlinkEOFException(eofE, socket);
        } catch (IOException ioE) {
            throw new CommLinkIOException(ioE);
        }
    }
    
    /** Write an Object to the output stream.
     * @param msg The message to write (must implement Serializable)
     * @throws CommLinkIOException I/O problem occured
     */
    protected void write(Object msg) throws CommLinkException {
        try { 
            out().writeObject(msg);
            // Flushing pushes the object to the peer at once, so a reader blocked in read receives
            // it without waiting for further writes.
            out().flush();
            if (sendWithReset) {
                // Reset clears the stream's table of objects already written, so a changed object
                // sent again goes out in full instead of as a back-reference to its first state.
                out().reset();
            }
        } catch (IOException ioE) {
            throw new CommLinkIOException(ioE);
        }
    }
    
    /** Read an Object from the input stream. Blocks till the object is available.
     * @throws CommLinkException Base class for all problems occured during net
                                  operations.
     */
    protected Object read() throws CommLinkException {
        try { 
            return in().readObject();
        } catch (SocketException sE) {
            tracer.debug(getClass(), MsgIdConstants.MNETL003, sE.getMessage());
           throw new CommLinkClosedException();
        } catch (EOFException  eofE) {
            tracer.debug(getClass(), MsgIdConstants.MNETL003, eofE.getMessage());
            throw new CommLinkClosedException();
        } catch (ClassNotFoundException cnfE) {
            throw new CNFException(cnfE);
        } catch (IOException ioE) {
            throw new CommLinkIOException(ioE);
        }
    }  
    
    /** Returns a name representing this socket comm link.
     * @return A name for this class.
     */
    protected String getName() {
        return NAME_OBJECT;
    }
    
    /** Set an classloader to use other then the usual class loader wehn
     * reading the object.
     * @param loader The loader to use.
     */
    void setLoader(ClassLoader loader) {
        this.loader = loader;
    }
    
    /**
     * The inner class keeps its own copy of the loader, so a later setLoader call does not affect
     * a stream that is already open.
     */
    private class ObjectInputStreamExt extends ObjectInputStream {
        private ObjectInputStreamExt(InputStream in, ClassLoader loader) throws IOException {
            super(in);
            this.loader = loader;
        }
        /** Load the local class equivalent of the specified stream class
         * description. Falls back to the configured class loader if the
         * default resolution fails.
         * @throws IOException Any IO related exception.
         * @throws ClassNotFoundException If the class cannot be found.
         */    
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return super.resolveClass(desc);
            } catch (ClassNotFoundException cnfE) {
                tracer.debug(this.getClass(), cnfE.getMessage());
                tracer.debug(this.getClass(), MsgIdConstants.MNETL004);
                // Without a fallback loader, the original ClassNotFoundException propagates and
                // read turns it into a CNFException.
                if (loader != null) {
                    return loader.loadClass(desc.getName());
                } else {
                    throw cnfE;
                }
            }
        }
        
        ClassLoader loader = null;
    }
    
    private ObjectInputStream in() {
        return (ObjectInputStream)in;
    } 
    
    private ObjectOutputStream out() {
        return (ObjectOutputStream)out;
    }
    
    /** The used class loader */
    private ClassLoader loader = null;
    
    /**
     * Off by default, so an object written again is sent as a back-reference.
     */
    private boolean sendWithReset = false;
}
