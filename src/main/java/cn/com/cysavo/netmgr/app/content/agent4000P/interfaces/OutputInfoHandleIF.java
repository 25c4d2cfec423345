/*
 * Output panel actions: react to a BISS mode or decoder program change by index, and apply or
 * refresh the output settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

public interface OutputInfoHandleIF {

	void bissModeChange(int index);

	void decoderProgramChange(int curProgramIndex);

	void applyAction();

	void refreshAction();

}
