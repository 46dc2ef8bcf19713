/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.marshal.XMLWriter;

/**
 * A binding that writes itself as XML through a Marshaller and reads itself through an
 * Unmarshaller.
 */
public abstract class MarshallableObject extends ValidatableObject {

    public abstract void marshal(Marshaller m) throws IOException;

    public abstract void unmarshal(Unmarshaller u) throws UnmarshalException;

    /**
     * Writes this object as an XML document in UTF-8. The stream is flushed, not closed.
     */
    public void marshal(OutputStream out) throws IOException {
        XMLWriter w = new XMLWriter(out);
        new Marshaller(w).marshal(this);
        w.flush();
    }
}
