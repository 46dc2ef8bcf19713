/*
 * Menu action labelled "store" that saves the shared word model, printing the stack trace of any
 * failure.
 */
package zenvavan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class StoreAction extends AbstractAction
{
	private WordModel model;

	public StoreAction(WordModel model) {
		super("store");
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			model.store();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
