/*
 * Groups named int constants for descriptor tag values so other code can refer to each tag by name
 * rather than by a bare number. Every field is a public static final int set from a literal, so
 * each is a compile-time constant that the compiler copies into the code using it. Changing a
 * value therefore means recompiling that code too.
 */
package com.obrinia.tsdump.tables.descriptors.target;

public class DescriptorsTagValue {
        /**
         * Every value in this class is distinct, so all of them can serve together as case labels
         * in one switch; a new constant repeating an existing number would stop such a switch from
         * compiling.
         */
        public static final int NETWORK_NAME_DESCRIPTOR_TAG                  =0x40;
public static final int SERVICE_LIST_DESCRIPTOR_TAG                  =0x41;
public static final int SATELLITE_DELIVERY_SYSTEM_DESCRIPTOR_TAG     =0x43;
public static final int CABLE_DELIVERY_SYSTEM_DESCRIPTOR_TAG         =0x44;
public static final int VBI_DATA_DESCRIPTOR_TAG                      =0x45;
public static final int VBI_TELETEXT_DESCRIPTOR_TAG                  =0x46;
public static final int BOUQUET_NAME_DESCRIPTOR_TAG                  =0x47;
public static final int SERVICE_DESCRIPTOR_TAG                       =0x48;
public static final int COUNTRY_AVAILABILITY_TAG                     =0x49;
public static final int LINKAGE_DESCRIPTOR_TAG                       =0x4A;
public static final int SHORT_EVENT_DESCRIPTOR_TAG                   =0x4D;
public static final int EXTENDED_EVENT_DESCRIPTOR                    =0x4E;
public static final int TIME_SHIFTED_EVENT_DESCRIPTOR_TAG            =0x4F;
public static final int MOSAIC_DESCRIPTOR_TAG                        =0x51;
public static final int STREAM_IDENTIFIER_DESCRIPTOR_TAG             =0x52;
public static final int CA_IDENTIFIER_DESCRIPTOR_TAG                 =0x53;
public static final int TELETEXT_DESCRIPTOR_TAG                      =0x56;
public static final int SUBTITLING_DESCRIPTOR_TAG                    =0x59;
public static final int TERRESTRIAL_DELIVERY_SYSTEM_DESCRIPTOR_TAG   =0x5A;
public static final int MULTILINGUAL_SERVICE_NAME_DESCRIPTOR_TAG     =0x5D;
public static final int MULTILINGUAL_NETWORK_NAME_DESCRIPTOR_TAG     =0x5B;
public static final int PRIVATE_DATA_SPECIFIER_DESCRIPTOR_TAG        =0x5F;
public static final int SERVICE_MOVE_DESCRIPTOR_TAG                  =0x60;
public static final int SCRAMBLING_DESCRIPTOR_TAG                    =0x65;
public static final int DATA_BROADCAST_ID_DESCRIPTOR_TAG             =0x66;
public static final int AC3_DESCRIPTOR_TAG                           =0x6A;
public static final int ANCILLARY_DATA_DESCRIPTOR_TAG                =0x6B;
public static final int APPLICATION_SIGNALLING_DESCRIPTOR_TAG        =0x6F;
public static final int ADAPTATION_FIELD_DATA_DESCRIPTOR_TAG         =0x70;
public static final int S2_SATELLITE_DELIVERY_SYSTEM_DESCRIPTOR_TAG  =0x79;
public static final int ENHANCED_AC3_DESCRIPTOR_TAG                  =0x7A;
/**
 * The value 0x04 appears both here and as the extension value in DescriptorTagExtensionValue, so
 * an extension value must be checked against its own field and not against this tag list.
 */
public static final int EXTENSION_DESCRIPTOR_TAG                     =0x7F;

public static final int CA_DESCRIPTOR_TAG                            =0x09;
public static final int ISO639_LANGUAGE_DESCRIPTOR_TAG               =0x0A;
public static final int VIDEO_STREAM_DESCRIPTOR_TAG                  =0x02;
public static final int VIDEO_STREAM_DESCRIPTOR_TAG_2                =0x01;
public static final int AUDIO_STREAM_DESCRIPTOR_TAG_2                =0x03;
public static final int AUDIO_STREAM_DESCRIPTOR_TAG                  =0x04;
public static final int ITU_T_ISO_IEC_13818_1_PEC_TAG                =0x06;
/**
 * 0x87 exceeds 127, so a tag read into a signed Java byte holds -121 and equals this constant only
 * after masking with 0xFF; every other value here is below 0x80.
 */
public static final int LOGICAL_CHANNEL_DES_TAG                      =0x87;
}
