/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), which no registry serves: a small working replacement
 * of the members the app calls, on the framework's activity shared-element transitions.
 */
package com.hw.ycshareelement.transition;

/** A screen or row that has views to share with the screen it opens or returns to. */
public interface IShareElements {
    ShareElementInfo[] getShareElements();
}
