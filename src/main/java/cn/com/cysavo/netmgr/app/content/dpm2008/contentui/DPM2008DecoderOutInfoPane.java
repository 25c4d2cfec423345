/*
 * Shows decoder output settings for two decoder channels as two side-by-side DecoderOutputInfoPane
 * instances, filled from a DPM2008DecoderOutputInfoBean. Bean property changes arrive in
 * propertyChange and go to a display method for that kind of data. Each display method moves the
 * work onto the Swing event thread, then a set method sends each item to the sub-pane whose index
 * equals the item's channel (0 or 1). DecoderProgramInfo entries also get this pane as a listener,
 * and their events are forwarded the same way. The Apply and Refresh buttons go to a
 * DecoderOutputInfoHandle, and Load and Save go to a BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.DecoderOutputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 解码器输出信息面板，由两个DecoderOutputInfoPane组成
 */
public class DPM2008DecoderOutInfoPane extends POutputInfoPane {

	/**
	 * Source of all displayed data; it is null when the no-arg constructor is used, and
	 * displayValues then returns at once.
	 */
	private DPM2008DecoderOutputInfoBean decoderOutputInfoBean;
	private DecoderOutputInfoHandle decoderOutputInfoHandle;

	/**
	 * Holds the two channel sub-panes, with the index equal to the channel number; it stays null
	 * until buildOutputInfoPane runs.
	 */
	private DecoderOutputInfoPane[] decoderOutputInfoPanes;

	/**
	 * The steps run in this order because displayValues indexes the sub-pane array, so the UI must
	 * exist first. The bean gets this UI, and listeners are registered, before the first display.
	 */
	public DPM2008DecoderOutInfoPane(DPM2008DecoderOutputInfoBean decoderOutputInfoBean) {
		this.decoderOutputInfoBean = decoderOutputInfoBean;
		this.buildUI();
		decoderOutputInfoBean.setUI(this);
		this.initListener();
		this.displayValues();

	}

	/**
	 * Leaves the bean null and registers none of this class's listeners.
	 */
	public DPM2008DecoderOutInfoPane() {

	}

	/**
	 * This pane listens to both the bean and the four buttons, and the handle is built with this
	 * pane so it can read the pane's state.
	 */
	private void initListener() {
		decoderOutputInfoBean.addPropertyChangeListener(this);
		decoderOutputInfoHandle = new DecoderOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (this.decoderOutputInfoBean == null) {
			return;
		}

		try {
			// Each sub-pane gets this parent and its own channel index: pane 0 gets channel 0 and
			// pane 1 gets channel 1.
			for (int i = 0; i < 2; i++) {
				if (i == 0) {
					this.decoderOutputInfoPanes[i].setDecoderChannelInfo(this, 0);
				} else if (i == 1) {
					this.decoderOutputInfoPanes[i].setDecoderChannelInfo(this, 1);
				}

			}
			Vector<AudioOutputInfo> audioOutputInfos = decoderOutputInfoBean.getAudioOutInfos();
			displayAudioOutputInfos(audioOutputInfos);

			Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutputInfoBean.getDecoderProgramInfos();
			// Program entries are subscribed before they are displayed, so later per-program
			// changes reach propertyChange.
			this.setDecoderProgramListener(decoderProgramInfos);
			displayDecoderProgramInfos(decoderProgramInfos);

			Vector<VideoOutputInfo> videoOutputInfos = decoderOutputInfoBean.getVideoOutInfos();
			displayVideoOutputInfos(videoOutputInfos);

			Vector<BissInfo> bissInfo = decoderOutputInfoBean.getBissInfos();

			displayBissInfos(bissInfo);

		} catch (Exception e) {
			// An exception skips the remaining display steps and is only printed.
			e.printStackTrace();
		}

	}

