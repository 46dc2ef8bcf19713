/*
 * Menu action labelled "load" that reloads the shared word model, printing the stack trace of any
 * failure.
 */
package zenvavan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class LoadAction extends AbstractAction
{
	private WordModel model;

	public LoadAction(WordModel model) {
		super("load");
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			model.load();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
