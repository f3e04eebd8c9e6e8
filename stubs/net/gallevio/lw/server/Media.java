package net.gallevio.lw.server;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A photo or video uploaded to the backend stand-in (see LwServer), with the bytes it serves back
 * and the friends it was sent to.
 */
public class Media {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    public final int id;
    public final int owner;
    public final int fileType;
    public final String name;
    final byte[] data;
    /** A video's cover photo; a photo is its own. */
    final byte[] cover;
    /** The users it was sent to. */
    public final Set<Integer> sentTo = new LinkedHashSet<>();
    /** The picture it was composed with in a "photo together", 0 if none. */
    public int mergedFrom;
    /** When it was last sent, in epoch seconds. */
    long sentAt;
    /** When it was uploaded, in epoch seconds. */
    final long created = System.currentTimeMillis() / 1000;

    Media(int id, int owner, int fileType, String name, byte[] data, byte[] cover) {
        this.id = id;
        this.owner = owner;
        this.fileType = fileType;
        this.name = name;
        this.data = data;
        this.cover = cover;
    }

    public int size() {
        return data.length;
    }
}
