package zenvavan.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zenvavan.xml.Word;

public class WordsTest
{
	@Test
	public void toStringGivesSourceAndWords()
	{
		Word x = new Word();
		x.setCategory("c");
		x.setWord("x");
		Word y = new Word();
		y.setCategory("c");
		y.setWord("y");
		assertEquals("p [" + x + ", " + y + "]", new Words("p", new Word[] {x, y}).toString());
	}
}
