/*
 * Reads and writes <request>, whose only data is the required type attribute. marshal emits an
 * empty element carrying the type, so the type must be set, and validateThis refuses it when it is
 * null. unmarshal takes the type, refuses any other or repeated attribute, and then expects the
 * closing tag at once, since the element has no children.
 */
package zenvavan.xml;

import java.io.IOException;

import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Binding for <request>: a required type attribute and no content.
 */
public class Request extends MarshallableObject implements Element {

    private String _Type;

    public String getType() {
        return _Type;
    }

    public void setType(String _Type) {
        this._Type = _Type;
        if (_Type == null) { invalidate(); }
    }

    public Request() {
    }

    public void validateThis() throws LocalValidationException {
        if (_Type == null) { throw new MissingAttributeException("type"); }
    }

    /**
     * The element has no children, so nothing is passed to the Validator.
     */
    public void validate(Validator v) throws StructureValidationException {}

    public void marshal(Marshaller m) throws IOException {
        XMLWriter w = m.writer();
        w.start("request");
        w.attribute("type",_Type.toString());
        w.end("request");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        xs.takeStart("request");
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            if ( an.equals("type")) {
              // This test relies on a fresh object whose type is still null, so a second type
              // attribute in the same tag throws.
              if (_Type!=null) { throw new DuplicateAttributeException(an); }
              _Type = xs.takeAttributeValue();
            } else
                throw new InvalidAttributeException(an);
        }
        xs.takeEnd("request");
    }

}
