package net.gallevio.lw.data;

import net.gallevio.lw.base.BaseDbModel;

/**
 * Maps an encrypted file (filePath) to its decrypted local copy (localPath).
 */
public class LocalCryptFile extends BaseDbModel {
    private String filePath;
    private String localPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
