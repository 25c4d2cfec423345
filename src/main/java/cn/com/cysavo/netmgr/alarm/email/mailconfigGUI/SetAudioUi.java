/*
 * Shows one panel for choosing a sound file for each of three trap levels: warn, error and fatal.
 * The constructor first builds a three by three grid of label, path field and select button. It
 * wires each button to a file chooser that writes into that button's own field. It then fills the
 * fields from conf/trapSetting.xml, falling back to bundled sounds. Callers read the chosen paths
 * through the getters; the panel itself does not write the file back.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SetAudioUi extends JPanel{
	private JLabel jlwarn;
	private JLabel jlerror;
	private JLabel jlfatal;
	private JTextField jtwarn;
	private JTextField jterror;
	private JTextField jtfatal;
	private JButton jbwarn;
	private JButton jberror;
	private JButton jbfatal;
	
	
	public SetAudioUi() {
		super();
		// initUI must run first because initAudioConfig writes into the text fields that initUI
		// creates; the reverse order would hit null fields.
		initUI();
		initAudioConfig();

	}
	private void initUI(){
		this.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell; GridBagLayout copies it on each add, so
		// changing gridx and gridy afterwards does not move cells already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
				
		PropertySet.getInstance().getLanProperty("Trap Warn Level File");
		jlwarn = new JLabel(PropertySet.getInstance().getLanProperty("Trap Warn Level File"));
		c.gridx=0;
		c.gridy=0;
		this.add(jlwarn, c);
		
		jtwarn = new JTextField(20);
		c.gridx=1;
		c.gridy=0;
		this.add(jtwarn, c);
		
		jbwarn = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx=2;
		c.gridy=0;
		this.add(jbwarn, c);
				
		jlerror = new JLabel(PropertySet.getInstance().getLanProperty("Trap Error Level File"));
		c.gridx=0;
		c.gridy=1;
		this.add(jlerror, c);
		
		jterror = new JTextField(20);
		c.gridx=1;
		c.gridy=1;
		// Only the error and fatal fields get an explicit preferred size of 200 by 20 pixels; the
		// warn field keeps the size that comes from its 20 columns.
		jterror.setPreferredSize(new Dimension(200,20));
		this.add(jterror, c);
		
		jberror = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx=2;
		c.gridy=1;
		this.add(jberror, c);
		
		jlfatal = new JLabel(PropertySet.getInstance().getLanProperty("Trap FATAL Level File"));
		c.gridx=0;
		c.gridy=2;
		this.add(jlfatal, c);
		
		jtfatal = new JTextField(20);
		c.gridx=1;
		c.gridy=2;
		jtfatal.setPreferredSize(new Dimension(200,20));
		this.add(jtfatal, c);
		
		jbfatal = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx=2;
		c.gridy=2;
		this.add(jbfatal,c);
				
		this.setBorder(BorderFactory.createTitledBorder(PropertySet.getInstance().getLanProperty("Please select the file of audio !!!")));
		
		// Called last so that all three buttons exist before listeners are attached.
		initListener();
	}
	public void initAudioConfig(){
		// Relative path, resolved against the process working directory, not the class path.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		// keep the parser from resolving external entities and DTDs
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			Document doc = saxReader.read(inputXml);
			Element warnele = (Element) doc.selectSingleNode("trapSetting/audio/warn");
			Element errorele = (Element) doc.selectSingleNode("trapSetting/audio/error");
			Element fatalele = (Element) doc.selectSingleNode("trapSetting/audio/fatal");
			String warn = "";
			// A missing element or an empty filepath attribute selects the default sound, the
			// string APP_CONTEXT_PATH joined directly with sounds/warn.wav for this level; the
			// same rule applies to error and fatal below.
			if (warnele == null||warnele.attributeValue("filepath").equals("")) {
				warn = AlarmManager.APP_CONTEXT_PATH + "sounds/warn.wav";
			} else {
				warn = warnele.attributeValue("filepath");
			}
			String error = "";
			if (errorele == null||errorele.attributeValue("filepath").equals("")) {
				error = AlarmManager.APP_CONTEXT_PATH + "sounds/error.wav";
			} else {
				error = errorele.attributeValue("filepath");
			}
			String fatal = "";
			if (fatalele == null||fatalele.attributeValue("filepath").equals("")) {
				fatal = AlarmManager.APP_CONTEXT_PATH + "sounds/fatal.wav";
			} else {
				fatal = fatalele.attributeValue("filepath");
			}
			jtwarn.setText(warn);
			jterror.setText(error);
			jtfatal.setText(fatal);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	public void initListener(){
		jbwarn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
			    chooser.setFileFilter(filter);
			    // A null parent centers the chooser on screen. The field changes only when the
			    // user approves a file. The filter shows names ending in wav, and the all-files
			    // choice stays available.
			    int returnVal = chooser.showOpenDialog(null);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			        jtwarn.setText(chooser.getSelectedFile().getAbsolutePath());
			    }
			}
		});
		jberror.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
			    chooser.setFileFilter(filter);
			    int returnVal = chooser.showOpenDialog(null);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			        jterror.setText(chooser.getSelectedFile().getAbsolutePath());
			    }
			}
		});
		jbfatal.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
			    chooser.setFileFilter(filter);
			    int returnVal = chooser.showOpenDialog(null);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			        jtfatal.setText(chooser.getSelectedFile().getAbsolutePath());
			    }
			}
		});
	}
	public JTextField getJtwarn() {
		return jtwarn;
	}
	/**
	 * Replaces only the field reference used by the getter and by the button listener; the
	 * component already added to the panel stays where it is.
	 */
	public void setJtwarn(JTextField jtwarn) {
		this.jtwarn = jtwarn;
	}
	public JTextField getJterror() {
		return jterror;
	}
	public void setJterror(JTextField jterror) {
		this.jterror = jterror;
	}
	public JTextField getJtfatal() {
		return jtfatal;
	}
	public void setJtfatal(JTextField jtfatal) {
		this.jtfatal = jtfatal;
	}
	
	
	public static void main(String[] args) {
		// Standalone preview that shows the panel in its own frame and exits the process when that
		// frame closes.
		JFrame frame = new JFrame();
		SetAudioUi audio = new SetAudioUi();
		frame.add(audio);
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
}
