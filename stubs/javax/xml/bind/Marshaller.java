/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

import java.io.IOException;

import javax.xml.marshal.XMLWriter;

/**
 * Hands a binding the writer, and writes its children through it.
 */
public class Marshaller {
    private XMLWriter writer;

    public Marshaller(XMLWriter writer) {
        this.writer = writer;
    }

    public XMLWriter writer() {
        return writer;
    }

    public void marshal(MarshallableObject ob) throws IOException {
        ob.marshal(this);
    }
}
