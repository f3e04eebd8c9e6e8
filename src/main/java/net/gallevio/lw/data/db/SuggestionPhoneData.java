/*
 * Table row for one suggested contact. Every field is public, so callers may read and write them
 * directly as well as through the setters. name has neither getter nor setter and is only
 * reachable as a field. seq and uid together place a row within one user's ordered suggestions.
 */
package net.gallevio.lw.data.db;

import net.gallevio.lw.base.BaseDbModel;

/**
 * A contact suggested on the widget, stored in the `SuggestionPhoneData` table keyed by phone; seq
 * orders the suggestions of one uid.
 */
public class SuggestionPhoneData extends BaseDbModel {
    /**
     * Being the key, a second suggestion with the same phone replaces or collides with the first,
     * whatever its uid.
     */
    public String phone;
    public String name;
    public String firstName;
    public String lastName;
    public String code;
    public String photoUri;
    public String avatarBox;
    public long created_at;
    /**
     * Only relative order matters. For example, seq 0, 1, 2 under one uid show in that order, and
     * seqs under another uid are ordered separately.
     */
    public int seq;
    public int uid;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setAvatarBox(String avatarBox) {
        this.avatarBox = avatarBox;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
