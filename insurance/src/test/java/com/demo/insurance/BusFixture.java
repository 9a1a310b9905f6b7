package com.demo.insurance;

import com.demo.soa.esb.xml.XMLParserFactory;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQPart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.rules.ExternalResource;

import standin.Bus;

/**
 * Test helper: the stand-in bus with the services deployed as its main deploys them, on an empty
 * store, for a test class's @ClassRule. The engine and the store are one per JVM, so each test
 * class runs in a JVM of its own.
 */
public class BusFixture extends ExternalResource {

    public interface Step {
        void run() throws Exception;
    }

    public static Bus bus;

    public static void emptyStore() {
        File[] files = new File("/tmp/DroolsData").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    protected void before() throws Exception {
        emptyStore();
        bus = new Bus();
        bus.deploy();
    }

    protected void after() {
        bus.destroy();
    }

    public static String sampleXml(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("../samples", name)), StandardCharsets.UTF_8);
    }

    public static Object sample(String name) throws Exception {
        return XMLParserFactory.getXMLParser().parse(sampleXml(name));
    }

    /** A message with one text/xml part for each document. */
    public static XQMessage message(String... xml) throws Exception {
        XQMessage message = bus.getEndpoint("LetterServiceInstance.Entry").createMessage();
        for (String content : xml) {
            XQPart part = message.createPart();
            part.setContent(content, "text/xml");
            message.addPart(part);
        }
        return message;
    }

    /** Delivers the document to the endpoint and returns what that printed. */
    public static String deliver(final String endpoint, final String xml) throws Exception {
        return output(() -> bus.deliver(endpoint, message(xml), Collections.<String>emptyList()));
    }

    /** What the step prints to standard output and standard error. */
    public static String output(Step step) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, "UTF-8");
        System.setOut(capture);
        System.setErr(capture);
        try {
            step.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString("UTF-8");
    }
}
