package com.raltalix.cctsjd.beans;

/**
 * Reply of the image upload: {"filePath":"http(s)://..."}, the address of the stored file.
 */
public class uploadHeaderImage {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "uploadHeaderImage{filePath='" + filePath + "'}";
    }
}
