/*
 * Checks that a message survives marshalling and unmarshalling, including characters that need
 * escaping, and that validation and reading refuse malformed messages. The word and announcement
 * helpers build the bindings that the other tests send too.
 */
package zenvavan.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.UnmarshalException;

import org.junit.Test;

public class BingomessageTest
{
	public static Word word(String category, String text)
	{
		Word w = new Word();
		w.setCategory(category);
		w.setWord(text);
		return w;
	}

	public static Bingomessage announcement(String source, String type, Word w)
	{
		Announcement a = new Announcement();
		a.setType(type);
		a.getContent().add(w);
		Bingomessage msg = new Bingomessage();
		msg.setSource(source);
		msg.getContent().add(a);
		return msg;
	}

	static Bingomessage parse(String xml) throws Exception
	{
		return Bingomessage.unmarshal(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void marshalsAndUnmarshalsBackEqualWithEscaping() throws Exception
	{
		// The quote in an attribute, and the ampersand and angle brackets in both attributes and
		// text, must be escaped when written and restored when read.
		Bingomessage msg = announcement("a\"b", "selected", word("it & <co>", "R&D <beta>"));
		msg.validate();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.marshal(out);
		Bingomessage back = Bingomessage.unmarshal(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("a\"b", back.getSource());
		assertEquals(msg.getContent(), back.getContent());
	}

	@Test
	public void validateRefusesMissingRequiredAttributes() throws Exception
	{
		// Each message lacks one required attribute, each at a different depth: the message
		// source, the announcement type, the word category and a request type.
		Bingomessage[] invalid = {
			announcement(null, "selected", word("c", "w")),
			announcement("p", null, word("c", "w")),
			announcement("p", "selected", word(null, "w")),
			new Bingomessage(),
		};
		invalid[3].setSource("p");
		invalid[3].getContent().add(new Request());
		for (int i = 0; i < invalid.length; i++) {
			try {
				invalid[i].validate();
				fail("validated message " + i);
			} catch (MissingAttributeException expected) {
			}
		}
	}

	@Test
	public void unmarshalRefusesUnknownAndRepeatedAttributes() throws Exception
	{
		// The four cases are an unknown attribute, a repeated attribute, an unknown attribute on a
		// nested word and an unknown element, and each must end in UnmarshalException or a
		// subclass of it.
		String[] bad = {
			"<bingomessage source=\"p\" colour=\"red\"/>",
			"<bingomessage source=\"p\"><request type=\"words\" type=\"words\"/></bingomessage>",
			"<bingomessage source=\"p\"><answer><word category=\"c\" lang=\"en\">w</word></answer></bingomessage>",
			"<bingomessage source=\"p\"><unknown/></bingomessage>",
		};
		for (int i = 0; i < bad.length; i++) {
			try {
				parse(bad[i]);
				fail("read " + bad[i]);
			} catch (UnmarshalException expected) {
			}
		}
	}

	@Test
	public void wordsClearedWithNullValidateAndMarshalAsNone() throws Exception
	{
		Words words = new Words();
		words.setWords(new Word[] {word("c", "w")});
		words.setWords(null);
		Answer answer = new Answer();
		answer.getContent().add(words);
		Bingomessage msg = new Bingomessage();
		msg.setSource("p");
		msg.getContent().add(answer);
		msg.validate();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.marshal(out);
		Answer back = (Answer)Bingomessage.unmarshal(new ByteArrayInputStream(out.toByteArray())).getContent().get(0);
		// A words binding cleared with null must read back as an empty array, not as null.
		assertEquals(0, ((Words)back.getContent().get(0)).getWords().length);
	}

	@Test(expected = InvalidContentObjectException.class)
	public void contentListRefusesWhatIsNoBinding()
	{
		// The content predicate admits only MarshallableObject bindings, so a plain string is
		// refused at the moment it is added.
		new Answer().getContent().add("plain string");
	}
}
