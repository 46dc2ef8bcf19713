/*
 * Checks that a Words message prints as its source, a space, then its words in brackets separated
 * by a comma and a space, or [] when it has none.
 */
package zenvavan.message;

import static org.junit.Assert.assertEquals;
import static zenvavan.xml.BingomessageTest.word;

import org.junit.Test;

import zenvavan.xml.Word;

public class WordsTest
{
	@Test
	public void toStringGivesSourceAndWords()
	{
		Word x = word("c", "x");
		Word y = word("c", "y");
		assertEquals("p [" + x + ", " + y + "]", new Words("p", new Word[] {x, y}).toString());
		assertEquals("p []", new Words("p", new Word[0]).toString());
	}
}
