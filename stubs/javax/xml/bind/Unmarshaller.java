/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

/**
 * Hands a binding the scanner, and builds the binding of the element that comes next.
 */
public class Unmarshaller {
    private Dispatcher dispatcher;
    private XMLScanner scanner;

    public Unmarshaller(Dispatcher dispatcher, XMLScanner scanner) {
        this.dispatcher = dispatcher;
        this.scanner = scanner;
    }

    public XMLScanner scanner() {
        return scanner;
    }

    public Validator validator() {
        return new Validator();
    }

    /**
     * Creates the class registered for the next start tag and lets it read its element.
     */
    public MarshallableObject unmarshal() throws UnmarshalException {
        MarshallableObject ob;
        try {
            ob = (MarshallableObject) dispatcher.lookup(scanner).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new UnmarshalException(e.toString());
        }
        ob.unmarshal(this);
        return ob;
    }
}
