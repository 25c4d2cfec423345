/*
 * Adapts the generic PID filter table pane to this device family by supplying its own table model
 * and filter handler. It also adds a selection listener that turns the Delete and Edit buttons on
 * or off for the selected row. That decision reads the device type and transcoder output PIDs from
 * the mux info bean of the owner pane. setOwner must therefore be called before the first
 * selection change, because the listener reads owner without a null check. Only device type 5004
 * changes the buttons. For other device types, and for channels other than 0–4, the buttons keep
 * whatever state they had.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * The owner pane provides the mux info used to decide which rows can be edited.
 */
public class PidFilterTablePane extends PidFilterTableInfoPane
{
	private static final long serialVersionUID = 1L;
	private P5000MuxInfoPane owner = null;

	protected void initModel()
	{
		// Fills the inherited tableModel field with this device's model type.
		tableModel = new PidFilterTableModel();
	}

	protected void initListener()
	{
		// The handler is given this pane so it can reach the table and buttons it acts on.
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		pidTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent arg0)
					{
						// Selection events fire repeatedly while the user is still dragging.
						// Acting only when adjusting has ended evaluates the final row once.
						if (!arg0
								.getValueIsAdjusting())
						{
							P5000MuxInfoBean muxInfoBean = owner
									.getMuxInfoBean();
							if (muxInfoBean == null)
							{
								return;
							}
							final int deviceType = muxInfoBean
									.getDeviceType();
							switch (deviceType)
							{
								case 5004 :
								{
									final int row = getSelectedRow();
									// A negative row means the selection was cleared, and the
									// button states are left unchanged.
									if (row < 0)
									{
										return; // no items selected
									}
									AgentPIDInfoMapping filterPidInfo = getSelectedFilterPidInfo(row);
									int channel = filterPidInfo
											.getChannel();
									switch (channel)
									{
										// Rows on channels 0 to 3 can always be edited or deleted.
										case 0 :
										case 1 :
										case 2 :
										case 3 :
											jbDelete.setEnabled(true);
											jbEdit.setEnabled(true);
											break;
										case 4 :
										{
											// PIDs used by the transcoder output cannot be edited or deleted
											TransEncodeInfo transEncodeInfo = muxInfoBean
													.getTransEncodeInfo();
											TransEncodeParameter transEncodeParameter = transEncodeInfo
													.getTransEncodeParameter();
											int outputVideoPid = transEncodeParameter
													.getOutputVideoPid();
											int outputAudioPid = transEncodeParameter
													.getOutputAudioPid();
											int oldFilterPid = filterPidInfo
													.getOld_pid();
											// Example: if the transcoder outputs video on 256 and
											// audio on 257, a channel-4 row whose old PID is 257
											// disables both buttons, while one with PID 300
											// enables them.
											if (oldFilterPid == outputVideoPid
													|| oldFilterPid == outputAudioPid)
											{
												jbDelete.setEnabled(false);
												jbEdit.setEnabled(false);
											} else
											{
												jbDelete.setEnabled(true);
												jbEdit.setEnabled(true);
											}
										}
										break;
										default :
											break;
									}
								}
									break;
								default :

									break;
							}
						}
					}
				});
	}

	public void setOwner(P5000MuxInfoPane owner)
	{
		this.owner = owner;
	}
}
