package net.gallevio.lw.component.tools;

import android.app.Activity;
import android.util.Log;

import com.example.adjust.LogCenter;

import io.reactivex.observers.DefaultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.Phone;

public class RecommendUtil {

    public static void getHistoryRecommend(Activity activity) {
        if (AbTest.getInstance().friendRecommend() && !UserHelp.getInstance().getMyUser().isAllow_recommend()) {
            List<GetPhoneList.PhoneData> phoneDatas = new GetPhoneList(activity).getPhone();
            StringBuffer stringBuffer = new StringBuffer();
            for (GetPhoneList.PhoneData phoneData : phoneDatas) {
                String phone = Phone.transformationPhoneNumber(activity, phoneData.phone, null, true);
                stringBuffer.append(phone);
                stringBuffer.append(",");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("phone_list_str", stringBuffer.toString().length() > 0 ? stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1) : "");
            LightWidgetRepository.getInstance().getAddressBook(map).subscribe(new DefaultObserver<Friend>() {

                @Override
                public void onNext(Friend friend) {
                    LogCenter.HistoryRecommendAppear();
                    WidgetItem widgetItem = new WidgetItem();
                    widgetItem.belongTo = friend.getUser_id();
                    widgetItem.user_id = friend.getUser_id();
                    widgetItem.belongName = friend.getFirst_name() + " " + friend.getLast_name();
                    if(friend.getUrl()!=null&&!friend.getUrl().equals("")){
                        widgetItem.url = friend.getUrl();
                    }else {
                        widgetItem.url = friend.getAvatar();
                    }
                    widgetItem.cw_id = friend.getCw_id();
                    widgetItem.file_type = 4;
                    widgetItem.setFromNow(DateUtils.compareDate(friend.getCreated_timestamp()));
                    UserHelp.getInstance().setHistoryRecommend(widgetItem);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    public static int getIndex() {
        boolean isFirstRecommend = (boolean) SPUtil.get(BaseApplication.getInstance().getApplicationContext(), "is_first_recommend", true);
        Log.d("isFirstRecommend", "------isFirstRecommend:" + isFirstRecommend);
        if (isFirstRecommend) {
            SPUtil.put(BaseApplication.getInstance().getApplicationContext(), "is_first_recommend", false);
            int i = new Random().nextInt(4);
            return i % 4 + 1;   //1-4
        } else {
            boolean isFirstRecommendShow = (boolean) SPUtil.get(BaseApplication.getInstance().getApplicationContext(), "is_first_recommend_show", false);
            Log.d("isFirstRecommend", "isFirstRecommendShow:" + isFirstRecommendShow);
            if (!isFirstRecommendShow) {
                return 1;
            } else {
                int i = new Random().nextInt(4);
                return i % 4 + 1;   //1-4
            }
        }
    }

}
