package com.galvidor.metacorcmdlib.cmd;

/**
 * A row of CmdConstants' command-name table (the third value is not read). The no-argument row names an
 * unknown command.
 */
public class CmdInfo {
    private byte cmd;
    private String name = "UNKNOWN_CMD";

    public CmdInfo() {
    }

    public CmdInfo(byte cmd, String name, int type) {
        this.cmd = cmd;
        this.name = name;
    }

    public byte getCmd() {
        return cmd;
    }

    public String getName() {
        return name;
    }
}
