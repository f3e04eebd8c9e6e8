/*
 * Keeps a singleton, in-memory table of A/B test entries keyed by test id string and reports a
 * test active when the current epoch second falls inside its start/end window. getAbTest fetches
 * the list from LightWidgetRepository and stores each entry. It passes the ids of non-fixed tests
 * to LogCenter.setTid, adds never-ending defaults for a set of ids the server did not send, and
 * saves the server list as JSON. Until that observable is subscribed and emits, the table is empty
 * and every check reports inactive.
 */
package net.gallevio.lw.constants.abtest;

import android.content.Context;
import android.util.ArrayMap;

import com.example.adjust.LogCenter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.constants.abtest.bean.AbTestBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.SharedPreferencesUtil;

@SuppressWarnings("ALL")
public class AbTest
{
    private static final String UNLIMIT = "UN_LIMIT";

    //引流获客
    public static final String ABTEST_SHOW_ACQUISITION = "7";
    //头像装饰
    public static final String ABTEST_SHOW_AVATAR_FRAME = "29";
    //头像在widget上线
    public static final String ABTEST_SHOW_AVATAR_IN_WIDGET = "9";
    //头像小红点
    public static final String ABTEST_SHOW_AVATAR_REDOT = "21";
    public static final String ABTEST_SHOW_CLEAR_CACHED = "25";
    public static final String ABTEST_SHOW_GUID = "13";
    public static final String ABTEST_SHOW_LANGUAGE = "35";
    public static final String ABTEST_SHOW_MOTIONS = "49";
    public static final String ABTEST_SHOW_NEW_INVITE = "19";
    public static final String ABTEST_SHOW_NEW_PICTURE_TOGETHER = "27";
    public static final String ABTEST_SHOW_RECOMMAND_PASTER = "37";
    public static final String ABTEST_SHOW_WIDGET_AVATAR = "33";
    //视频
    public static final String ABTEST_SHOW_VIDEO = "15";
    //一起看
    public static final String ABTEST_SHOW_PICTURE_TOGETHER = "17";


    //通讯录
    public static final String EXTERNAL_ADDRESS_BOOK = "43";
    //推送提醒
    public static final String PUSH_REMINDER = "45";
    //好友推荐
    public static final String FRIEND_RECOMMEND = "47";

    /**
     * Each entry is replaced per id on every fetch and none is ever removed, so a test missing
     * from a later response keeps its earlier window.
     */
    Map<String, AbTestBean> beans = new ArrayMap<>();

    public interface AbTestCallback
    {
        public void callback();
    }

    /**
     * Both window bounds are inclusive epoch seconds: with start 100 and end 200, now=200 gives
     * true and now=201 gives false; an unknown id gives false.
     */
    public boolean isAbtestActive(String tid)
    {
        boolean bsuccess = true;
        // Converts milliseconds to seconds to match the bean's start and end fields.
        long nowtime = System.currentTimeMillis() / 1000;
        if (beans.containsKey(tid))
        {
            AbTestBean bean = beans.get(tid);
            if (nowtime >= (bean.getStart_at()) && nowtime <= bean.getEnd_at())
            {
                bsuccess = true;
            }
            else
            {
                bsuccess = false;
            }
        }
        else
        {
            bsuccess = false;
        }
        return bsuccess;
    }

    public Observable<List<AbTestBean>> getAbTest(Context context)
    {
        return getAbTest(context, null);
    }


    /**
     * Builds an entry whose window runs from the parsed 2020-12-30 to the parsed 2099-12-30, both
     * in seconds, so it counts as active for all practical times.
     */
    private AbTestBean createNoLimit()
    {
        AbTestBean bean = new AbTestBean();
        long endtime = DateUtils.parse("yyyy-MM-dd", "2099-12-30").getTime() / 1000;
        bean.setEnd_at(endtime);
        long starttime = DateUtils.parse("yyyy-MM-dd", "2020-12-30").getTime() / 1000;
        bean.setStart_at(starttime);
        return bean;
    }

