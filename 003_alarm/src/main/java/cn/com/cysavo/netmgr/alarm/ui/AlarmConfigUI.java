/*
 * Builds the modal alarm settings dialog. A list of four localized categories on the left switches
 * a card panel on the right between the trap filter, audio, mail and SMS setting panels. Each card
 * is registered under the same localized string shown in its list item, and the selection listener
 * shows the card named by the selected value, so list texts and card names must stay identical.
 * The OK and Cancel listeners receive this dialog and reach the four panels through its getters.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetAudioUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMailUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMessageUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetTrapFilterUi;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.CancelAlarmConfigListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.OkAlarmConfigListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlarmConfigUI extends JDialog{
	

	
	private ImageIcon mailImage = AlarmImagesResources
			.getImageIcon("youxiang.png");
	private ImageIcon shezhiImage = AlarmImagesResources
			.getImageIcon("shezhi.png");
	private ImageIcon audioImage = AlarmImagesResources
			.getImageIcon("shengyin.png");
	private ImageIcon duanxinImage = AlarmImagesResources
			.getImageIcon("t.png");
	
	private SetMailUi mailUi     = null;
	private SetMessageUi messageUi = null;
	private SetTrapFilterUi trapFilterUi  = null;
	private SetAudioUi audioUi      = null;
	
	private JList list;
	
	public AlarmConfigUI(String title){
		super(AgentsMgrUIFrame2.mainFrame,title);
		
		// Samples the pixel at (300, 5) inside the main frame, so the main frame must be showing
		// on screen. The color is null if the Robot cannot be created.
		Color color =getXYColor(300, 5);
		
		this.setModal(true);
		// Item order fixes each row's icon in LableCellRenderer: index 0 gets the settings icon, 1
		// audio, 2 mail and any other index the SMS icon.
		list = new JList(new String[] {PropertySet.getInstance().getLanProperty("TrapFilter"), PropertySet.getInstance().getLanProperty("Audio Setting"), PropertySet.getInstance().getLanProperty("Email Config"),PropertySet.getInstance().getLanProperty("SMS Config")});
		// The selection is set before the listener is attached, so no event fires. The card panel
		// starts on its first added card, the trap filter panel, which matches index 0.
		list.setSelectedIndex(0);
		list.setBackground(color);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new LableCellRenderer());
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		final JPanel content = new JPanel();
		final CardLayout cardLayout = new CardLayout();
		content.setLayout(cardLayout);
		
		trapFilterUi = new SetTrapFilterUi();
		audioUi = new SetAudioUi();
		mailUi = new SetMailUi();
		messageUi = new SetMessageUi();
		
		// Add order matters only for which card shows first; switching goes by card name.
		content.add(trapFilterUi, PropertySet.getInstance().getLanProperty("TrapFilter"));
		content.add(audioUi, PropertySet.getInstance().getLanProperty("Audio Setting"));
		content.add(mailUi, PropertySet.getInstance().getLanProperty("Email Config"));
		content.add(messageUi, PropertySet.getInstance().getLanProperty("SMS Config"));
		panel.add(content);
		
		JPanel okAndCanPane = new JPanel();
	    JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
	    ok.addActionListener(new OkAlarmConfigListener(this));
	    JButton cancel = new JButton(PropertySet.getInstance().getLanProperty("Cancel"));
	    cancel.addActionListener(new CancelAlarmConfigListener(this));
	    okAndCanPane.add( ok );
	    okAndCanPane.add( cancel );
	    panel.add(okAndCanPane,BorderLayout.SOUTH);
		
		getContentPane().add(list,BorderLayout.WEST);
		getContentPane().add(panel,BorderLayout.EAST);
		
		list.addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				cardLayout.show(content, list.getSelectedValue().toString());	
			}
		});
		
		this.pack();
		
	}
	
	
	
	/**
	 * A single renderer instance paints every row, so each call sets every visual property again
	 * instead of inheriting values from the previous row.
	 */
	public class LableCellRenderer extends JLabel implements ListCellRenderer{
		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			 String s = value.toString();
			 this.setText(s);
			 if(index == 0){
				 this.setIcon(shezhiImage);
			 }else if(index == 1){
				 this.setIcon(audioImage);
			 }else if(index == 2){
				 this.setIcon(mailImage);
			 }else{
				 this.setIcon(duanxinImage);
			 }
			 // Selection colors are taken from the list, so selected rows match the list's look
			 // and feel.
			 if(isSelected){  
				 setBackground(list.getSelectionBackground());   
		         setForeground(list.getSelectionForeground());   
		       }else{   
		         setBackground(list.getBackground());   
		         setForeground(list.getForeground());   
		       }   
 			   setEnabled(list.isEnabled());   
			   setHorizontalTextPosition(SwingConstants.CENTER); 
			   setVerticalTextPosition(SwingConstants.BOTTOM);      
			   setFont(list.getFont());   
			   setOpaque(true);   
			   setBorder(BorderFactory.createTitledBorder(""));
			   this.setHorizontalAlignment(SwingConstants.CENTER);
			   return   this;
		}	 
    }
	
	
	/**
	 * Splits the packed pixel into red, green and blue and ignores alpha. For example, 0xFF336699
	 * gives 51, 102 and 153.
	 */
	private int[] getRGB(BufferedImage image,int x,int y){
		int[] rgb = new int[3];
		int pixel=image.getRGB(x, y);   
        rgb[0]=(pixel & 0xff0000) >> 16; 
        rgb[1]=(pixel & 0xff00) >> 8;   
        rgb[2]=(pixel & 0xff);  
				
		return rgb;
	}
	
	private Color getXYColor(int x, int y){
		Robot rbt = null;
		Color color = null;
		try {
			rbt = new Robot();
			// The capture covers exactly the main frame's on-screen bounds, so x and y are
			// relative to the frame's top-left corner.
			Point point = AgentsMgrUIFrame2.mainFrame.getLocationOnScreen();
			BufferedImage img = rbt.createScreenCapture(new Rectangle(point.x, point.y, AgentsMgrUIFrame2.mainFrame.getWidth(), AgentsMgrUIFrame2.mainFrame.getHeight()));
			int[] rgb = getRGB(img, x, y);
			color = new Color(rgb[0], rgb[1], rgb[2]);
		} catch (AWTException e) {
			e.printStackTrace();
		}
		return color;
	}
    
    public SetTrapFilterUi getTrapFilterUi(){
    	return trapFilterUi;
    }
    
    public SetAudioUi getAudioUi(){
    	return audioUi;
    }
    
    public SetMailUi getMailUi(){
    	return mailUi;
    }
    
    public SetMessageUi getMessageUi(){
    	return messageUi;
    }
    
	/**
	 * Opens the dialog on its own. It still uses the main frame as owner and as the source of the
	 * background color.
	 */
	public static void main(String[] args){
		AlarmConfigUI jframe = new AlarmConfigUI("1q");
		jframe.setVisible(true);
		jframe.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
	}
	
}
