/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * An object that checks its own rules (validateThis) and hands its children to a Validator.
 */
public abstract class ValidatableObject {

    public abstract void validateThis() throws LocalValidationException;

    public abstract void validate(Validator v) throws StructureValidationException;

    /**
     * Validation is not cached: validate() always checks the whole tree, so a change has
     * nothing to drop.
     */
    public void invalidate() {
    }

    /**
     * Checks this object and everything below it.
     */
    public void validate() throws StructureValidationException {
        new Validator().validate(this);
    }
}
