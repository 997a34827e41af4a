// Stand-in for AndroidAutoSize's marker interface: an activity that implements it opts out of
// screen adaptation. AutoSize is not used here, so the marker carries no members.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
