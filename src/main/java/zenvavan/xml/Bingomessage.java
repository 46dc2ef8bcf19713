/*
 * Reads and writes <bingomessage>, the outer element of every message, with the sender's name in
 * source and a content list of bindings. marshal writes the tag and source, lets each child write
 * itself through the same Marshaller, then closes the tag. The instance unmarshal reads the
 * source, then request, answer and announcement children until some other tag comes. The static
 * unmarshal reads a whole document from a stream and requires its root to bind to this class.
 * validateThis checks only the source, and validate passes each child on.
 */
package zenvavan.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Binding for <bingomessage>, the root of every message: a required source attribute naming the
 * sending player and a list of request, answer and announcement children.
 */
public class Bingomessage extends MarshallableObject implements Element {

    private String _Source;
    /**
     * The list gets its own predicate because pred_Content, declared below, is still null when
     * this initializer runs.
     */
    private List _Content = PredicatedLists.createInvalidating(this, new ContentPredicate(), (List) new ArrayList()); static Class bingomessageClass,marshallableObjectClass;

    public String getSource() {
        return _Source;
    }

    public void setSource(String _Source) {
        this._Source = _Source;
        if (_Source == null) { invalidate(); }
    }

    public List getContent() {
        return _Content;
    }

    public Bingomessage() {
    }

    public void validateThis() throws LocalValidationException {
        if (_Source == null) { throw new MissingAttributeException("source"); }
    }

    public void validate(Validator v) throws StructureValidationException {
        Iterator i;
        i = _Content.iterator();
        while (i.hasNext()) v.validate((ValidatableObject)i.next());
    }

    public void marshal(Marshaller m) throws IOException {
        Iterator i;
        XMLWriter w = m.writer();
        w.start("bingomessage");
        // A source is required here, because a null one fails on toString with
        // NullPointerException, which is why validateThis refuses a missing source.
        w.attribute("source",_Source.toString());
        if (_Content.size() > 0)
            for (i = _Content.iterator(); i.hasNext();) m.marshal((javax.xml.bind.MarshallableObject)i.next());
        w.end("bingomessage");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        List l;
        xs.takeStart("bingomessage");
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            if ( an.equals("source")) {
              // This duplicate test relies on _Source being null on entry, so it must run on a
              // fresh object, since one that already has a source refuses even a single source
              // attribute.
              if (_Source!=null) { throw new DuplicateAttributeException(an); }
              _Source = xs.takeAttributeValue();
            } else
                throw new InvalidAttributeException(an);
        }
        l = PredicatedLists.create(this, pred_Content, (List) new ArrayList());
        for (;;) {
            // Any other child, such as an unknown element, stops the loop and is left for takeEnd
            // to meet in place of the closing tag.
            if (xs.atStart("request") || xs.atStart("answer") || xs.atStart("announcement")) l.add(u.unmarshal());
            else { break;}
        }
        _Content = PredicatedLists.createInvalidating(this, pred_Content, l);
        xs.takeEnd("bingomessage");
    }

    public static Bingomessage unmarshal(InputStream in) throws UnmarshalException {
        // The class is resolved once and kept in the static bingomessageClass, and the dispatcher
        // throws UnmarshalException when the root read is bound by some other class.
        return (Bingomessage)Announcement.newDispatcher().unmarshal(XMLScanner.open(in),(bingomessageClass!=null) ? bingomessageClass:(bingomessageClass=Announcement.loadClass("zenvavan.xml.Bingomessage")));
    }

    private PredicatedLists.Predicate pred_Content = new ContentPredicate();

    private static class ContentPredicate
    implements PredicatedLists.Predicate {

        public void check(Object ob) {
            if (!(ob instanceof javax.xml.bind.MarshallableObject)) {
                throw new InvalidContentObjectException
                    (ob,(marshallableObjectClass!=null) ? marshallableObjectClass:(marshallableObjectClass=Announcement.loadClass("javax.xml.bind.MarshallableObject")));
            }
        }

    }

}
