/*
 * Checks that WordModel writes its words and the player's name to words.xml and reads them back.
 * open relies on Linux's /proc/self/fd to tell whether this process still holds the named file
 * open.
 */
package zenvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zenvavan.xml.BingomessageTest.word;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class WordModelTest
{
	static boolean open(String name) throws Exception
	{
		File[] fds = new File("/proc/self/fd").listFiles();
		for (int i = 0; i < fds.length; i++) {
			if (fds[i].getCanonicalPath().equals(new File(name).getCanonicalPath())) return true;
		}
		return false;
	}

	@Test
	public void storeThenLoadBringsBackNameCategoriesAndWords() throws Exception
	{
		Config config = new Config();
		config.setName("storer");
		WordModel model = new WordModel(config);
		model.addWord(word("it", "cloud"));
		// Adding the same word twice, and the same text under a second category, must leave three
		// words, not four.
		model.addWord(word("it", "cloud"));
		model.addWord(word("it", "R&D <beta>"));
		model.addWord(word("sales", "cloud"));
		model.store();
		assertFalse("store left words.xml open", open("words.xml"));

		Config loaded = new Config();
		WordModel back = new WordModel(loaded);
		back.load();
		// A second load must not add the words again, as the count of three below checks.
		back.load();
		assertEquals("storer", loaded.getName());
		assertEquals(new HashSet(Arrays.asList(new String[] {"it", "sales"})), new HashSet(Arrays.asList(back.getCategories())));
		assertEquals(new HashSet(Arrays.asList(model.getWords())), new HashSet(Arrays.asList(back.getWords())));
		assertEquals(3, back.getWords().length);
	}
}
