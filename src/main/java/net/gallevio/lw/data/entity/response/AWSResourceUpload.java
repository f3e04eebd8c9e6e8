package net.gallevio.lw.data.entity.response;

/**
 * The server's answer to the registration of a file uploaded to S3.
 */
public class AWSResourceUpload {
}
