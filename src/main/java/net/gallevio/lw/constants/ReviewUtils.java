/*
 * Decides when to show the Google Play in-app review, using a share counter stored as JSON under
 * SP_KEY_SHARE_COUNT. onSharing bumps the counter and checkReview re-checks the stored state. Both
 * pass it to prepareReview, which launches the review once enough shares are counted or a share
 * was made on an earlier day. The ReviewManager overload of startReview turns the ReviewInfo
 * request into an Observable. The ComponentActivity overload waits two seconds, shows the review
 * and marks it done through setReviewAction.
 */
package net.gallevio.lw.constants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.example.adjust.LogCenter;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.gallevio.lw.data.entity.ReviewCount;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.DateUtils;

public class ReviewUtils {

    /**
     * 分享次数
     */
    private static final int SHARE_COUNTS = 3;

    /**
     * Emits the ReviewInfo on success or an error when the request fails; each subscription issues
     * a new requestReviewFlow call.
     */
    public static Observable<ReviewInfo> startReview(ReviewManager manager) {
        return Observable.create(new ObservableOnSubscribe<ReviewInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ReviewInfo> emitter) throws Exception {
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {

                            ReviewInfo reviewInfo = task.getResult();
                            Log.e("ReviewUtils", JSON.toJSONString(reviewInfo));
                            emitter.onNext(reviewInfo);
                            // 成功拿到ReviewInfo 对象，可向下执行
                        } else {
                            // 失败
                            emitter.onError(new Exception("无法加载评价服务"));
                            Log.e("ReviewUtils", "无法弹出应用评价");
                        }
                    }
                });

            }
        });
    }

    /**
     * 分享之后的操作，这里要检测一下次数
     */
    public static void onSharing(FragmentActivity activity) {
        try {
            // When nothing is stored yet or parsing gives null, a fresh ReviewCount starts the
            // count.
            String string = SPUtil.getString(activity.getApplicationContext(), "SP_KEY_SHARE_COUNT", null);
            ReviewCount reviewCount = JSON.parseObject(string, ReviewCount.class);
            if (reviewCount == null) {
                reviewCount = new ReviewCount();
            }

            reviewCount.count = reviewCount.count + 1;

            // 先判断是不是已经大于设置的SHARE_COUNTS,大于就不用设置时间了
            if (reviewCount.count < SHARE_COUNTS) {
                // Below the threshold the next start is set to the date DateUtils.afterDay()
                // gives, parsed at day precision. From the third share on it is 0, as with counts
                // 1 and 2 versus 3.
                reviewCount.nextStartTime = DateUtils.stringtoDate(DateUtils.afterDay(), "yyyy-MM-dd").getTime();
            } else {
                reviewCount.nextStartTime = 0;
            }

            reviewCount.shareTime = System.currentTimeMillis();

            //检查是否达到了分享次数，如果达到了发起请求。
            ReviewCount count = prepareReview(activity, reviewCount);

            // The updated count is saved only when prepareReview launched nothing; when a review
            // starts, the stored entry is left as it was.
            if (count != null) {
                SPUtil.put(activity.getApplicationContext(), "SP_KEY_SHARE_COUNT", JSON.toJSONString(count));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Re-checks the stored state without changing it. With nothing stored, prepareReview receives
     * null and nothing happens.
     */
    public static void checkReview(FragmentActivity activity) {

        try {
            String string = SPUtil.getString(activity.getApplicationContext(), "SP_KEY_SHARE_COUNT", null);
            ReviewCount reviewCount = JSON.parseObject(string, ReviewCount.class);

            prepareReview(activity, reviewCount);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 这里设置当前是否已经评分了
     */
    public static void setReviewAction(Context context,boolean isReview) {
        try {
            String string = SPUtil.getString(context, "SP_KEY_SHARE_COUNT", null);

            ReviewCount reviewCount = JSON.parseObject(string, ReviewCount.class);
            if (reviewCount == null) {
                reviewCount = new ReviewCount();
            }

            reviewCount.isReview = isReview;

            SPUtil.put(context,"SP_KEY_SHARE_COUNT",JSON.toJSONString(reviewCount));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when either argument is null. The ReviewInfo is delayed by two seconds before
     * the review flow is launched on the given activity.
     */
    @SuppressLint("CheckResult")
    public static void startReview(ComponentActivity activity, ReviewCount reviewCount) {

        if (activity == null || reviewCount == null) return;
        ReviewManager manager = ReviewManagerFactory.create(activity);

        startReview(manager).delay(2, TimeUnit.SECONDS).subscribe(new FastObserver<ReviewInfo>() {
            @Override
            public void _onNext(ReviewInfo reviewInfo) {
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

                Log.e("HistoryFragment", "这里应该弹出框");

                flow.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Only ReviewException codes are logged; no state changes on failure.
                        if (e instanceof ReviewException) {
                            ReviewException exception = (ReviewException) e;
                            if (exception.getErrorCode() == -4) {
                                Log.e("HistoryFragment", "addOnFailureListener-->调用launchReviewFlow失败 -4");
                            } else if (exception.getErrorCode() == -3) {
                                Log.e("HistoryFragment", "addOnFailureListener-->调用launchReviewFlow失败   -3");
                            }
                        }
                    }
                });

                flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogCenter.displayComment();
                    }
                });
                flow.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        ToastUtils.showToast(activity.getApplicationContext(),"评价完成了(这里无法知道是取消还是选择了评分的)");
                        Log.e("HistoryFragment", "addOnCompleteListener-->isSuccessful");

                        // Marking the review done makes prepareReview skip every later check.
                        ReviewUtils.setReviewAction(activity, true);

                        LogCenter.commentSuccess();

                    } else {

                        ToastUtils.showToast(activity.getApplicationContext(),"弹出评价异常");
                        Log.e("HistoryFragment", "addOnCompleteListener-->motherfucker it is close ");
                        if (task.getException() instanceof ReviewException) {
                            ReviewException reviewException = (ReviewException) task.getException();
                            if (reviewException.getErrorCode() == -4) {
                                Log.e("HistoryFragment", "addOnFailureListener-->调用launchReviewFlow失败 -4");
                            } else if (reviewException.getErrorCode() == -3) {
                                Log.e("HistoryFragment", "addOnFailureListener-->调用launchReviewFlow失败   -3");
                            } else {
                                Log.e("HistoryFragment", "addOnCompleteListener-->motherfucker it is close " + reviewException.getErrorCode());

                            }

                        }

                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Launches a review only when the state exists, is neither rejected nor reviewed, and has a
     * count above 0. A count of 3 or more launches at once. A smaller count launches only if the
     * last share fell on an earlier calendar day: count 1 shared yesterday launches today, while
     * count 1 shared today does not. It returns null when a review was launched and the input
     * unchanged otherwise.
     */
    public static ReviewCount prepareReview(ComponentActivity activity, ReviewCount reviewCount) {

        //检查是否达到了分享次数，如果达到了发起请求。

        if (reviewCount != null && !reviewCount.isReject && !reviewCount.isReview && reviewCount.count > 0) {
            if (reviewCount.count >= SHARE_COUNTS) {
                startReview(activity, reviewCount);
                return null;
            } else {
                if (reviewCount.shareTime >= 0) {
                    // Formatting and re-parsing as yyyy-MM-dd drops the time of day, so the
                    // comparison is by calendar date only.
                    Date date = DateUtils.stringtoDate(DateUtils.dateToString(new Date(reviewCount.shareTime), "yyyy-MM-dd"), "yyyy-MM-dd");
                    Date today = DateUtils.stringtoDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    if (today.after(date)) {
                        startReview(activity, reviewCount);
                        return null;
                    }
                }
            }
        }

        return reviewCount;
    }
}
