/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * A required attribute is not set.
 */
public class MissingAttributeException extends LocalValidationException {
    public MissingAttributeException(String name) {
        super("required attribute " + name + " is missing");
    }
}
