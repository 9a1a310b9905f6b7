/*
 * Stand-in for the ESB that hosts the services (a commercial bus that no registry serves): it
 * deploys the services listed in /deployment.txt and delivers XML files to them, nothing more.
 */
package standin;

import com.sonicsw.xq.XQEndpoint;
import com.sonicsw.xq.XQEndpointException;
import com.sonicsw.xq.XQEndpointManager;
import com.sonicsw.xq.XQEnvelope;
import com.sonicsw.xq.XQInitContext;
import com.sonicsw.xq.XQLog;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQService;
import com.sonicsw.xq.XQServiceContext;
import com.sonicsw.xq.XQServiceException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Usage: Bus endpoint[,next-endpoint...] file.xml [file.xml ...]
 */
public class Bus implements XQInitContext, XQLog, XQEndpointManager {

    private final Map<String, XQService> services = new LinkedHashMap<String, XQService>();

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: Bus endpoint[,next-endpoint...] file.xml [file.xml ...]");
            System.exit(2);
        }
        Bus bus = new Bus();
        bus.deploy();
        List<String> addresses = Arrays.asList(args[0].split(","));
        for (int i = 1; i < args.length; i++) {
            Message message = new Message();
            Part part = new Part();
            part.setContent(new String(Files.readAllBytes(Paths.get(args[i])),
                    StandardCharsets.UTF_8), "text/xml");
            message.addPart(part);
            bus.deliver(addresses.get(0), message, addresses.subList(1, addresses.size()));
        }
        bus.destroy();
    }

    /** Creates each service of /deployment.txt under ClassSimpleNameInstance.Entry and inits it. */
    public void deploy() throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                Bus.class.getResourceAsStream("/deployment.txt"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null;) {
            if (!line.trim().isEmpty()) {
                Class<?> type = Class.forName(line.trim());
                services.put(type.getSimpleName() + "Instance.Entry",
                        (XQService) type.getDeclaredConstructor().newInstance());
            }
        }
        reader.close();
        for (XQService service : services.values()) {
            service.init(this);
        }
    }

    public void destroy() {
        for (XQService service : services.values()) {
            service.destroy();
        }
    }

    /**
     * Hands the message to the endpoint's service, then passes each envelope that the service
     * sends on to its next address. A service's failure is reported and ends this delivery only.
     */
    public void deliver(String endpoint, XQMessage message, List<String> addresses)
            throws XQEndpointException {
        XQService service = services.get(endpoint);
        if (service == null) {
            throw new XQEndpointException("No service is deployed at " + endpoint);
        }
        Context ctx = new Context(new Envelope(message, addresses));
        try {
            service.service(ctx);
        } catch (XQServiceException e) {
            System.err.println(endpoint + ": " + e);
            return;
        }
        for (Envelope env : ctx.outgoing) {
            deliver(env.addresses.get(0), env.message,
                    env.addresses.subList(1, env.addresses.size()));
        }
    }

    public XQLog getLog() {
        return this;
    }

    public XQEndpointManager getEndpointManager() {
        return this;
    }

    public void logInformation(String message) {
        System.out.println(message);
    }

    /** An unknown name fails when the endpoint is called, as deliver checks it. */
    public XQEndpoint getEndpoint(final String name) {
        return new XQEndpoint() {
            public XQMessage createMessage() {
                return new Message();
            }

            public void call(XQMessage message, long timeout) throws XQEndpointException {
                deliver(name, message, new ArrayList<String>());
            }
        };
    }

    static class Message implements XQMessage {
        private final List<XQPart> parts = new ArrayList<XQPart>();

        public int getPartCount() {
            return parts.size();
        }

        public XQPart getPart(int index) {
            return index < parts.size() ? parts.get(index) : null;
        }

        public XQPart createPart() {
            return new Part();
        }

        public void addPart(XQPart part) {
            parts.add(part);
        }
    }

    static class Part implements XQPart {
        private Object content;

        public Object getContent() {
            return content;
        }

        /**
         * The content type is dropped in this stub, while a Sonic ESB part keeps it and returns it
         * from getContentType.
         */
        public void setContent(Object content, String contentType) {
            this.content = content;
        }
    }

    static class Envelope implements XQEnvelope {
        private final XQMessage message;
        private final List<String> addresses;

        Envelope(XQMessage message, List<String> addresses) {
            this.message = message;
            this.addresses = addresses;
        }

        public XQMessage getMessage() {
            return message;
        }

        public Iterator getAddresses() {
            return addresses.iterator();
        }
    }

    static class Context implements XQServiceContext {
        private final LinkedList<XQEnvelope> incoming = new LinkedList<XQEnvelope>();
        private final List<Envelope> outgoing = new ArrayList<Envelope>();

        Context(XQEnvelope envelope) {
            incoming.add(envelope);
        }

        public boolean hasNextIncoming() {
            return !incoming.isEmpty();
        }

        public XQEnvelope getNextIncoming() {
            return incoming.removeFirst();
        }

        public void addOutgoing(XQEnvelope envelope) {
            outgoing.add((Envelope) envelope);
        }
    }
}
