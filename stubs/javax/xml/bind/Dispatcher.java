/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.marshal.XMLScanner;

/**
 * Maps element names to the classes that bind them.
 */
public class Dispatcher {
    private Map elementNameMap = new HashMap();

    public void register(String elementName, Class c) {
        elementNameMap.put(elementName, c);
    }

    /**
     * After this, register throws UnsupportedOperationException.
     */
    public void freezeElementNameMap() {
        elementNameMap = Collections.unmodifiableMap(elementNameMap);
    }

    /**
     * Reads the element that comes next, which must be bound by c or a subclass of it.
     */
    public Object unmarshal(XMLScanner xs, Class c) throws UnmarshalException {
        Object ob = new Unmarshaller(this, xs).unmarshal();
        if (!c.isInstance(ob)) {
            throw new UnmarshalException("expected " + c.getName() + ", found " + ob.getClass().getName());
        }
        return ob;
    }

    Class lookup(XMLScanner xs) throws UnmarshalException {
        for (Iterator i = elementNameMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (xs.atStart((String) e.getKey())) {
                return (Class) e.getValue();
            }
        }
        throw new UnmarshalException("no registered element comes next");
    }
}
