/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * A value read cannot be converted to its field's type.
 */
public class ConversionException extends UnmarshalException {
    public ConversionException(String name, Exception cause) {
        super("cannot convert " + name + ": " + cause);
    }
}
