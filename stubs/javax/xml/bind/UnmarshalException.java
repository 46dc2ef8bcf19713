/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * The XML read does not form the expected bindings.
 */
public class UnmarshalException extends Exception {
    public UnmarshalException(String message) {
        super(message);
    }
}
