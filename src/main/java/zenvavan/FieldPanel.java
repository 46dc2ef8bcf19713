/*
 * Displays a square bingo card as a grid of toggle buttons and reports selections to listeners.
 * setWords stores the word grid and builds one button per cell, with the row and column in its
 * action command. A user click fires a selected or unselected event, and a selection is followed
 * by a win check over the rows, columns and both diagonals. setSelected applies a selection made
 * elsewhere to the matching cells.
 */
package zenvavan;

import zenvavan.event.WordSelectionEvent;
import zenvavan.event.WordSelectionListener;
import zenvavan.xml.Word;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class FieldPanel extends JPanel implements ActionListener
{
	/**
	 * Parallel to words: buttons[i][j] shows words[i][j], both length by length.
	 */
	private JToggleButton[][] buttons;
	private Word[][] words;
	private int length;
	
	public void setSelected(Word word, boolean sel) 
	{
		// Before any setWords call length is 0 and nothing happens; each selected match runs a win
		// check.
		for(int i = 0; i < length; i++) {
			for(int j = 0; j < length; j++) {
				if (words[i][j].equals(word)) {
					buttons[i][j].setSelected(sel);
					if (sel) {
						fireWinner();
					}
				}
			}
		}
	}
	
	public void setWords(Word[][] words, int length) 
	{
		removeAll();
		setLayout(new GridLayout(length, length, 10, 10));
		this.length = length;
		this.words = words;
		buttons = new JToggleButton[length][length];
		for(int i = 0; i < length; i++) {
			for(int j = 0; j < length; j++) {
				JToggleButton btn = new JToggleButton(words[i][j].getWord());
				btn.setActionCommand(i + " " + j);
				btn.addActionListener(this);
				buttons[i][j] = btn;
				add(btn);
			}
		}
		validate();
		repaint();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Decodes the "row col" command set in setWords; for example, "1 2" gives row 1, column 2.
		StringTokenizer st = new StringTokenizer(e.getActionCommand());
		int row = Integer.parseInt(st.nextToken());
		int col = Integer.parseInt(st.nextToken());
		WordSelectionEvent ev = new WordSelectionEvent(this, words[row][col]);
		if (((JToggleButton)e.getSource()).isSelected()) {
			fireWordSelected(ev);
			fireWinner();
		} else {
			fireWordUnSelected(ev);
		}
	}
	
	private transient java.util.Vector wordSelectionListeners;
	
	/**
	 * Removes a zenvavan.event.WordSelectionListener from the component
	 */
	synchronized public void removeWordSelectionListener(WordSelectionListener l) {
		if (wordSelectionListeners != null && wordSelectionListeners.contains(l)) {
			Vector v = (Vector)wordSelectionListeners.clone();
			v.removeElement(l);
			wordSelectionListeners = v;
		}
	}
	/**
	 * Adds a zenvavan.event.WordSelectionListener to the component
	 */
	synchronized public void addWordSelectionListener(WordSelectionListener l) {
		Vector v = wordSelectionListeners == null ? new Vector(2) : (Vector)wordSelectionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			wordSelectionListeners = v;
		}
	}
	// protected methods
	protected void fireWinner() 
	{
		boolean winner = false;
		for(int i = 0; i < length; i++) 
		{
			// j and k count the leading selected cells of row i and column i; reaching length
			// means that line is complete.
			int j = -1;
			int k = -1;
			// horizontal
			for(j = 0; j < length && buttons[i][j].isSelected(); j++);
			// vertical
			for(k = 0; k < length && buttons[k][i].isSelected(); k++);
			if (j == length || k == length) {
				winner = true;
				break;
			}
		}
		int i = -1;
		// top left-right-down
		for(i = 0; !winner && i < length && buttons[i][i].isSelected(); i++);
		if (i == length) {
			winner = true;
		}
		// top right-left-down
		i = -1;
		// The anti-diagonal on a 3 by 3 card checks [2][0], [1][1] and [0][2].
		for(i = 0; !winner && i < length && buttons[length - i - 1][i].isSelected(); i++);
		if (i == length) {
			winner = true;
		}
		if (winner) {
			// The event carries the top left word rather than the winning line's words.
			WordSelectionEvent e = new WordSelectionEvent(this, words[0][0]);
			System.out.println("fireWinner");
			if (wordSelectionListeners != null) {
				Vector listeners = wordSelectionListeners;
				int count = listeners.size();
				for (i = 0; i < count; i++) {
					((WordSelectionListener) listeners.elementAt(i)).winner(e);
				}
			}
		}
	}
	protected void fireWordSelected(WordSelectionEvent e) {		
		System.out.println("fireWordSelected");
		if (wordSelectionListeners != null) {
			Vector listeners = wordSelectionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((WordSelectionListener) listeners.elementAt(i)).wordSelected(e);
			}
		}
	}
	protected void fireWordUnSelected(WordSelectionEvent e) {
		System.out.println("fireWordUnSelected");
		if (wordSelectionListeners != null) {
			Vector listeners = wordSelectionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((WordSelectionListener) listeners.elementAt(i)).wordUnSelected(e);
			}
		}
	}
}
