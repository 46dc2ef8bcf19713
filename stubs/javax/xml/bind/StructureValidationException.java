/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * A content tree breaks the rules of its bindings.
 */
public class StructureValidationException extends Exception {
    public StructureValidationException(String message) {
        super(message);
    }
}
