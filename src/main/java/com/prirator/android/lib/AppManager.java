/*
 * Keeps one app-wide stack of activities that callers register with push, and finishes them
 * singly, by class name, or in bulk from the top down. The stack's last element is the most
 * recently pushed activity, which is what currentActivity returns. The bulk loops repeatedly take
 * that top activity, call finish on it and remove it, so each pass shrinks the stack by one. Name
 * matching compares the fully qualified class name from getClass().getName().
 */
package com.prirator.android.lib;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {
  private static AppManager instance;
  private Stack<Activity> activities = new Stack<Activity>();

  /**
   * Creates the single shared instance on the first call, so every caller works on the same stack.
   */
  public static AppManager getInstance() {
    if (instance == null) {
      instance = new AppManager();
    }
    return instance;
  }

  public void push(Activity activity) {
    activities.add(activity);
  }

  public Stack<Activity> getActivities() {
    return this.activities;
  }

  public Activity currentActivity() {
    if (this.activities != null && this.activities.size() > 0) {
      return this.activities.lastElement();
    }
    return null;
  }

  public void finishAll() {
    if (this.activities == null) {
      return;
    }
    while (this.activities.size() > 0) {
      // finishActivity removes the top on each pass, so the loop ends once the stack is empty.
      Activity activity = this.currentActivity();
      if (activity == null) {
        return;
      } else {
        finishActivity(activity);
      }
    }

  }

  public void exitApp() {
    if (this.activities == null) {
      System.exit(0);
      return;
    }
    while (this.activities.size() > 0) {
      Activity activity = this.currentActivity();
      if (activity == null) {
        break;
      }
      finishActivity(activity);
    }
    // Reached only after the tracked activities have been finished and removed; the process then
    // ends with status 0.
    System.exit(0);
  }

  public void finishActivity(Activity activity) {
    if (this.activities != null && this.activities.size() > 0 && activity != null) {
      activity.finish();
      this.activities.remove(activity);
    }
  }

  /**
   * Takes the activity off the stack without calling finish on it.
   */
  public void removeActivity(Activity activity) {
    this.activities.remove(activity);
  }

  public void finishActivityByName(String activityName) {
    for (Activity activity : this.activities) {
      if (activity.getClass().getName().equals(activityName)) {
        activity.finish();
        this.activities.remove(activity);
        return;
      }
    }
  }

  /**
   * Finishes activities from the top down and stops when one whose class name equals activityName
   * is on top; that one stays open. With no match, every activity is finished. Example: with stack
   * A,B,C and name B, C is finished and A,B remain.
   */
  public void finishActivitiesAbove(String activityName) {
    if (this.activities == null) {
      return;
    }
    while (this.activities.size() > 0) {
      Activity activity = this.currentActivity();
      if (activity == null || activity.getClass().getName().equals(activityName)) {
        break;
      } else {
        this.finishActivity(activity);
      }
    }

  }

  /**
   * Works on a reversed copy so that iteration runs from the top of the stack down. It stops at
   * the first activity of class activityName, which stays open, and passes over activities of
   * class exceptActivityName. Every other activity it reaches is finished and removed from the
   * real stack.
   */
  public void finishActivitiesExcept(String activityName, String exceptActivityName) {
    if (this.activities == null) {
      return;
    }

    Stack<Activity> copy = new Stack<Activity>();

    for (int i = this.activities.size() - 1; i >= 0; i--) {
      copy.add(this.activities.get(i));
    }

    for (Iterator<Activity> iterator = copy.iterator(); iterator.hasNext();) {
      Activity activity = iterator.next();
      if (activity == null || activity.getClass().getName().equals(activityName)) {
        break;
      }

      if (activity.getClass().getName().equals(exceptActivityName)) {
        continue;
      }
      activity.finish();
      iterator.remove();
      copy.remove(activity);
      this.activities.remove(activity);
    }

  }

  /**
   * Searches from the bottom, so it returns the oldest activity whose class name matches. With no
   * match it falls back to the top of the stack.
   */
  public synchronized Activity getActivity(String activityName) {
    Activity ownerActivity = null;
    for (Iterator<Activity> iterator = this.activities.iterator(); iterator.hasNext();) {
      Activity activity = iterator.next();
      if (activity.getClass().getName().equals(activityName)) {
        ownerActivity = activity;
        break;
      }
    }
    if (ownerActivity == null) {
      ownerActivity = this.activities.lastElement();
    }
    return ownerActivity;
  }
}
