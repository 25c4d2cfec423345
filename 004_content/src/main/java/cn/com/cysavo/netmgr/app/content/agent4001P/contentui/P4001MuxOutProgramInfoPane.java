/*
 * Maps numeric input channels to a source label in the inherited jtfSource field and back again.
 * Channels 0 to 3 show ASI, Tuner or DS3, IP and CI, and getInputSource reverses this, giving -1
 * for any other text.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;

public class P4001MuxOutProgramInfoPane extends MuxOutProgramInfoPane
{
	private int inputType = 0;

	public P4001MuxOutProgramInfoPane(JFrame frame)
	{
		super(frame);
	}

	public int getInputType()
	{
		return inputType;
	}

	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}

	protected void setInputSource(int channel)
	{
		if (channel == -1)
		{
			return;
		}
		switch (channel)
		{
		case 0:
			jtfSource.setText("ASI");
			break;
		case 1:
			// When the input type is 4, channel 1 is labelled DS3 rather than Tuner.
			// getInputSource maps both labels back to 1.
			if (getInputType() == 4)
			{
				jtfSource.setText("DS3");
				break;
			}
			jtfSource.setText("Tuner");

			break;
		case 2:
			jtfSource.setText("IP");

			break;
		case 3:
			jtfSource.setText("CI");

			break;
		default:
			break;
		}
	}

	public int getInputSource()
	{
		String inputSource = jtfSource.getText().trim();

		if (inputSource.equals("ASI"))
		{
			return 0;
		}
		else if (inputSource.equals("Tuner") || inputSource.equals("DS3"))
		{
			return 1;
		}
		else if (inputSource.equals("IP"))
		{
			return 2;
		}
		else if (inputSource.equals("CI"))
		{
			return 3;
		}

		return -1;
	}
}
