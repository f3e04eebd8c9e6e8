package net.gallevio.lw.data.entity.response;

import net.gallevio.lw.base.BaseDbModel;

/**
 * A downloaded motion-resource pack: its url and version, and the local path it was unpacked to.
 */
public class JsonResourcesDTO extends BaseDbModel {
    private int id;
    private String url;
    private int version;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
