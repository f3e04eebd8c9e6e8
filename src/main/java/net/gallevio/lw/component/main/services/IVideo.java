/*
 * Contract for a video-recording screen: playback, cancelling, the upload request, a success
 * callback with the file path, a three-value record state, guide display and lookups by numeric
 * type.
 */
package net.gallevio.lw.component.main.services;

import net.gallevio.lw.data.entity.request.RequestUploadVideo;

public interface IVideo {

    enum RecordState {
        IDLE,RECORDING,INTERRUPTING
    }

    void playVideo();
    void onCancelVideo();
    RequestUploadVideo getRequestUploadVideo();

    void videoSuccess(String path);

    void setRecordState(RecordState recordState);
    RecordState getRecordState();
    void onGuideShow(int showIndex);
    <T> T getThingsByType(int type);

}
