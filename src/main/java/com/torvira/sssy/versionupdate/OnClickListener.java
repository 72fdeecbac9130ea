package com.torvira.sssy.versionupdate;

/**
 * Called once the version check is over, whatever its outcome.
 */
public interface OnClickListener {

    /**
     * VersionUpdateTask posts this to the main thread, once per execute.
     */
    void onClick();
}
