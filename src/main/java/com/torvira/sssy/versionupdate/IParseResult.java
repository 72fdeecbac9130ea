package com.torvira.sssy.versionupdate;

/**
 * Reads the version reply: parseString returns the update's description, isUpdate tells whether
 * it is newer than the installed version.
 */
public interface IParseResult {

    String parseString(String result);

    /**
     * VersionUpdateTask calls this only after parseString on the same reply.
     */
    boolean isUpdate();
}