    private void successAbTest()
    {
        //让某些AbTest直接生效（服务端未下发时使用不限期配置）
        String[] defaultOnIds = new String[] {"1",
            "5",
            "8",
            "11",
            ABTEST_SHOW_GUID,
            ABTEST_SHOW_VIDEO,
            ABTEST_SHOW_PICTURE_TOGETHER,
            ABTEST_SHOW_NEW_INVITE,
            ABTEST_SHOW_AVATAR_REDOT,
            "23",
            ABTEST_SHOW_VIDEO,
            ABTEST_SHOW_PICTURE_TOGETHER,
            ABTEST_SHOW_NEW_PICTURE_TOGETHER,
            ABTEST_SHOW_NEW_INVITE,
            ABTEST_SHOW_AVATAR_REDOT,
            "23",
            ABTEST_SHOW_AVATAR_FRAME,
            ABTEST_SHOW_RECOMMAND_PASTER,
            ABTEST_SHOW_LANGUAGE
            };
        for (int ii = 0; ii < defaultOnIds.length; ii++)
        {
            // Only missing ids get the default, so entries sent by the server keep their own
            // windows. Ids repeated in the array are harmless because by the second pass the key
            // is already present.
            if (!beans.containsKey(defaultOnIds[ii]))
            {
                beans.put(defaultOnIds[ii], createNoLimit());
            }
        }
    }

    /**
     * Shared instance, created lazily; both accessors are synchronized on the class, so only one
     * instance is ever built.
     */
    static AbTest self;

    private AbTest()
    {
    }

    synchronized static public AbTest createNewInstance()
    {
        if (self == null)
            self = new AbTest();

        return (AbTest) self;
    }

    synchronized public static AbTest getInstance()
    {
        if (self != null)
            return (AbTest) self;

        return createNewInstance();
    }

    /**
     * Nothing runs until the returned observable is subscribed; the table update, logging and
     * saving all happen inside flatMap when the repository emits.
     */
    public Observable<List<AbTestBean>> getAbTest(final Context context, final AbTestCallback callback)
    {
        return LightWidgetRepository.getInstance().getAbTest()
            .flatMap(new Function<List<AbTestBean>, ObservableSource<List<AbTestBean>>>() {
                @Override
                public ObservableSource<List<AbTestBean>> apply(List<AbTestBean> abTestBeans) throws Exception {
                    List<String> tids = new ArrayList<String>();
                    for (int ii = 0; ii < abTestBeans.size(); ii++)
                    {
                        AbTestBean bean = abTestBeans.get(ii);
                        // The numeric tid becomes its decimal string, the same form as the id
                        // constants above.
                        beans.put(bean.getTid() + "", bean);
                        // Entries marked fixed == 1 are stored and checked like any other but are
                        // not reported to LogCenter.
                        if(bean.getFixed() != 1)
                        {
                            tids.add(bean.getTid() + "");
                        }
                    }

                    openDebug();

                    // Runs after the server entries are stored, so the defaults cannot overwrite
                    // them.
                    successAbTest();


                    // When every entry is fixed or the list is empty, a single empty string is
                    // passed so LogCenter never receives an empty list.
                    if (tids.size() <= 0)
                    {
                        tids.add("");
                    }
                    LogCenter.setTid(tids);

                    Gson gson = new Gson();
                    // Serializes only the server list; the defaults added in memory are not saved.
                    String body = gson.toJson(abTestBeans);
                    SharedPreferencesUtil.getInstance(context).setAbTest(body);
                    return Observable.just(abTestBeans);
                }
            });
    }

    /**
     * 打开通讯录
     */
    public boolean externalAddressBook()
    {
        // Ids 43, 45 and 47 have no default entry, so these checks are true only when the server
        // sent them with a current window.
        return isAbtestActive(EXTERNAL_ADDRESS_BOOK);
    }

    /**
     * 推送提醒
     */
    public boolean pushReminder()
    {
        return isAbtestActive(PUSH_REMINDER);
    }

    /**
     * 好友推荐
     */
    public boolean friendRecommend()
    {
        return isAbtestActive(FRIEND_RECOMMEND);
    }

    private void openDebug()
    {
    }

}
