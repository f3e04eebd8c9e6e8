/*
 * Wraps a string as an IPicture whose picture name is that same string; getInputStream returns
 * null, so no stream is supplied.
 */
package net.gallevio.lw.data.entity;

import java.io.InputStream;

import net.gallevio.lw.utils.aes.IPicture;

public class EncryptFile implements IPicture {

    String url;

    public EncryptFile(String url) {
        this.url = url;
    }

    @Override
    public String getPictureName() {
        return url;
    }

    @Override
    public InputStream getInputStream() {
        return null;
    }
}
