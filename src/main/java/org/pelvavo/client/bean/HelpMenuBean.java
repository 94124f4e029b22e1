package org.pelvavo.client.bean;

import java.util.List;

/**
 * Help entries of one level: without id the groups, with id and level 1 a group's items, with id
 * and level 2 an item's HTML page (content of the first entry).
 */
public class HelpMenuBean {
    /**
     * success : true
     * code : 0
     * count : 2
     * data : [{"id":1,"content":"叫车问题"},{"id":2,"content":"费用问题"}]
     */

    private boolean success;
    private int code;
    /**
     * Number of entries in data; the menu uses it as the row count.
     */
    private int count;
    /**
     * id : 1
     * content : 叫车问题
     */

    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        /**
         * The title of a group or item, or the HTML of a page.
         */
        private String content;

        public void setId(int id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
