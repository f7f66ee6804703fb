// Stand-in for the Drive API's File model (see com.google.api.services.drive.Drive).
package com.google.api.services.drive.model;

import java.util.List;

/**
 * Keeps only id, name, mimeType and parents; the API model has many more fields.
 */
public class File {

    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }
}
