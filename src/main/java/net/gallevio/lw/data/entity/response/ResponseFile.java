/*
 * Holds one public string field, json_value, and has no other members.
 */
package net.gallevio.lw.data.entity.response;

public class ResponseFile {
    public String json_value;
}
