/** Stand-in for Hyphenate's EMGroup: a group of the in-memory IM service. */
package com.hyphenate.chat;

/**
 * Holds nothing, unlike Hyphenate's EMGroup, which gives the group's id and name.
 */
public class EMGroup {
    EMGroup() {
    }
}
