/*
 * Main window of a networked bingo game. It builds a frame with three tabs (a playing field, the
 * words received from peers, and a message log) and wires them to a word model and a multicast
 * link. The constructor creates the model, lays out the frame, loads words, starts communication
 * and then attaches listeners. Generating fills the field panel with random words from the chosen
 * category. Local selections, unselections and wins are broadcast as announcements. Incoming
 * messages are handled on the event thread: word requests get the local words back, answers add
 * words, and announcements mirror selections or report a winner.
 */
package zenvavan;

import zenvavan.event.CommunicationEvent;
import zenvavan.event.CommunicationListener;
import zenvavan.event.WordSelectionEvent;
import zenvavan.event.WordSelectionListener;
import zenvavan.xml.Announcement;
import zenvavan.xml.Answer;
import zenvavan.xml.Bingomessage;
import zenvavan.xml.Request;
import zenvavan.xml.Word;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BSBApp extends JFrame 
{
	/**
	 * Shared by all instances and static callers; jbInit places it at the bottom of the frame, and
	 * the setters below write to it.
	 */
	private static TextArea status = new TextArea("Status", 2, 80);
	
	static {
		status.setEditable(false);
	}
	
	/**
	 * Shows the full stack trace by printing it into a string buffer first.
	 */
	public static void setStatus(Exception e)
	{
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		setStatus(sw.toString());
	}
	
	public static void setStatus(String msg)
	{
		status.setText(msg);
	}
	
    Config config = new Config();
    /**
     * Created anew by each start call; every outgoing message goes through the current instance.
     */
    Communication comm;
    /**
     * Must exist before jbInit runs, because jbInit hands it to the load and store menu actions.
     */
    WordModel model;
    JTabbedPane tabs = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel fieldTabPanel = new JPanel();
    JPanel incomingPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JComboBox catCombo = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JButton btnGenerate = new JButton();
    JPanel logPanel = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JList logList = new JList(new DefaultListModel());
    JLabel jLabel3 = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane jScrollPane2 = new JScrollPane();
    JList incomingList = new JList(new DefaultListModel());
    FieldPanel fieldPanel = new FieldPanel();
    JLabel jLabel2 = new JLabel();
    JComboBox sizeCombo = new JComboBox();
    
    //Construct the frame
    public BSBApp() 
    {
    	super("Bullshit Bingo");
    	try {
    		// Creating the model before jbInit matters for the menu actions; an exception from
    		// either step is only printed and construction goes on.
    		model = new WordModel(config);
			jbInit();			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Log entries are the received events themselves; each is shown as the bracketed class of
		// its message's first content item instead of the event's own text.
		logList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus) 
			{
				if (value instanceof CommunicationEvent) {
					CommunicationEvent c = (CommunicationEvent)value;
					value = "[" + c.getMessage().getContent().get(0).getClass() + "]";
				}
				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
		});				
		
		// Each model change rebuilds the category list and reselects the previous category if one
		// was chosen.
		model.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Object selected = catCombo.getSelectedItem();
				catCombo.setModel(new DefaultComboBoxModel(model.getCategories()));
				if (selected != null) catCombo.setSelectedItem(selected);
			}
		});
			
		// Offers card sizes from 2 up to the truncated square root of the category's word count,
		// so a size-by-size card never needs more words than exist; with 10 words the root is
		// about 3.16, truncated to 3, giving the choices 2 and 3.
		catCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int size = model.getWords((String)catCombo.getSelectedItem()).length;
				int maxSize = (int)Math.sqrt(size);
				Integer[] list = new Integer[maxSize - 1];
				for(int i = 2; i <= maxSize; i++) {
					list[i-2] = new Integer(i);
				}
				sizeCombo.setModel(new DefaultComboBoxModel(list));
			}
		});
			
		// Loading refills the categories through the change listener, and selecting index 0 fires
		// the category action so the size list is filled at startup.
		try {
			model.load();
			catCombo.setSelectedIndex(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}						
		// Communication starts before the generate and field listeners are attached, so the
		// startup request and word broadcast happen during construction.
		start();
		btnGenerate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (sizeCombo.getSelectedItem() == null) return;
				// Draws from a copy of the category's words and removes each pick, so no word
				// appears twice on a card; the size choices guarantee at least size squared words.
				Vector v = new Vector(Arrays.asList(model.getWords((String)catCombo.getSelectedItem())));
				int size = (Integer)sizeCombo.getSelectedItem();
				Word[][] w = new Word[size][size];
				for(int i = 0; i < size; i++) {
					for(int j = 0; j < size; j++) {
						// Math.random is below 1, so the scaled index always stays below the
						// shrinking vector's size.
						w[i][j] = (Word)v.remove((int)(Math.abs(Math.random()) * v.size()));
					}
				}				
				fieldPanel.setWords(w, size);
			}
		});				
		// Turns field events into Announcements inside a Bingomessage tagged with this player's
		// name; peers read the announced word's category for wins and call setSelected for the
		// other types.
		fieldPanel.addWordSelectionListener(new WordSelectionListener() {
			public void winner(WordSelectionEvent e) {
				Announcement announce = new Announcement();
				announce.setType("winner");
				announce.getContent().add(e.getWord());
				Bingomessage msg = new Bingomessage();
				msg.setSource(config.getName());
				msg.getContent().add(announce);
				// A send failure is only printed; the local dialog still appears.
				try {
					comm.sendMessage(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				JOptionPane.showMessageDialog(
					BSBApp.this,
					"Please stand up and scream Bullshit Bingo",
					"Tada",
					JOptionPane.INFORMATION_MESSAGE);
			}
			public void wordSelected(WordSelectionEvent e) {
				sendMessage(e.getWord(), "selected");
			}
			public void wordUnSelected(WordSelectionEvent e) {
				sendMessage(e.getWord(), "unselected");
			}
			private void sendMessage(Word w, String type)
			{
				try {
					Bingomessage msg = new Bingomessage();
					msg.setSource(config.getName());
					Announcement announce = new Announcement();
					announce.setType(type);
					announce.getContent().add(w);
					msg.getContent().add(announce);
					comm.sendMessage(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});		
		// The frame opens at the top left corner with half the screen's width and height, and
		// closing it ends the program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		super.setBounds(0, 0, dim.width / 2, dim.height / 2);	
		super.setVisible(true);
    }
    //Stop the communication
    public void stop() 
    {
    	// Failures go to the status area rather than the console.
    	try {
    		comm.stop();
    	} catch (Exception ex) {
    		setStatus(ex);
    	}
    }
	//Start the communication
    public void start() 
    {
    	try {
      		// Each call replaces comm with a newly started link.
      		comm = new Communication(config);
    		comm.start();
    		comm.addCommunicationListener(new CommunicationListener() {
    			public void receivedMessage(final CommunicationEvent e) {
    				// Messages arrive on the receiver thread, so the handler re-posts itself onto
    				// the event dispatch thread before touching Swing models.
    				if (!SwingUtilities.isEventDispatchThread()) {
    					SwingUtilities.invokeLater(new Runnable() { public void run() { receivedMessage(e); } });
    					return;
    				}
    				// The newest event goes to the top of the log; only the first content item of
    				// each message is examined.
    				try {
						((DefaultListModel)logList.getModel()).add(0, e);
						Bingomessage msg = e.getMessage();
						Object obj = msg.getContent().get(0);
						if (obj instanceof Request) {
							System.out.println("got request...");
							Request r = (Request)obj;
							// A words request is answered with one Answer message per local word.
							if (r.getType().equals("words")) {								
								sendWords();
							}
						} else if (obj instanceof Answer) {
							System.out.println("got answer... adding words");
							// Each answer carries one word, which is added to the model and listed
							// under Incomings.
							model.addWord((Word)(((Answer)obj).getContent().get(0)));
							((DefaultListModel)incomingList.getModel()).addElement(((Answer)obj).getContent().get(0));
						} else if (obj instanceof Announcement) {
							System.out.println("received announcement");
							Announcement announce = (Announcement)obj;
							String type = announce.getType();
							if (type.equals("winner")) {
								JOptionPane.showMessageDialog(
									BSBApp.this,
									"juck... ehmm bullshit bingo... the winner is " + msg.getSource() + " in " + ((Word)announce.getContent().get(0)).getCategory(),
									"Trara",
									JOptionPane.INFORMATION_MESSAGE);
							} else if(type.equals("selected") || type.equals("unselected")) {
								// A peer's selection is mirrored onto any matching cell here, and
								// a mirrored selection also runs this field's win check.
								fieldPanel.setSelected(((Word)announce.getContent().get(0)), type.equals("selected"));
							}
						}
    				} catch (Exception ex) {
    					ex.printStackTrace();
    				}
    			}
    		});
    		// After connecting, the window asks peers for their words and then broadcasts its own,
    		// so words flow both ways.
    		Bingomessage msg = new Bingomessage();
    		msg.setSource(config.getName());
    		Request req = new Request();
    		req.setType("words");
    		msg.getContent().add(req);
    		comm.sendMessage(msg);
    		sendWords();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Each word goes in its own Answer datagram; an exception from any send stops the loop and
     * reaches the caller.
     */
    public void sendWords() throws Exception
    {
    	System.out.println("sending words");
    	Word[] w = model.getWords();
		for(int i = 0; i < w.length; i++) {																	
			Answer answer = new Answer();
			answer.getContent().add(w[i]);
			Bingomessage msg = new Bingomessage();											
			msg.setSource(config.getName());
			msg.getContent().add(answer);
			comm.sendMessage(msg);
		}
    }
    
    public void init() 
    {
    }
    
    //Main method
    public static void main(String[] args) 
    {
        new BSBApp();
    }
	/**
	 * Row 0 of the field tab holds the category label and combo in columns 0 and 1, the size label
	 * and combo in columns 3 and 4, and the generate button in column 5. The button's horizontal
	 * weight pushes it to the right edge. Row 1 holds the field panel across all six columns,
	 * filling the remaining space.
	 */
	private void jbInit() throws Exception
    {
		this.getContentPane().setLayout(borderLayout1);
    fieldTabPanel.setLayout(gridBagLayout1);
    jLabel1.setText("Category");
    btnGenerate.setToolTipText("hit this button to generate a new field");
    btnGenerate.setText("generate");
    logPanel.setLayout(borderLayout2);
    jLabel3.setText("Word list from other users");
    incomingPanel.setLayout(gridBagLayout2);
    jLabel2.setText("Size");
    this.getContentPane().add(tabs, BorderLayout.CENTER);
    this.getContentPane().add(status, BorderLayout.SOUTH);
    tabs.add(fieldTabPanel, "Field");
    fieldTabPanel.add(catCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    fieldTabPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    fieldTabPanel.add(btnGenerate, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
    tabs.add(incomingPanel, "Incomings");
    // The list has full weight in row 1, so it takes all space below the label in row 0.
    incomingPanel.add(jScrollPane2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    jScrollPane2.getViewport().add(incomingList, null);
    incomingPanel.add(jLabel3, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    tabs.add(logPanel, "Log");
    logPanel.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(logList, null);
    fieldTabPanel.add(fieldPanel, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    fieldTabPanel.add(jLabel2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    fieldTabPanel.add(sizeCombo, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// The File menu exposes load and store actions bound to the same model.
		JMenuBar bar = new JMenuBar();
		JMenu menu = new JMenu("File");
		menu.add(new JMenuItem(new LoadAction(model)));
		menu.add(new JMenuItem(new StoreAction(model)));
		bar.add(menu);
		
		setJMenuBar(bar);
    }
}
