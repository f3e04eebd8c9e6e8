/*
 * Holds an int version and a list of resource entries, each a plain bean with a file id, two
 * folder names, a URL, a speed, a frame-rate flag, width, height and an index. The class has no
 * logic: fields are read and set only through the getters and setters. json_resources is public
 * and is not set anywhere in this class, so it stays null until something assigns it.
 */
package net.gallevio.lw.data.entity.response;

import java.util.List;

public class ResponseMotionResource {
    public List<JsonResourcesDTO> json_resources;
    public int version;

    /**
     * Each entry is a mutable bean; its fields are private and start at Java defaults (null, 0,
     * 0f, false) until a setter runs.
     */
    public static class JsonResourcesDTO {


        private boolean full_fps;
        private String file_id;
        private String folder_name;
        private String oss_url;
        /**
         * Kept as a float, so fractional values survive; it is 0f until set.
         */
        private float speed;
        private String before_folder_name;
        private int width;
        private int height;
        /**
         * index is stored and returned unchanged; nothing in this class orders entries by it.
         */
        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isFull_fps() {
            return full_fps;
        }

        public void setFull_fps(boolean full_fps) {
            this.full_fps = full_fps;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public void setFolder_name(String folder_name) {
            this.folder_name = folder_name;
        }

        public String getOss_url() {
            return oss_url;
        }

        public void setOss_url(String oss_url) {
            this.oss_url = oss_url;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public String getBefore_folder_name() {
            return before_folder_name;
        }

        public void setBefore_folder_name(String before_folder_name) {
            this.before_folder_name = before_folder_name;
        }
    }
}
