/*
 * Drives the running window together with a second Communication named tester, which acts as
 * another player. All tests share one window, the tester connection and heard, which gets the
 * first content object of each message tester receives. Tests act by sending through tester or by
 * clicking controls, then poll up to 100 times at 50 ms for the effect.
 */
package zenvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenvavan.xml.BingomessageTest.announcement;
import static zenvavan.xml.BingomessageTest.word;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import zenvavan.xml.Announcement;
import zenvavan.xml.Answer;
import zenvavan.xml.Bingomessage;
import zenvavan.xml.Request;
import zenvavan.xml.Word;

/**
 * The window as the program starts it, with the shipped words.xml, and a second player on lo.
 */
public class BSBAppTest
{
	static BSBApp app;
	static Communication other;
	/**
	 * The listener from CommunicationTest.communication fills this list, and tests clear it before
	 * sending so that traffic from earlier tests is not counted.
	 */
	static Vector heard = new Vector();

	@BeforeClass
	public static void start() throws Exception
	{
		// REPLACE_EXISTING overwrites any words.xml already in the working directory, for instance
		// one written by WordModelTest's store, so the window starts from the basedir copy.
		Files.copy(Paths.get(System.getProperty("basedir"), "words.xml"), Paths.get("words.xml"), StandardCopyOption.REPLACE_EXISTING);
		app = new BSBApp();
		other = CommunicationTest.communication("tester", heard);
		other.start();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		other.stop();
		app.stop();
		app.dispose();
	}

	static void send(Object content) throws Exception
	{
		Bingomessage msg = new Bingomessage();
		msg.setSource("tester");
		msg.getContent().add(content);
		other.sendMessage(msg);
	}

	static HashSet texts(Word[] words)
	{
		HashSet texts = new HashSet();
		for (int i = 0; i < words.length; i++) texts.add(words[i].getWord());
		return texts;
	}

	static Vector shown()
	{
		Vector shown = new Vector();
		// Every component of the field is taken to be a JToggleButton, read in the order the panel
		// holds them.
		for (int i = 0; i < app.fieldPanel.getComponentCount(); i++) {
			shown.add(((JToggleButton)app.fieldPanel.getComponent(i)).getText());
		}
		return shown;
	}

	static JToggleButton generate()
	{
		app.catCombo.setSelectedItem("management");
		// The management category offers two sizes and the second is 3, so the field drawn is 3 by
		// 3 with nine buttons.
		assertEquals(2, app.sizeCombo.getItemCount());
		assertEquals(new Integer(3), app.sizeCombo.getItemAt(1));
		app.sizeCombo.setSelectedIndex(1);
		app.btnGenerate.doClick();
		return (JToggleButton)app.fieldPanel.getComponent(0);
	}

	@Test
	public void generateGivesSizeBySizeDistinctWordsOfTheCategory()
	{
		generate();
		Vector shown = shown();
		assertEquals(9, shown.size());
		assertEquals(9, new HashSet(shown).size());
		assertTrue(texts(app.model.getWords("management")).containsAll(shown));
		generate();
		// Vector.equals also compares order, so the same nine words in a different order still
		// count as a new draw.
		assertFalse("drawn at random", shown.equals(shown()));
	}

	@Test
	public void aWordsRequestIsAnsweredWithAllWords() throws Exception
	{
		Request request = new Request();
		request.setType("words");
		heard.clear();
		send(request);
		Vector answered = new Vector();
		// Each round rebuilds answered from the first child of every Answer heard so far, and
		// stops once it has as many entries as the model has words. The results are then compared
		// as sets, so repeated answers do not matter.
		for (int i = 0; i < 100 && answered.size() < app.model.getWords().length; i++) {
			Thread.sleep(50);
			answered.clear();
			for (int j = 0; j < heard.size(); j++) {
				if (heard.get(j) instanceof Answer) answered.add(((Answer)heard.get(j)).getContent().get(0));
			}
		}
		assertEquals(new HashSet(Arrays.asList(app.model.getWords())), new HashSet(answered));
	}

	@Test
	public void anAnsweredWordReachesModelCategoryBoxIncomingsAndLog() throws Exception
	{
		app.catCombo.setSelectedItem("management");
		final Vector onEventThread = new Vector();
		app.model.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				onEventThread.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
			}
		});
		Word w = word("heard", "zonk");
		Answer answer = new Answer();
		answer.getContent().add(w);
		send(answer);
		DefaultListModel incomings = (DefaultListModel)app.incomingList.getModel();
		for (int i = 0; i < 100 && !incomings.contains(w); i++) Thread.sleep(50);
		assertTrue(incomings.contains(w));
		assertTrue(app.model.contains(w));
		// Every change notification from the model must have arrived on the event dispatch thread.
		assertFalse("models change off the event thread", onEventThread.contains(Boolean.FALSE));
		assertTrue(((DefaultComboBoxModel)app.catCombo.getModel()).getIndexOf("heard") >= 0);
		assertEquals("management", app.catCombo.getSelectedItem());
		assertTrue(((DefaultListModel)app.logList.getModel()).size() > 0);
	}

	@Test
	public void selectionsAreAnnouncedAndOthersSelectionsMarked() throws Exception
	{
		JToggleButton first = generate();
		// Tester announces the first button's word as selected, and the window should mark that
		// button without any click.
		Bingomessage selected = announcement("tester", "selected", word("management", first.getText()));
		other.sendMessage(selected);
		for (int i = 0; i < 100 && !first.isSelected(); i++) Thread.sleep(50);
		assertTrue(first.isSelected());

		JToggleButton second = (JToggleButton)app.fieldPanel.getComponent(1);
		heard.clear();
		// Two clicks select and then unselect the button, and these must go out as a selected and
		// then an unselected announcement carrying the button's word.
		second.doClick();
		second.doClick();
		for (int i = 0; i < 100 && heard.size() < 2; i++) Thread.sleep(50);
		assertEquals("selected", ((Announcement)heard.get(0)).getType());
		assertEquals("unselected", ((Announcement)heard.get(1)).getType());
		assertEquals(word("management", second.getText()), ((Announcement)heard.get(1)).getContent().get(0));
	}
}
