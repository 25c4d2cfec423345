/*
 * Holds a single compile-time int constant naming the tag extension value 0x04.
 */
package com.obrinia.tsdump.tables.descriptors.target;

public class DescriptorTagExtensionValue {
        public static final int T2_DELIVERY_SYSTEM_DESCRIPTOR_TAG_EXTENSION_VALUE=0x04;
}
