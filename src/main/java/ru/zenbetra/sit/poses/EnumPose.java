/*
 * Kinds a PluginPose reports; lying and swimming are flags, not poses.
 */
package ru.zenbetra.sit.poses;

public enum EnumPose {
    STANDING,
    SITTING
}
