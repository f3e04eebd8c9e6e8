/*
 * Contract for a view that takes an avatar source with a name and surname, plus a separate frame
 * image.
 */
package net.gallevio.lw.widget.avatar;

public interface AvatarInterface {

    void setAvatar(Object url, String name, String surname);

    void setAvatar(Object url, String name, String surname, int placeHolder);

    void setOriginAvatar(Object url, String name, String surname);

    void setFrame(Object url);
}
