/*
 * Request body with no fields, so it sends no parameters of its own.
 */
package net.gallevio.lw.data.entity.request;

public class RequestRecommandList {
}
