/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.marshal;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes an XML document in UTF-8 through the JDK's StAX writer, which escapes text and
 * attribute values.
 */
public class XMLWriter {
    private XMLStreamWriter out;

    public XMLWriter(OutputStream os) throws IOException {
        try {
            out = XMLOutputFactory.newInstance().createXMLStreamWriter(os, "UTF-8");
            out.writeStartDocument("UTF-8", "1.0");
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void start(String name) throws IOException {
        try {
            out.writeStartElement(name);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void attribute(String name, String value) throws IOException {
        try {
            out.writeAttribute(name, value);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void chars(String text) throws IOException {
        try {
            out.writeCharacters(text);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void end(String name) throws IOException {
        try {
            out.writeEndElement();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    /**
     * Ends the document and flushes it to the stream, which stays open.
     */
    public void flush() throws IOException {
        try {
            out.writeEndDocument();
            out.flush();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }
}
