/*
 * A Swing form that shows and edits an EC1300 encoder's multiplex settings: service name, program
 * number, PMT, video and audio PIDs, transport stream ID and packet size. The constructor that
 * takes a bean registers the pane with that bean, wires the four buttons to actionPerformed and
 * copies the bean's values into the fields. Every setter except setOutBitRate can be called from
 * any thread, because off the event dispatch thread it reposts itself with invokeLater. The
 * numeric getters turn field text back into ints, returning -1 for empty text and -2 for text that
 * is not a number. actionPerformed passes Apply and Refresh to a MuxInfoHandle, and Load and Save
 * to the BackupMgr4Ec1300 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EC1300MuxInfoPane extends MuxInfoPane
{
	// components
	private JComboBox jcbPacketSize;		
	/**
	 * Filled by setEncoderServiceName and read back untrimmed by getEncoderServiceName.
	 */
	private JTextField jtfEncoderSn;
	private JNumberField jnfEncoderPn;		
	private JNumberField jnfEncoderVideoPid;
	private JNumberField jnfEncoderAudioPid;
	private JNumberField jnfTsId;
	private JNumberField jnfEncoderPmtPid;

	// references
	private EC1300MuxInfoBean muxInfoBean = null;		
	/**
	 * Created in initListener, so it stays null when the no-argument constructor is used alone,
	 * and getMuxInfoHandle then returns null.
	 */
	private MuxInfoHandle muxInfoHandle = null;
	
	public EC1300MuxInfoPane()
	{
	}

	/**
	 * The bean must not be null, since setUI is called on it straight away.
	 */
	public EC1300MuxInfoPane(EC1300MuxInfoBean muxInfoBean)
	{
		this();
		
		this.muxInfoBean = muxInfoBean;
		// Registering the pane with the bean comes before displayValues, so the bean already holds
		// this pane when the fields are first filled.
		this.muxInfoBean.setUI(this);
		
		initListener();
		displayValues();
	}
	
	/**
	 * The four buttons must already exist, since buildButtonPane assigns them. Otherwise
	 * addActionListener would be called on null.
	 */
	private void initListener()
	{
		muxInfoHandle = new MuxInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}
	
	/**
	 * Pushes each bean value through the matching setter, so the same thread handoff applies. If
	 * one getter throws, the stack trace is printed and the remaining fields keep their old
	 * contents.
	 */
	private void displayValues()
	{
		if(this.muxInfoBean == null)
			return;
		
		try
		{
			this.setEncoderPn(muxInfoBean.getEncoderPn());				
			this.setEncoderServiceName(muxInfoBean.getEncoderServiceName());				
			this.setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());
			this.setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());
			this.setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());
			this.setTsId(muxInfoBean.getTsId());
			this.setPacketSize(muxInfoBean.getPacketSize());

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Maps the combo selection to a code: "188" gives 1 and any other item gives 0. For example,
	 * selecting "204" returns 0.
	 */
	public int getPacketSize()
	{
		String packetSize = (String)this.jcbPacketSize.getSelectedItem();
		
		if(packetSize.equals("188"))
			return 1;
		
		return 0;
	}

	/**
	 * This is the inverse of getPacketSize. A value of 1 selects "188" and every other value
	 * selects "204", so setPacketSize(7) followed by getPacketSize() yields 0, not 7.
	 */
	public void setPacketSize(final int packetSize)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{			
				if(packetSize == 1)
					this.jcbPacketSize.setSelectedItem("188");
				else
					this.jcbPacketSize.setSelectedItem("204");
			}
			else
			{
				// Off the event dispatch thread, the same call is queued to run on it, so the
				// combo changes later than this method returns.
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setPacketSize(packetSize);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Same convention as the other numeric getters: blank text gives -1, text Integer.parseInt
	 * rejects gives -2, and " 256 " becomes 256 after trimming.
	 */
	public int getOutBitRateInt()
	{
		String outBitRate = jtfOutBitRate.getText().trim();
		int outBitRateInt = -1;
		
		try
		{
			if(outBitRate.equals(""))
				outBitRateInt =  -1;
			else
			{
				outBitRateInt = Integer.parseInt(outBitRate);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return outBitRateInt;
	}

	/**
	 * Unlike the other setters, this writes the text on whichever thread calls it, with no
	 * invokeLater handoff.
	 */
	@Override
	public void setOutBitRate(final int outBitRate)
	{
		{
			
			jtfOutBitRate.setText(String.valueOf(outBitRate));

		}
	}

	/**
	 * Values 0 and above are real IDs, and -1 and -2 are the only negative results: "" gives -1
	 * and "12a" gives -2.
	 */
	public int getTsIdInt()
	{
		
		
		String tsId = jnfTsId.getText().trim();
		

		int TsIdInt = -1;
		
		try
		{
			if(tsId.equals(""))
				TsIdInt =  -1;
			else
			{
				TsIdInt = Integer.parseInt(tsId);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return TsIdInt;
	}

	@Override
	public void setTsId(final int tsId)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{

				jnfTsId.setText(String.valueOf(tsId));

			}
			else
			{
				// The queued Runnable calls setTsId again on the event dispatch thread, where the
				// first branch then sets the text. A getter called from another thread straight
				// after may still see the old value.
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setTsId(tsId);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}

	public void setEncoderAudioPid(final int encoderAudioPid)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{

				jnfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));

			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setEncoderAudioPid(encoderAudioPid);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Reads the audio PID field. Blank text returns -1, unparseable text returns -2, otherwise the
	 * parsed int.
	 */
	public int getEncoderAudioPid()
	{
		
		
		String encoderAudioPid = jnfEncoderAudioPid.getText().trim();
		

		int encoderAudioPidInt = -1;
		
		try
		{
			if(encoderAudioPid.equals(""))
				encoderAudioPidInt =  -1;
			else
			{
				encoderAudioPidInt = Integer.parseInt(encoderAudioPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return encoderAudioPidInt;
	}

	/**
	 * Same parsing as getEncoderAudioPid, applied to the video PID field.
	 */
	public int getEncoderVideoPid()
	{
		
		
		String encoderVideoPid = jnfEncoderVideoPid.getText().trim();
		

		int encoderVideoPidInt = -1;
		
		try
		{
			if(encoderVideoPid.equals(""))
				encoderVideoPidInt =  -1;
			else
			{
				encoderVideoPidInt = Integer.parseInt(encoderVideoPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return encoderVideoPidInt;
	}

	public void setEncoderVideoPid(final int encoderVideoPid)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				jnfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setEncoderVideoPid(encoderVideoPid);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Same parsing as getEncoderAudioPid, applied to the PMT PID field.
	 */
	public int getEncoderPmtPid()
	{
		
		
		String encoderPmtPid = jnfEncoderPmtPid.getText().trim();
		

		int encoderPmtPidInt = -1;
		
		try
		{
			if(encoderPmtPid.equals(""))
				encoderPmtPidInt =  -1;
			else
			{
				encoderPmtPidInt = Integer.parseInt(encoderPmtPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return encoderPmtPidInt;
	}

	public void setEncoderPmtPid(final int encoderPmtPid)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				jnfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setEncoderPmtPid(encoderPmtPid);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Returns the raw text without trimming, so "  abc " comes back with its spaces, and an empty
	 * field gives "".
	 */
	public String getEncoderServiceName()
	{		
		String encoderSn = jtfEncoderSn.getText();
				
		if(encoderSn.equals(""))
			 return "";
		else
			return encoderSn;
	}

	public void setEncoderServiceName(final String encoderServiceName)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				// After setText, the indices are logged, then start and end are both set to 0.
				// This leaves no selection, with the caret at the start of the new name.
				jtfEncoderSn.setText(encoderServiceName);
				
				int x = jtfEncoderSn.getSelectionStart();
				logger.info("x = " + x);
				
				int y = jtfEncoderSn.getSelectionEnd();
				logger.info("y = " + y);
				
				jtfEncoderSn.setSelectionStart(0);
				jtfEncoderSn.setSelectionEnd(0);
				
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setEncoderServiceName(encoderServiceName);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Same parsing as the other numeric getters, applied to the program number field.
	 */
	public int getEncoderPn()
	{
		
		
		String encoderPn = jnfEncoderPn.getText().trim();
		

		int encoderPnInt = -1;
		
		try
		{
			if(encoderPn.equals(""))
				encoderPnInt =  -1;
			else
			{
				encoderPnInt = Integer.parseInt(encoderPn);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return encoderPnInt;
	}	

	public void setEncoderPn(final int encoderPn)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				jnfEncoderPn.setText(String.valueOf(encoderPn));
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						setEncoderPn(encoderPn);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Places the fields in the center and the buttons in the south. buildButtonPane assigns
	 * jbApply, jbRefresh, jbLoad and jbSave, which initListener later needs.
	 */
	public void buildUI()
	{
		this.setLayout(new BorderLayout());
		JPanel centerPane = this.buildCenterPane();
		JPanel buttonPane = this.buildButtonPane();
		
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Each button's action command is the untranslated key, while its visible label comes from
	 * languageSet, so the label can change with the language and the command stays fixed.
	 */
	public JPanel buildButtonPane()
	{
		JPanel buttonPane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		buttonPane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		buttonPane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);
		
		return buttonPane;
	}
	
	private JPanel buildCenterPane()
	{
		JPanel centerPane = new JPanel();		
		centerPane.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell. gridwidth and insets are set once and
		// carry over, and gridy keeps its value until the next row changes it, so each cell only
		// has to update gridx.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 10, 5, 10);
		JLabel jlEncoderSn = new JLabel(languageSet.getLanProperty("Encoder Service Name"), JLabel.LEFT);
		jlEncoderSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(jlEncoderSn, c);
		// Created here for getOutBitRateInt and setOutBitRate.
		jtfOutBitRate = new JTextField();
		jtfEncoderSn = new JTextField();
		jtfEncoderSn.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		centerPane.add(jtfEncoderSn, c);
		
		// Row 0 holds service name in columns 0–1 and program number in columns 2–3. Each later
		// row repeats the same label/field pairing, two pairs per row.
		JLabel jlEncoderPn = new JLabel(languageSet.getLanProperty("Encoder Program Number"), JLabel.LEFT);
		jlEncoderPn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		centerPane.add(jlEncoderPn, c);
		jnfEncoderPn = new JNumberField(5, 0, 65535);
		jnfEncoderPn.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		centerPane.add(jnfEncoderPn, c);
		
		JLabel jlEncoderPmtPid = new JLabel(languageSet.getLanProperty("Encoder PMT PID"), JLabel.LEFT);		
		jlEncoderPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		centerPane.add(jlEncoderPmtPid, c);
		// The PID fields take 8191 as their upper bound, the largest 13-bit value. Program number
		// and TS ID allow up to 65535.
		jnfEncoderPmtPid = new JNumberField(4, 0, 8191);
		jnfEncoderPmtPid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		centerPane.add(jnfEncoderPmtPid, c);
		
		JLabel jlEncoderVideoPid = new JLabel(languageSet.getLanProperty("Encoder Video PID"), JLabel.LEFT);		
		jlEncoderVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		centerPane.add(jlEncoderVideoPid, c);
		jnfEncoderVideoPid = new JNumberField(4, 0, 8191);
		jnfEncoderVideoPid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		centerPane.add(jnfEncoderVideoPid, c);		
		
		JLabel jlEncoderAudioPid = new JLabel(languageSet.getLanProperty("Encoder Audio PID"), JLabel.LEFT);		
		jlEncoderAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		centerPane.add(jlEncoderAudioPid, c);
		jnfEncoderAudioPid = new JNumberField(4, 0, 8191);
		jnfEncoderAudioPid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		centerPane.add(jnfEncoderAudioPid, c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);		
		jlTsId.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		centerPane.add(jlTsId, c);
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		centerPane.add(jnfTsId, c);		
		
		
		JLabel jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);		
		jlPacketSize.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		centerPane.add(jlPacketSize, c);

		// Only these two items exist, which is why getPacketSize and setPacketSize need to handle
		// just "188" and "204".
		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(120, 20));
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		c.gridx = 1;
		centerPane.add(jcbPacketSize, c);		

		centerPane.setBorder(BorderFactory.createTitledBorder(""));
		
		return centerPane;
	}
	
	/**
	 * Uses the no-argument constructor, so no bean is attached, displayValues is not run and no
	 * button listeners are registered.
	 */
	public static void main(String[] args)
	{
		PropertySet properties = new PropertySet();
		
		JFrame frame = new JFrame("EC1300MuxInfo");
		
		frame.getContentPane().add(new EC1300MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Matches on the source object's identity, so only the four buttons created in
		// buildButtonPane are handled. Any other source is ignored.
		Object source = event.getSource();
		
		if(source == jbApply)
		{
			muxInfoHandle.applyAction(1);
		}
		else if(source == jbRefresh)
		{
			muxInfoHandle.refreshMuxInfo();
		}
		else if(source == jbLoad)
		{
			// Load and Save both pass this pane and the bean's producer to the singleton. They
			// rely on muxInfoBean being set, which holds whenever the listeners were registered
			// through the bean constructor.
			BackupMgr4Ec1300.getInstance().loadFile(
					this, muxInfoBean.getProducer());		
		}
		else if(source == jbSave)
		{
			BackupMgr4Ec1300.getInstance().saveFile(
					this, muxInfoBean.getProducer());	
		}
	}

	public MuxInfoHandle getMuxInfoHandle()
	{
		return muxInfoHandle;
	}

	/**
	 * Returns the bean given to the constructor, or null for a pane built with the no-argument
	 * constructor.
	 */
	public EC1300MuxInfoBean getMuxInfoBean()
	{
		return muxInfoBean;
	}

}
