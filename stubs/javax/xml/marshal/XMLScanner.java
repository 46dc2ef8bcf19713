/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.marshal;

import java.io.InputStream;

import javax.xml.bind.UnmarshalException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads an XML document tag by tag through the JDK's StAX reader. The at methods look at what
 * comes next; the take methods consume it, or throw UnmarshalException when something else
 * comes. Comments, processing instructions and white space between tags are passed over.
 */
public class XMLScanner implements XMLStreamConstants {
    private XMLStreamReader in;
    // the reader's current event has been consumed, and next() is due before the next look
    private boolean taken;
    // the next attribute of the start tag just taken, or -1 once past it
    private int attribute = -1;

    private XMLScanner(XMLStreamReader in) {
        this.in = in;
    }

    public static XMLScanner open(InputStream is) throws UnmarshalException {
        XMLInputFactory f = XMLInputFactory.newInstance();
        f.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        try {
            return new XMLScanner(f.createXMLStreamReader(is));
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage());
        }
    }

    private int next() throws UnmarshalException {
        try {
            if (taken) {
                in.next();
                taken = false;
                attribute = -1;
            }
            for (int t = in.getEventType(); t == START_DOCUMENT || t == COMMENT || t == PROCESSING_INSTRUCTION
                    || t == SPACE || t == CHARACTERS && in.isWhiteSpace(); t = in.getEventType()) {
                in.next();
            }
            return in.getEventType();
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage());
        }
    }

    public boolean atStart(String name) throws UnmarshalException {
        return next() == START_ELEMENT && in.getLocalName().equals(name);
    }

    public void takeStart(String name) throws UnmarshalException {
        if (!atStart(name)) {
            throw new UnmarshalException("expected <" + name + ">");
        }
        taken = true;
        attribute = 0;
    }

    public boolean atAttribute() {
        return attribute >= 0 && attribute < in.getAttributeCount();
    }

    public String takeAttributeName() {
        return in.getAttributeLocalName(attribute);
    }

    public String takeAttributeValue() {
        return in.getAttributeValue(attribute++);
    }

    /**
     * The bindings pass 0; the text is given as it stands.
     */
    public boolean atChars(int mode) throws UnmarshalException {
        return next() == CHARACTERS;
    }

    public String takeChars(int mode) throws UnmarshalException {
        if (!atChars(mode)) {
            throw new UnmarshalException("expected text");
        }
        taken = true;
        return in.getText();
    }

    public void takeEnd(String name) throws UnmarshalException {
        if (next() != END_ELEMENT || !in.getLocalName().equals(name)) {
            throw new UnmarshalException("expected </" + name + ">");
        }
        taken = true;
    }
}
