/*
 * Maps names of XML resource entries to integer ids, one non-final public static int each, set at
 * class initialisation. The ids ascend but leave gaps.
 */
package com.bravebex.evry;

public final class XmlResourceIds {
    public static int config_defaults = 2132148226;
    public static int config_stage_test = 2132148227;
    public static int config_widget = 2132148228;
    public static int file_paths = 2132148229;
    public static int home_feeds_motion_layout_scene = 2132148231;
    public static int network_security_config = 2132148233;
    public static int searchable = 2132148235;
    public static int simple_home_motion_layout_scene = 2132148236;
}
