package net.gallevio.lw.utils.aes;

import java.io.InputStream;

/**
 * A picture known by a name whose bytes can be read.
 */
public interface IPicture {

    String getPictureName();

    InputStream getInputStream();
}
