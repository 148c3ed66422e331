/** Stand-in for Hyphenate's EMGroupManager: the current user's groups in the in-memory IM service. */
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroupManager {
    private volatile Set<String> loaded = new LinkedHashSet<>();

    EMGroupManager() {
    }

    public void loadAllGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            loaded = EMClient.groupsOf(user);
        }
    }

    public EMGroup getGroup(String groupId) {
        Set<String> groups = loaded;
        synchronized (groups) {
            // A fresh empty EMGroup on each call, unlike Hyphenate's, which returns the stored
            // group with its data.
            return groups.contains(groupId) ? new EMGroup() : null;
        }
    }

    void unload() {
        loaded = new LinkedHashSet<>();
    }
}
