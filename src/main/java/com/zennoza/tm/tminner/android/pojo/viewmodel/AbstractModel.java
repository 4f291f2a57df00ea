package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * Marks the SDK's view models, the values its notices carry.
 */
public interface AbstractModel {
}
