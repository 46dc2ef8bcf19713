/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * An attribute that the element does not have.
 */
public class InvalidAttributeException extends UnmarshalException {
    public InvalidAttributeException(String name) {
        super("attribute " + name + " is not allowed here");
    }
}
