/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * One object breaks its own rules, without regard to its children.
 */
public class LocalValidationException extends StructureValidationException {
    public LocalValidationException(String message) {
        super(message);
    }
}
