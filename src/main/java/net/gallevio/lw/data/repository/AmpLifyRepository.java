/*
 * Uploads local files to an S3 bucket using short-lived session credentials, reports results
 * through either a FastObserver or a MutableLiveData, and turns stored object keys into public
 * URLs. Each upload builds an object key from the user id, a category, a timestamp and the file
 * name. It then maps a fetched AmsS3Token to an UploadParam that starts the transfer, and attaches
 * a TransferListener that tracks state in a shared UploadPregress. A failed transfer is restarted
 * with the same key and token until a retry limit is reached. The single instance is created by
 * initAmplifyReporistory, which must run before getAmplifyRepository returns anything other than
 * null.
 */
package net.gallevio.lw.data.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.Region;
import com.amazonaws.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.gallevio.lw.data.entity.S3BuketTransformer;
import net.gallevio.lw.data.entity.UploadPregress;
import net.gallevio.lw.data.entity.response.AWSResourceUpload;
import net.gallevio.lw.data.entity.response.AmsS3Token;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;

/**
 * Uploads files to S3
 * file key: uid + type + time + file name
 */

public class AmpLifyRepository {

    /**
     * Holds the single instance. The holder's lock makes concurrent init calls create at most one
     * repository, and any context passed after the first is ignored.
     */
    static AmpLifyRepositoryHolder holder = new AmpLifyRepositoryHolder();
    private static final String BUCKETNAME = "lccloud";
    /**
     * Used only after a LiveData upload completes, to tell the backend the URL of the new image or
     * video.
     */
    LightWidgetRepository resposit = LightWidgetRepository.getInstance();
    private AmpLifyRepository(Context context){
        this.context = context;
    }
    /**
     * Must be called before getAmplifyRepository, which returns the holder's field as it stands
     * and so gives null until this has run.
     */
    public static void initAmplifyReporistory(Context context){
         holder.initAmplifyRepository(context);
    }

    public static AmpLifyRepository getAmplifyRepository(){
        return holder.instance;
    }

    /**
     * 只有登录成功后才能够进行上传如果不登录 是无法进行
     */
    Context context;

    /**
     * Matches by substring on the extension, so png or jpeg match and so does any extension that
     * contains them. A null type counts as neither image nor video.
     */
    private boolean isImage(String type){
        return type != null && (type.contains("png") || type.contains("jpg") || type.contains("jpeg") || type.contains("gif"));
    }

    private boolean isVideo(String type){
        return type != null && (type.contains("mp4") || type.contains("mov") || type.contains("m4v") || type.contains("m4u"));
    }

    public Observable<AmsS3Token> getS3Token() {
        return null;
    }

    /**
     * Applies the given mapping to the emitted token. Every upload and URL lookup in this class
     * gets its credentials through here.
     */
    public Observable getS3Token(Function fu) {
        return getS3Token().map(fu);
    }




    /**
     * Builds the key before the token arrives, so every retry of this upload reuses it. For
     * example, uid 42, fileName photo and file cat.png give 42_photo_, then a yyyyMMddHHmmss
     * timestamp, then _cat.png.
     */
    public Observable upload(final File file, final String fileName){
         final String fileKey = new StringBuffer().
                    append(UserHelp.getInstance().getMyUser().getUid()).
                    append("_").
                    append(fileName).
                    append("_").
                    append(DateUtils.format("yyyyMMddHHmmss", new Date())).
                    append("_").
                    append(file.getName()).toString();
         return getS3Token(new Function<AmsS3Token, UploadParam>() {
            @Override
            public UploadParam apply(AmsS3Token amsS3Token) throws Exception {
                // A fresh progress object for each call; it carries the retry count and the state
                // across all retries of this one upload.
                UploadPregress progress = new UploadPregress();
                progress.setFileInserver(fileKey);
                progress.setState(UploadPregress.UploadState.UPLOAD_PREPARE);
                // Takes the extension after the last dot, so cat.png gives png. A name with no dot
                // gives lastIndexOf -1, so the whole name is kept.
                progress.setFileType(file.getName().substring(file.getName().lastIndexOf('.')+1));
                 return upload(file, fileKey, progress, amsS3Token);
            }
        });
    }

    /**
     * Builds a new client and TransferUtility on every call, so each transfer, including a retry,
     * uses the token it was handed.
     */
    private  TransferUtility createTransfer(AmsS3Token token){
      AmazonS3Client client = createClient(token);
        return  TransferUtility.builder()
                .context(context)
                .s3Client(client)
                .build();

    }

