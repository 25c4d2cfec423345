/*
 * Integer codes and display strings for the DPM2008 device: channel indices for tuner inputs and
 * for CI, decoder and RF outputs, plus LNB voltage, signal source, video screen, audio mode and RF
 * attenuation selections. Each A/B pair uses 0 for the first channel and 1 for the second. The
 * panes in this package compare device channel numbers against these pairs to pick the matching
 * sub-pane, caption or combo item.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class DPM2008Parameter extends PParameter {

    // 0: Tuner-A
    // 1: Tuner-B
    public static final int TUNER_FIRST_INPUT_CHANNEL = 0;
    public static final int TUNER_SECOND_INPUT_CHANNEL = 1;
    
    // 0: CI-A out
    // 1: CI-B out
    public static final int CI_FIRST_OUT_CHANNEL = 0;
    public static final int CI_SECOND_OUT_CHANNEL = 1;
    
    // 0: DECODER-A
    // 1: DECODER-B
    public static final int DECODER_FIRST_OUT_CHANNEL = 0;
    public static final int DECODER_SECOND_OUT_CHANNEL = 1;
    
    // 0: RF-A
    // 1: RF-B
    public static final int RF_FIRST_OUT_CHANNEL = 0;
    public static final int RF_SECOND_OUT_CHANNEL = 1;
    
    // 0:13v
    // 1:18v
    public static final int S_LNB_VOL_13V = 0;
    public static final int S_LNB_VOL_18V = 1;
    
    // 0:13v
    // 1:18v
    public static final int S2_LNB_VOL_IS_13V = 0;
    public static final int S2_LNB_VOL_IS_18V = 1;
    
    // 0: Tuner1
    // 1: Tuner2
    // 2: CI1
    // 3: CI2
    public static final int SOURCE_IS_TUNER_1 = 0;
    public static final int SOURCE_IS_TUNER_2 = 1;
    public static final int SOURCE_IS_CI_1 = 2;
    public static final int SOURCE_IS_CI_2 = 3;
    /**
     * Marks a source that matches none of the four codes above, alongside the 0 to 3 range of
     * known sources.
     */
    public static final int SOURCE_IS_UNKNOWN = -1;

    public static final int VIDEO_SCREEN_IS_4_3_FULL = 0;
    public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX = 1;
    public static final int VIDEO_SCREEN_IS_16_9_FULL = 2;

    /**
     * The numbering does not follow declaration order: mono is 0, stereo 1 and dual 2.
     */
    public static final int AUDIO_MODE_IS_STEREO = 1;
    public static final int AUDIO_MODE_IS_MONO = 0;
    public static final int AUDIO_MODE_IS_DUAL = 2;

    public static final int MODULATION_OUT_TYPE_IS_RF = 0;
    public static final int RF_VAATTENUATION_IS_12DB = 0;
    public static final int RF_VAATTENUATION_IS_16DB = 1;
    
    /**
     * Combo-box entries rather than codes. CiOutputInfoPane.setCiSource shows the Tuner-A item for
     * CI channel 0 and the Tuner-B item for CI channel 1.
     */
    public static final String SOURCE_IS_TUNER_A_INPUT_STR_ITEM = "Tuner-A Input";
    public static final String SOURCE_IS_TUNER_B_INPUT_STR_ITEM = "Tuner-B Input";
    public static final String SOURCE_IS_CI_A_INPUT_STR_ITEM = "CI-A Input";
    public static final String SOURCE_IS_CI_B_INPUT_STR_ITEM = "CI-B Input";
    public static final String SOURCE_IS_REMUX_A_INPUT_STR_ITEM = "Remux-A Input";
    public static final String SOURCE_IS_REMUX_B_INPUT_STR_ITEM = "Remux-B Input";
    
}
