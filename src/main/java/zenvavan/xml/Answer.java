/*
 * Reads and writes the <answer> element, whose children sit in a content list that admits only
 * MarshallableObject bindings. marshal writes the start tag, lets each child write itself through
 * the same Marshaller, then writes the end tag. unmarshal reverses this: it refuses any attribute
 * and reads word and words children until some other tag comes. validate hands each child to the
 * Validator, since the element itself has nothing to check.
 */
package zenvavan.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Binding for <answer>: no attributes and a list of word and words children.
 */
public class Answer extends MarshallableObject implements Element {

    /**
     * This list gets its own ContentPredicate rather than pred_Content, because field initializers
     * run in textual order and pred_Content, declared further down, is still null here.
     */
    private List _Content = PredicatedLists.createInvalidating(this, new ContentPredicate(), (List) new ArrayList()); static Class marshallableObjectClass;

    public List getContent() {
        return _Content;
    }

    public Answer() {
    }

    public void validateThis() throws LocalValidationException {}

    public void validate(Validator v) throws StructureValidationException {
        Iterator i;
        i = _Content.iterator();
        while (i.hasNext()) v.validate((ValidatableObject)i.next());
    }

    public void marshal(Marshaller m) throws IOException {
        Iterator i;
        XMLWriter w = m.writer();
        w.start("answer");
        if (_Content.size() > 0)
            for (i = _Content.iterator(); i.hasNext();) m.marshal((javax.xml.bind.MarshallableObject)i.next());
        w.end("answer");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        List l;
        xs.takeStart("answer");
        // Any attribute at all is refused, and the first one found ends unmarshalling with
        // InvalidAttributeException.
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        l = PredicatedLists.create(this, pred_Content, (List) new ArrayList());
        for (;;) {
            // Any tag other than word or words stops the loop, which leaves it for takeEnd below
            // to meet in place of the closing tag.
            if (xs.atStart("word") || xs.atStart("words")) l.add(u.unmarshal());
            else { break;}
        }
        // The content list is replaced rather than refilled, so a list taken from getContent
        // before unmarshal does not see the children read here.
        _Content = PredicatedLists.createInvalidating(this, pred_Content, l);
        xs.takeEnd("answer");
    }

    private PredicatedLists.Predicate pred_Content = new ContentPredicate();

    private static class ContentPredicate
    implements PredicatedLists.Predicate {

        public void check(Object ob) {
            // Any binding passes, not only word and words, and the Class named in the exception is
            // looked up once and kept in the static field.
            if (!(ob instanceof javax.xml.bind.MarshallableObject)) {
                throw new InvalidContentObjectException
                    (ob,(marshallableObjectClass!=null) ? marshallableObjectClass:(marshallableObjectClass=Announcement.loadClass("javax.xml.bind.MarshallableObject")));
            }
        }

    }

}
