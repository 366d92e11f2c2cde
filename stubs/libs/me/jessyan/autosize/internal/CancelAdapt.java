/*
 * Stand-in for AndroidAutoSize's marker (me.jessyan.autosize.internal.CancelAdapt): an activity
 * that implements it asks not to be density-adapted. No adaptation runs here, so it marks only.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