    /**
     * Session credentials need all three parts of the token. The client uses HTTPS, 15-second
     * connect and socket timeouts, at most five connections and two retries per request; these
     * retries are separate from the listeners' own re-upload on FAILED.
     */
    private AmazonS3Client createClient(AmsS3Token token){
        final ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15000);
        clientConfiguration.setSocketTimeout(15000);
        clientConfiguration.setMaxConnections(5);
        clientConfiguration.setMaxErrorRetry(2);
        clientConfiguration.setProtocol(Protocol.HTTPS);
        BasicSessionCredentials basicSessionCredentials =
                new BasicSessionCredentials(token.getKey(),
                        token.getSecret(), token.getToken());
        AmazonS3Client d = new AmazonS3Client(
                basicSessionCredentials, clientConfiguration);
        return d;
    }

    private UploadParam upload(File file, String fileKey,  UploadPregress progress, AmsS3Token amsS3Token){

        // The transfer starts here with a public-read ACL, before any listener exists; callers
        // attach their listener afterwards in _onNext.
        TransferObserver observtr = createTransfer(amsS3Token).upload(
                BUCKETNAME,
                fileKey,
                file,
                CannedAccessControlList.PublicRead
        );
        // Bundles everything a listener needs to restart the same upload after a failure.
        UploadParam param = new UploadParam();
        param.progress = progress;
        param.transferObserver = observtr;
        param.token = amsS3Token;
        param.fileKey = fileKey;
        return param;
    }


    /**
     * 这个方法是通过 链接来获取实际可以以用的 amazon_resource_name地址
     * @param fileKey
     */
    public Observable<List<S3BuketTransformer>>  loadFileTransform(final List<String> fileKey){
        // Builds a URL for each key in input order; keys whose URL is null are dropped from the
        // result.
        return getS3Token(new Function<AmsS3Token, List<S3BuketTransformer>>() {
            @Override
            public List<S3BuketTransformer> apply(AmsS3Token amsS3Token) throws Exception {

                List<S3BuketTransformer> s3Buckets = new ArrayList<>();
                AmazonS3Client d = createClient(amsS3Token);
                // The region is set explicitly so these URLs point at the same Singapore endpoint
                // as the URLs built in the COMPLETED handlers below.
                d.setRegion(Region.AP_Singapore.toAWSRegion());
                for(int i = 0; i < fileKey.size(); i++){
                    final String key = fileKey.get(i);
                    final String url = d.getResourceUrl(BUCKETNAME, key);
                    if(url != null){
                        s3Buckets.add(new S3BuketTransformer(key, url));
                    }
                }
                return s3Buckets;
            }
        });
    }

    /**
     * 改方法只是将文件信息传到了服务器上没有向服务器传递其他的数据
     * @param file
     * @param fileName
     */
    public void upload(final File file, String fileName, FastObserver f){
        // When fileName is null, the extension picks the category: cat.png gives photo, clip.mp4
        // gives video and notes.txt gives default.
        final String type = file.getName().substring(file.getName().lastIndexOf('.')+1);
        if(fileName == null){
            if(isImage(type)){
                fileName = "photo";
            }else if(isVideo(type)){
                fileName = "video";
            }else{
                fileName = "default";
            }

        }

        // Every UploadParam, first or retried, gets its own listener, while the shared progress
        // object keeps the retry count.
        upload(file, fileName).subscribe(new FastObserver<UploadParam>() {
            @Override
            public void _onNext(UploadParam o) {
                final UploadPregress progress = o.progress;
                final FastObserver observer = f;
                TransferObserver transferObserver = o.transferObserver;
                transferObserver.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Log.e("le", "上传状态："+state);
                        switch (state){
                            case FAILED:{
                                // The count rises once per failure. The first failure (0 to 1) and
                                // the second (1 to 2) re-upload with the same key and token; the
                                // third reaches 3 and reports an error, so there are at most three
                                // attempts.
                                o.progress.setUploadCount(o.progress.getUploadCount()+1);
                                if(progress.getUploadCount() < 3){
                                    progress.setState(UploadPregress.UploadState.UPLOAD_REUPLOAD);
                                    UploadParam param = upload(file, o.fileKey, o.progress, o.token);
                                    // Calling _onNext again attaches a new listener to the new
                                    // transfer; the old listener stays on the failed one.
                                    _onNext(param);
                                }else{
                                    progress.setState(UploadPregress.UploadState.UPLOAD_SERVER_ERROR);
                                    observer.onError(new Exception("upload exception !!!!"));
                                }
                                break;
                            }
                            case COMPLETED:{
                                progress.setState(UploadPregress.UploadState.UPLOAD_COMPELETE);
                                    AmazonS3Client d = createClient(o.token);
                                    d.setRegion(Region.AP_Singapore.toAWSRegion());
                                    // The URL is built from the stored key rather than the file
                                    // name, so it points at the object that was actually written.
                                    String url = d.getResourceUrl(BUCKETNAME, progress.getFileInserver());
                                    // Success delivers a URL string to _onNext, while final
                                    // failure goes to onError and cancel goes to onComplete.
                                    observer._onNext(url);

                                break;
                            }

                            case CANCELED:{
                                progress.setState(UploadPregress.UploadState.UPLOAD_CANCEL);
                                observer.onComplete();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        Log.e("le", String.valueOf(ex.getMessage()), ex);
                    }
                });
            }
        });
    }

    /**
     * 改方法是上传文件 然后 将文件链接 信息回传给后台
     * @param file
     * @param f
     */
    public void upload(final File file, final MutableLiveData f) throws FileNotFoundException {
        // Unlike the FastObserver variant, this one rejects a missing file before requesting a
        // token, and it always derives the category from the extension.
        if(!file.exists()){
            throw new FileNotFoundException();
        }
        final String type = file.getName().substring(file.getName().lastIndexOf('.')+1);
        String fileName;
        if(isImage(type)){
            fileName = "photo";
        }else if(isVideo(type)){
            fileName = "video";
        }else{
            fileName = "default";
        }
        upload(file, fileName).subscribe(new FastObserver<UploadParam>() {
            @Override
            public void _onNext(UploadParam o) {
                final UploadPregress progress = o.progress;
                final MutableLiveData observer = f;
                TransferObserver transferObserver = o.transferObserver;
                transferObserver.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Log.e("le", "上传状态："+state);

                        switch (state){
                            // Each state is posted as the same UploadPregress instance, so
                            // observers see its fields change rather than receiving a new object.
                            case IN_PROGRESS: {
                                progress.setState(UploadPregress.UploadState.UPLOADING);
                                observer.postValue(progress);
                                break;
                            }
                           case FAILED:{
                                o.progress.setUploadCount(o.progress.getUploadCount()+1);
                                if(progress.getUploadCount() < 3){
                                    progress.setState(UploadPregress.UploadState.UPLOAD_REUPLOAD);
                                    // The reupload state is posted before the restart so observers
                                    // see each retry; the limit is the same three attempts as in
                                    // the other upload.
                                    f.postValue(progress);
                                    UploadParam param = upload(file, o.fileKey, o.progress, o.token);
                                    _onNext(param);
                                }else{
                                    progress.setState(UploadPregress.UploadState.UPLOAD_SERVER_ERROR);
                                    observer.postValue(progress);
                                }
                                break;
                            }
                            case COMPLETED:{
                                progress.setState(UploadPregress.UploadState.UPLOAD_COMPELETE);
                                observer.postValue(progress);
                                if(progress.getFileType() == null){

                                }else{
                                    AmazonS3Client d = createClient(o.token);
                                    d.setRegion(Region.AP_Singapore.toAWSRegion());
                                    String url = d.getResourceUrl(BUCKETNAME, progress.getFileInserver());
                                    Observable<AWSResourceUpload> uploadObservable = null;
                                    // Only images and videos are reported to the backend. The
                                    // image call passes 0 as its second argument, and any other
                                    // type leaves uploadObservable null, so nothing is sent.
                                    if(isImage(progress.getFileType())){
                                       uploadObservable = resposit.uploadAWSImageResource(url, 0);
                                    }else if(isVideo(progress.getFileType())){
                                         uploadObservable = resposit.uploadAWSVideoResource(url);
                                    }

                                    if(uploadObservable != null){
                                        // Backend errors get only FastObserver's default handling.
                                        // The LiveData is not updated, so observers still see
                                        // UPLOAD_COMPELETE.
                                        uploadObservable.subscribe(new FastObserver<AWSResourceUpload>() {
                                            @Override
                                            public void _onNext(AWSResourceUpload resourceUpload) {
                                                Log.i("le", "更新成功@@@@");
                                            }

                                            @Override
                                            public void _onError(int errorCode, int httpErrorCode, Throwable error) {
                                                super._onError(errorCode, httpErrorCode, error);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }
                                        });
                                    }
                                }
                                break;
                            }

                            case CANCELED:{
                                progress.setState(UploadPregress.UploadState.UPLOAD_CANCEL);
                                observer.postValue(progress);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        // Progress is posted only once the LiveData already holds an
                        // UploadPregress, that is, after a state change has been delivered.
                        // Because postValue is asynchronous, getValue can lag behind the latest
                        // post.
                        if(f.getValue() instanceof UploadPregress){
                            progress.setState(UploadPregress.UploadState.UPLOADING, bytesTotal, bytesCurrent);
                            f.postValue(progress);
                        }
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        Log.e("le", String.valueOf(ex.getMessage()), ex);
                    }
                });


            }
        });
    }

    /**
     * A null path is rejected here; a path to a missing file fails in the File overload with
     * FileNotFoundException.
     */
    public void upload(String filePath, MutableLiveData date) throws FileNotFoundException {
        if(filePath == null){
            throw new FileNotFoundException("File path could not be empty");
        }
        File file = new File(filePath);
        upload(file, date);
    }

    public void upload(){

    }



    public List<Object> pull(String method){
        return null;
    }



    /**
     * Plain carrier between the token mapping and the listener, reused to restart a failed
     * transfer with the same key and token.
     */
    public static class UploadParam{
        public UploadPregress progress;
        public TransferObserver transferObserver;
        public AmsS3Token token;
        public String fileKey;
    }

    private static class AmpLifyRepositoryHolder{
        AmpLifyRepository instance;

        void initAmplifyRepository(Context context){
            synchronized (this){
                if(instance == null){
                    instance = new AmpLifyRepository(context);
                }
            }
        }
    }


}
