/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * Walks a content tree: each object checks itself, then hands its children back here.
 */
public class Validator {

    public void validate(ValidatableObject ob) throws StructureValidationException {
        ob.validateThis();
        ob.validate(this);
    }
}
