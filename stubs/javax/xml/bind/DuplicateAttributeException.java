/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * An attribute is given twice in one tag.
 */
public class DuplicateAttributeException extends UnmarshalException {
    public DuplicateAttributeException(String name) {
        super("attribute " + name + " given twice");
    }
}