	protected JPanel buildOutputInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		// The channel count is fixed at two, and the separator is added only after index 0 so that
		// it sits between the panes.
		decoderOutputInfoPanes = new DecoderOutputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			decoderOutputInfoPanes[i] = new DecoderOutputInfoPane();
			pane.add(decoderOutputInfoPanes[i]);
			if (i == 0) {
				JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
				pane.add(separator);
			}
		}
		return pane;
	}

	/**
	 * Standalone preview that uses the no-arg constructor, so no bean data is shown.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("DPM2008DecoderOutputInfoPane");
		frame.getContentPane().add(new DPM2008DecoderOutInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();

		frame.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// The handle receives the fixed argument 0.
			decoderOutputInfoHandle.applyAction(0);
		} else if (o == jbRefresh) {
			decoderOutputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			// A new backup manager is created on each click and given this pane and the bean's
			// producer.
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.loadFile(this, decoderOutputInfoBean.getProducer());
		} else if (o == jbSave) {

			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.saveFile(this, decoderOutputInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (source instanceof DPM2008DecoderOutputInfoBean) {
			if ("audioOutputInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<AudioOutputInfo> audioOutputInfos = (Vector<AudioOutputInfo>) newValue;
				displayAudioOutputInfos(audioOutputInfos);
			} else if ("bissInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<BissInfo> bissInfos = (Vector<BissInfo>) newValue;
				displayBissInfos(bissInfos);
			} else if ("videoOutputInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<VideoOutputInfo> videoOutputInfos = (Vector<VideoOutputInfo>) newValue;
				displayVideoOutputInfos(videoOutputInfos);
			} else if ("decoderProgramInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<DecoderProgramInfo> decoderProgramInfos = (Vector<DecoderProgramInfo>) newValue;
				displayDecoderProgramInfos(decoderProgramInfos);
			}
		} else if (source instanceof DecoderProgramInfo) {
			// Events raised by individual program entries are forwarded to the sub-pane of that
			// entry's channel.
			this.fireDecoderProgramInfoPropertyChanged(evt);
		}
	}

	public DPM2008DecoderOutputInfoBean getDecoderOutputInfoBean() {
		return decoderOutputInfoBean;
	}

	/**
	 * Returns 1 before the panes are built, otherwise the array length, which is 2.
	 */
	public int getDecoderOutputInfoCount() {
		if (decoderOutputInfoPanes == null) {
			return 1;
		}
		return decoderOutputInfoPanes.length;
	}

	/**
	 * Returns null before the panes are built; a channel outside 0 to 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public DecoderOutputInfoPane getDecoderOutputInfoPaneBy(int channel) {
		if (decoderOutputInfoPanes == null) {
			return null;
		}
		return decoderOutputInfoPanes[channel];

	}

	/**
	 * On the event thread the update is applied directly. From any other thread the method queues
	 * itself with invokeLater, and the queued call then takes the direct branch.
	 */
	private void displayDecoderProgramInfos(final Vector<DecoderProgramInfo> decoderProgramInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {

				setDecoderInfos(decoderProgramInfos);

			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						DPM2008DecoderOutInfoPane.this.displayDecoderProgramInfos(decoderProgramInfos);
					}
				};

				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same event-thread pattern as displayDecoderProgramInfos.
	 */
	private void displayVideoOutputInfos(final Vector<VideoOutputInfo> videoOutputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {

				setVideoOutputInfos(videoOutputInfos);

			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						DPM2008DecoderOutInfoPane.this.displayVideoOutputInfos(videoOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same event-thread pattern as displayDecoderProgramInfos.
	 */
	private void displayAudioOutputInfos(final Vector<AudioOutputInfo> audioOutputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {

				setAudioOutputInfos(audioOutputInfos);

			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						DPM2008DecoderOutInfoPane.this.displayAudioOutputInfos(audioOutputInfos);
					}

				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same event-thread pattern as displayDecoderProgramInfos.
	 */
	private void displayBissInfos(final Vector<BissInfo> bissInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {

				setBissInfos(bissInfos);

			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						DPM2008DecoderOutInfoPane.this.displayBissInfos(bissInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same event-thread pattern as the display methods, but forwards a single event
	 * instead of a list.
	 */
	private void fireDecoderProgramInfoPropertyChanged(final PropertyChangeEvent evt) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setDecoderProgramInfoPropertyChanged(evt);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						DPM2008DecoderOutInfoPane.this.fireDecoderProgramInfoPropertyChanged(evt);
					}

				};

				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entries with channel -1 are skipped. Removing all listeners first keeps repeated calls from
	 * adding this pane twice, but it also drops any other listeners on that entry.
	 */
	private void setDecoderProgramListener(final Vector<DecoderProgramInfo> decoderProgramInfos) {

		if (decoderProgramInfos == null) {
			return;
		}

		for (DecoderProgramInfo decoderProgramInfo : decoderProgramInfos) {
			int channel = decoderProgramInfo.getChannel();

			if (channel == -1) {
				continue;
			}
			decoderProgramInfo.removeAllPropertyChangeListener();

			decoderProgramInfo.addPropertyChangeListener(this);
		}

	}

	/**
	 * A null list does nothing, and channels other than 0 and 1 (including -1) match neither
	 * branch and are ignored.
	 */
	private void setDecoderInfos(final Vector<DecoderProgramInfo> decoderProgramInfos) {
		if (decoderProgramInfos == null) {
			return;
		}

		for (DecoderProgramInfo decoderProgramInfo : decoderProgramInfos) {
			int channel = decoderProgramInfo.getChannel();

			if (channel == -1) {
				continue;
			}

			if (channel == 0) {
				decoderOutputInfoPanes[0].displayDecoderProgramInfo(decoderProgramInfo);
			} else if (channel == 1) {
				decoderOutputInfoPanes[1].displayDecoderProgramInfo(decoderProgramInfo);
			}

		}
	}

	/**
	 * This method has no null check, and a channel other than 0 or 1 is ignored by the two
	 * branches.
	 */
	private void setVideoOutputInfos(final Vector<VideoOutputInfo> videoOutputInfos) {
		for (VideoOutputInfo videoOutputInfo : videoOutputInfos) {

			int channel = videoOutputInfo.getChannel();

			if (channel == 0) {
				decoderOutputInfoPanes[0].displayVideoOutputInfo(videoOutputInfo);
			} else if (channel == 1) {
				decoderOutputInfoPanes[1].displayVideoOutputInfo(videoOutputInfo);
			}
		}
	}

	private void setAudioOutputInfos(final Vector<AudioOutputInfo> audioOutputInfos) {
		for (AudioOutputInfo audioOutputInfo : audioOutputInfos) {
			int channel = audioOutputInfo.getChannel();
			if (channel == 0) {
				decoderOutputInfoPanes[0].displayAudioOutputInfo(audioOutputInfo);
			} else if (channel == 1) {
				decoderOutputInfoPanes[1].displayAudioOutputInfo(audioOutputInfo);
			}

		}

	}

	private void setBissInfos(final Vector<BissInfo> bissInfos) {
		for (BissInfo bissInfo : bissInfos) {
			int channel = bissInfo.getChannel();

			if (channel == 0) {
				decoderOutputInfoPanes[0].displayBissInfo(bissInfo);
			} else if (channel == 1) {
				decoderOutputInfoPanes[1].displayBissInfo(bissInfo);
			}

		}
	}

	/**
	 * Only sources of type DecoderProgramInfo are routed; events for channels other than 0 and 1
	 * are dropped.
	 */
	private void setDecoderProgramInfoPropertyChanged(final PropertyChangeEvent evt) {
		Object source = evt.getSource();
		if (source instanceof DecoderProgramInfo) {
			DecoderProgramInfo decoderProgramInfo = (DecoderProgramInfo) source;
			int channel = decoderProgramInfo.getChannel();

			if (channel == 0) {
				decoderOutputInfoPanes[0].fireDecoderProgramInfoPropertyChanged(evt);
			} else if (channel == 1) {
				decoderOutputInfoPanes[1].fireDecoderProgramInfoPropertyChanged(evt);
			}
		}
	}

	/**
	 * Returns the same handle as getDecoderHandle.
	 */
	public DecoderOutputInfoHandle getDecoderOutputInfoHandle() {
		return decoderOutputInfoHandle;
	}

	public DecoderOutputInfoHandle getDecoderHandle() {
		return decoderOutputInfoHandle;
	}
}
