/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), which no registry serves: a small working replacement
 * of the members the app calls, on the framework's activity shared-element transitions.
 */
package com.hw.ycshareelement.transition;

import java.util.List;

/** Told, when a screen comes back, which shared elements the returning screen handed back. */
public interface IShareElementSelector {
    void selectShareElement(List<ShareElementInfo> list);
}
