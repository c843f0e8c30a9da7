// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.scheduling;

/**
 * The logical thread a function runs on: whether it is cancelled, and the frames that suspended
 * functions saved, popped again from resumeIndex downwards when the strand resumes.
 */
public class Strand {

    public boolean cancel;

    public int resumeIndex;

    public Object[] frames = new Object[100];
}
