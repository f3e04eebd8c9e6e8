package net.gallevio.lw.utils.aes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The local copy of an encrypted picture that CryptFileLoader made. It is a File, so Glide loads it as one.
 */
public class EncryptFile extends File implements IPicture {

    public EncryptFile(File file) {
        super(file.getPath());
    }

    @Override
    public String getPictureName() {
        return getName();
    }

    @Override
    public InputStream getInputStream() {
        try {
            return new FileInputStream(this);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
