/*
 * Counts the winner events of a 3 by 3 FieldPanel in wins. JUnit makes a new instance for each
 * test. newField fills the panel with words whose text is the row then the column, such as 12 for
 * row 1, column 2, and resets the count.
 */
package zenvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zenvavan.xml.BingomessageTest.word;

import javax.swing.JToggleButton;

import org.junit.Test;

import zenvavan.event.WordSelectionEvent;
import zenvavan.event.WordSelectionListener;
import zenvavan.xml.Word;

public class FieldPanelTest
{
	FieldPanel field = new FieldPanel();
	int wins;

	public FieldPanelTest()
	{
		field.addWordSelectionListener(new WordSelectionListener() {
			public void wordSelected(WordSelectionEvent e) {}
			public void wordUnSelected(WordSelectionEvent e) {}
			public void winner(WordSelectionEvent e) {
				wins++;
			}
		});
	}

	void newField()
	{
		Word[][] w = new Word[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				w[i][j] = word("c", i + "" + j);
			}
		}
		field.setWords(w, 3);
		wins = 0;
	}

	JToggleButton button(int row, int col)
	{
		// Buttons are assumed to be held row by row, so row 1, column 2 is component 5.
		return (JToggleButton)field.getComponent(row * 3 + col);
	}

	@Test
	public void aRowAColumnAndEachDiagonalWinAndOneShortDoesNot()
	{
		// Each row of this table gives three (row, column) pairs, for row 1, column 2, the main
		// diagonal and the other diagonal.
		int[][] lines = {
			{1, 0, 1, 1, 1, 2},
			{0, 2, 1, 2, 2, 2},
			{0, 0, 1, 1, 2, 2},
			{0, 2, 1, 1, 2, 0},
		};
		for (int l = 0; l < lines.length; l++) {
			newField();
			button(lines[l][0], lines[l][1]).doClick();
			button(lines[l][2], lines[l][3]).doClick();
			assertEquals("line " + l + " one short", 0, wins);
			button(lines[l][4], lines[l][5]).doClick();
			assertEquals("line " + l, 1, wins);
		}
		newField();
		button(0, 0).doClick();
		button(0, 1).doClick();
		// These four selections touch row 0, column 2 and the main diagonal without completing any
		// of them.
		button(1, 2).doClick();
		button(2, 2).doClick();
		assertEquals(0, wins);
	}

	@Test
	public void aWordMarkedBySetSelectedCompletesALine()
	{
		newField();
		button(0, 0).doClick();
		button(0, 1).doClick();
		// This is a fresh Word, equal in category and text to button 02's word but not the same
		// object, and it completes row 0.
		field.setSelected(word("c", "02"), true);
		assertEquals(1, wins);
		field.setSelected(word("c", "02"), false);
		assertFalse(button(0, 2).isSelected());
	}
}
