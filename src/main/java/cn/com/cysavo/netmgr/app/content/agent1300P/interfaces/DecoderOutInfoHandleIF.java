/*
 * Callbacks for the decoder output panel: BISS mode, source and program changes, apply and
 * refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface DecoderOutInfoHandleIF {

	void bissModeChange(int key);

	void decoderSourceChange();

	void decoderProgramChange(int index);

	void applyAction();

	void refreshAction();
}
