package com.client.ytkorean.library_base.event;

/**
 * The contract's top (filled-in) and bottom (signed) images were saved.
 */
public class ContractsPicturesEvent {

    public String topPath;
    public String bottomPath;

    public ContractsPicturesEvent(String topPath, String bottomPath) {
        this.topPath = topPath;
        this.bottomPath = bottomPath;
    }

    public String getTopPath() {
        return topPath;
    }

    public String getBottomPath() {
        return bottomPath;
    }
}
