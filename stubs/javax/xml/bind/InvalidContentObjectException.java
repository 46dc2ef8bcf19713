/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * An object that does not belong in a content list.
 */
public class InvalidContentObjectException extends RuntimeException {
    public InvalidContentObjectException(Object ob, Class expected) {
        super(ob + " is not a " + expected.getName());
    }
}
